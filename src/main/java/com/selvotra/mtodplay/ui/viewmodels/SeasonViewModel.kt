/*
 * Pages through the videos of one season of one show, given by show id and season number, and
 * returns each page's body unchanged. Unlike the playlist and popular-shows view models, this one
 * builds its API client eagerly in the constructor from the requestingIp passed in. That value
 * therefore stays fixed for the view model's life. No first page is preset.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

class SeasonViewModel(application: Application,
                      private val showId: String,
                      private val seasonNumber: Int,
                      requestingIp: String?):
        PagingViewModel<JSONAPIDocument<List<SonicVideo>>, SonicVideo>(application) {

    private val sonic: SonicInterface =
        RestApi.createSonic(application.applicationContext, requestingIp = requestingIp)

    override fun getResultList(response: Response<JSONAPIDocument<List<SonicVideo>>>): List<SonicVideo>? =
            response.body()?.get()

    override suspend fun getPageAsync(pageIndex: Int): Response<JSONAPIDocument<List<SonicVideo>>> =
            sonic.getSeasonOfShow(showId = showId, seasonNum = seasonNumber, pageNum = pageIndex)

    override fun getFirstPage(): MutableList<SonicVideo>? = null
}
