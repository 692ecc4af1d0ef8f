/*
 * Loads the shows referenced by one Sonic collection and unwraps each item to its show. Each
 * request asks for 100 items, and pageLimit 1 is passed to the paging base. As with the playlist
 * view model, requestingIp must be set before the first fetch, because the client is created
 * lazily.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

class PopularShowsViewModel(application: Application,
                            private val collectionId: String):
        PagingViewModel<JSONAPIDocument<SonicCollection>, SonicShow>(application, pageLimit = 1) {

    var requestingIp: String? = null

    private var firstPage: MutableList<SonicShow>? = null
    override fun getFirstPage(): MutableList<SonicShow>? = firstPage

    fun setFirstPageTo(things: MutableList<SonicShow>) {
        firstPage = things
    }

    private val sonic: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp = requestingIp)
    }

    override fun getResultList(response: Response<JSONAPIDocument<SonicCollection>>): List<SonicShow> =
            response.body()?.get()?.items?.mapNotNullTo(mutableListOf()) { it.show }
                        ?: emptyList()

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<SonicCollection>> =
            sonic.getCollection(collectionId, 100, pageIndex)
}
