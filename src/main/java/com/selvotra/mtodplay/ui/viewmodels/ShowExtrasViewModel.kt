/*
 * Pages through the extras of one show, fetching each page by number from the Sonic client and
 * giving the PagingViewModel base the video list from each response. requestingIp and showId
 * should be set before the first fetch, because the client is built lazily and every request reads
 * showId. The item count of the first handled response is posted once on the EventBus.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.messages.ShowDetailExtrasResult
import com.selvotra.mtodplay.network.RestApi

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class ShowExtrasViewModel(application: Application) : PagingViewModel<JSONAPIDocument<List<SonicVideo>>, SonicVideo>(application) {
    var requestingIp: String? = null
    var showId: String = ""
    /**
     * Built on first access, so changing requestingIp after that does not affect the client.
     */
    private val sonic: SonicInterface by lazy {
        RestApi.createSonic(
            application.applicationContext,
            requestingIp
        )
    }
    var postedResultSize: Boolean = false

    override fun getResultList(response: Response<JSONAPIDocument<List<SonicVideo>>>): List<SonicVideo>? {
        // The total number of extras is announced only once, on the first page received
        if (!postedResultSize) {
            // A missing body or document counts as 0, so an empty or failed first response still
            // posts 0 and sets the flag.
            val resultSize = response.body()?.get()?.size ?: 0
            EventBus.getDefault().post(
                ShowDetailExtrasResult(resultSize)
            )
            postedResultSize = true
        }
        return response.body()?.get()
    }

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<List<SonicVideo>>> {
        return sonic.getExtrasOfShow(
            showId,
            pageNumber = pageIndex
        )
    }

    override fun getFirstPage(): MutableList<SonicVideo>? {
        return null
    }
}
