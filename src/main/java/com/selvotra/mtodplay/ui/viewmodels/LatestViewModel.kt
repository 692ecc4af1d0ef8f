/*
 * Serves latest-episode pages to PagingViewModel: each page index is fetched through a lazily
 * built Celery client, and the items in the response body form that page's list.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.EpisodesResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Item
import com.selvotra.mtodplay.network.RestApi

import retrofit2.Response

class LatestViewModel(application: Application) : PagingViewModel<EpisodesResponse, Item>(application) {

    private var countryCode: String = ""
    /**
     * Set the Country Code used in querying the RestAPI.
     *
     * @param code the Country Code value
     */
    fun setCountryCode(code: String) {
        this.countryCode = code
    }

    /**
     * Created on first access with the country code set by then, so a later setCountryCode call
     * leaves this client unchanged.
     */
    private val celery: CeleryInterface by lazy {
        RestApi.createCelery(countryCode)
    }

    /**
     * Null when the response has no body.
     */
    override fun getResultList(response: Response<EpisodesResponse>) = response.body()?.items

    override fun getFirstPage(): List<Item>? = null

    override suspend fun getPageAsync(pageIndex: Int) =
        celery.getLatestEpisodes(pageIndex).await()
}
