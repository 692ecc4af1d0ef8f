/*
 * Pages through video search results for a fixed query and drops videos whose show is named "Web
 * Watch Live". The first page processed also posts a SearchEpisodesResult event with that page's
 * filtered count, so listeners hear once whether anything was found. Later pages post nothing, and
 * getFirstPage supplies no preset page.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import android.content.Context
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.messages.SearchEpisodesResult
import com.selvotra.mtodplay.network.RestApi
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class SearchEpisodesViewModel(context: Context,
                              requestingIp: String?,
                              private val queryString: String):
        PagingViewModel<JSONAPIDocument<List<SonicVideo>>, SonicVideo>(
                application = context.applicationContext as Application) {

    private val sonicApiServe = RestApi.createSonic(context, requestingIp)

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<List<SonicVideo>>> =
            sonicApiServe.searchVideo(query = queryString, pageNum = pageIndex)

    override fun getResultList(response: Response<JSONAPIDocument<List<SonicVideo>>>): MutableList<SonicVideo>? =
            response.body()?.get()
                    ?.filterTo(mutableListOf()) {
                        it.show.name != "Web Watch Live"
                    }
                    .also {
                        // The count posted is the first page's size after filtering, not a total
                        // for the whole search. When the body is missing, 0 is posted.
                        if (!postedResultSize) {
                            EventBus.getDefault().post(SearchEpisodesResult(it?.size ?: 0))
                            postedResultSize = true
                        }
                    }
    override fun getFirstPage(): MutableList<SonicVideo>? = null

    private var postedResultSize: Boolean = false
}
