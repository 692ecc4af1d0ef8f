/*
 * Plugs trending episodes into PagingViewModel: it supplies no first page, fetches each page by
 * index and pulls the items out of each response. setCountryCode must run before the first page
 * fetch, since the client is built lazily from the code set then.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.EpisodesResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Item
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

class TrendingViewModel(application: Application) :
    PagingViewModel<EpisodesResponse, Item>(application) {
    private var countryCode = ""

    fun setCountryCode(code: String) {
        countryCode = code
    }

    override fun getFirstPage(): List<Item>? = null

    override suspend fun getPageAsync(pageIndex: Int): Response<EpisodesResponse> {
        return celeryStaging.getTrending(pageIndex).await()
    }

    /**
     * Returns null when the response has no body.
     */
    override fun getResultList(response: Response<EpisodesResponse>) = response.body()?.items

    // Created on first use with the country code set by then
    private val celeryStaging: CeleryInterface by lazy { RestApi.createCelery(countryCode) }
}
