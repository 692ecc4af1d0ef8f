package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.slider.Item
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class FeaturedAssetViewModel(context: Application): AndroidViewModel(context) {
    private val TAG = javaClass.simpleName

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
     * The client is built on first use with the country code set then; later setCountryCode calls
     * do not change it.
     */
    private val celeryRestApi: CeleryInterface by lazy {
        RestApi.createCelery(this.countryCode)
    }

    private fun fetchFeaturedAssetAsync() {
        AsyncHandler.launchExceptionSafeCoroutine{
            val results = celeryRestApi.getSlider(1, 10).await()
            if (results.isSuccessful) {
                results.body()?.items?.let {
                    // Only the first slider item is posted; an empty list, missing body or failed
                    // response leaves the value unchanged.
                    it.firstOrNull()?.let {firstOrNull ->
                        featuredAsset.postValue(firstOrNull)
                    }
                }
            }
        }
    }

    /**
     * A [LiveData] object for FeaturedAsset.
     */
    lateinit var featuredAsset: MutableLiveData<Item>

    /**
     * Get the FeaturedAsset [LiveData] data from the Celery Server via a Retrofit client.
     *
     * @return the live data object
     */
    @Synchronized fun getFeaturedAsset(): LiveData<Item> {
        // The first call creates the LiveData and starts one fetch; later calls return it without
        // refetching.
        if (!::featuredAsset.isInitialized) {
            featuredAsset = MutableLiveData()
            fetchFeaturedAssetAsync()
        }
        return featuredAsset
    }

    @Synchronized fun retrieveFeaturedAssetAsync() {
        fetchFeaturedAssetAsync()
    }
}
