/*
 * Serves live-event pages to PagingViewModel: each page index is requested through a lazily built
 * Celery client, and the items in the response body form that page's list.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.lib.restapi.models.celery.live.LiveResponse
import com.selvotra.mtodplay.network.RestApi

import retrofit2.Response

class LiveEventsViewModel(application: Application) : PagingViewModel<LiveResponse, Item>(application) {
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
     * Built on first use from whatever country code is set at that moment, so calling
     * setCountryCode afterwards does not change it.
     */
    private val celeryStaging: CeleryInterface by lazy {
        RestApi.createCelery(countryCode)
    }

    override fun getResultList(response: Response<LiveResponse>) = response.body()?.items

    /**
     * Returns null rather than a preset list.
     */
    override fun getFirstPage(): List<Item>? = null

    override suspend fun getPageAsync(pageIndex: Int) =
        celeryStaging.getLive(pageIndex).await()
}
