/*
 * Pages through show search results for a fixed query and returns each page's body unchanged.
 * Before returning the first page processed, it posts a SearchShowsResult event with that page's
 * size. A flag stops later pages from posting again.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import android.content.Context
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.SearchShowsResult
import com.selvotra.mtodplay.network.RestApi
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class SearchShowsViewModel(context: Context,
                           requestingIp: String?,
                           private val queryString: String):
        PagingViewModel<JSONAPIDocument<List<SonicShow>>, SonicShow>(
                application = context.applicationContext as Application) {

    private val sonicApiServe = RestApi.createSonic(context, requestingIp)

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<List<SonicShow>>> =
            sonicApiServe.searchShow(query = queryString, pageNum = pageIndex)

    override fun getResultList(response: Response<JSONAPIDocument<List<SonicShow>>>): List<SonicShow>? {
        // A failed or empty response still uses up the one-time post, with a count of 0.
        if (!postedResultSize) {
            EventBus.getDefault().post(SearchShowsResult(response.body()?.get()?.size ?: 0))
            postedResultSize = true
        }
        return response.body()?.get()
    }

    override fun getFirstPage(): MutableList<SonicShow>? = null

    /**
     * Set once the event is posted and never reset, so a new search needs a new view model.
     */
    private var postedResultSize: Boolean = false
}
