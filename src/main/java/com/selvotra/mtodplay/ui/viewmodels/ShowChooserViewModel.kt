/*
 * Supplies pages of shows from a named collection to the generic paging base class, turning each
 * response into a plain show list. The collection name should be set before pages are requested,
 * because each request uses whatever name is current at that moment. requestingIp should also be
 * set first, since the client reads it only once, when it is first used.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response
import timber.log.Timber

class ShowChooserViewModel(application: Application, pageSize: Int, maxPages: Int = 0) :
    PagingViewModel<JSONAPIDocument<SonicCollection>, SonicShow>(application, pageSize, maxPages) {

    var requestingIp : String? = null
    private val sonic: SonicInterface by lazy { RestApi.createSonic(application.applicationContext, requestingIp) }


    private var collection = ""
    private var firstPage : List<SonicShow>? = null

    fun setCollectionName(collection: String)
    {
        this.collection = collection
    }
    override fun getResultList(response: Response<JSONAPIDocument<SonicCollection>>): List<SonicShow>? {
            // Collection items without a show are dropped, so a page can hold fewer shows than
            // pageSize; a missing body yields null.
            val showList = response.body()?.get()?.items?.map { it.show }?.filterNotNull()
            Timber.i("DISC: shows: ${showList?.map { it.name }}")
            return showList
    }

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<SonicCollection>> {
        Timber.d("DISC: $collection page ${pageIndex}")
        return sonic.getCollection(collection=collection, pageSize = pageSize, pageNumber = pageIndex)
    }

    override fun getFirstPage(): List<SonicShow>?
    {
        return firstPage
    }

    fun setFirstPageTo(things: List<SonicShow>)
    {
        firstPage = things
    }
}
