/*
 * Pages through one Sonic collection for a playlist screen, keeping only show and video items in
 * each successful page. The API client is built lazily on the first fetch and reads requestingIp
 * at that moment, so requestingIp and the collection id must be set before paging starts. A preset
 * first page can be supplied through setFirstPageTo.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.itemsWithShowsAndVideosOnly
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

class PlaylistViewModel(application: Application,
                        pageSize: Int,
                        maxPages: Int = 0):
        PagingViewModel<JSONAPIDocument<SonicCollection>, SonicBase>(application, pageSize, maxPages) {

    /**
     * Read only once, when the lazy client is first built; later changes do not reach that client.
     */
    var requestingIp: String? = null
    private var collectionId: String = ""

    fun setCollectionId(collectionId: String) {
        this.collectionId = collectionId
    }

    private var firstPage: List<SonicBase>? = null
    override fun getFirstPage(): List<SonicBase>? = firstPage

    fun setFirstPageTo(things: List<SonicBase>) {
        firstPage = things
    }

    private val sonic: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp = requestingIp)
    }

    override fun getResultList(response: Response<JSONAPIDocument<SonicCollection>>): List<SonicCollectionItem>? {
        return response.body()?.get()?.items as List<SonicCollectionItem>?
    }

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<SonicCollection>>
            = sonic.getCollection(collectionId, pageSize, pageIndex)
            .apply {
                if (this.isSuccessful) {
                    // Overwrites the items in place, so the returned response already holds the
                    // filtered list. Failed responses pass through unchanged.
                    this.body()?.get()?.items = this.body()?.get()?.itemsWithShowsAndVideosOnly
                }
            }

    fun invalidatePlaylist() {
        // Does nothing if no paged list has been produced yet.
        list.value?.dataSource?.invalidate()
    }
}
