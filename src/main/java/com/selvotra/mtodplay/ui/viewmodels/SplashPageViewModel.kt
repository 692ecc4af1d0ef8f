/*
 * Loads region-specific onboarding and sales-pitch configuration and exposes each as LiveData.
 * Each public getter creates its holder once under the object lock and starts a background
 * request; later calls return the same holder and ignore the country code they pass. Both loaders
 * pick the first entry whose region contains the lowercased country code, fall back to "row", and
 * otherwise post a fallback value.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchResponse
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodSalesPitchSection
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import java.util.Locale

class SplashPageViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built lazily on the first request and given null for the requesting IP.
     */
    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, null)
    }
    private lateinit var onboardingConfig: MutableLiveData<SonicMtodFrontPorchResponse?>
    private lateinit var salesPitchConfig: MutableLiveData<List<SonicMtodSalesPitchSection>>

    private fun getOnboardingConfigAsync(countryCode: String) {
        // Any exception posts null, so observers see the same value as when no region matches.
        AsyncHandler.launchExceptionSafeCoroutine(
                onErrorAction = { onboardingConfig.postValue(null) },
                lambda = {
                    val response = sonicRestApi.getOnboardingConfig()
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val config = it.get()
                            if (config != null) {
                                // First try and show a country specific layout, if that's not available show the default "ROW" layout.
                                for (r in listOf(countryCode, "ROW").map { it.toLowerCase(Locale.ROOT) }) {
                                    // Example: countryCode "GB" looks for "gb" first; if no entry
                                    // contains it, an entry containing "row" is taken. The match
                                    // is case-sensitive, so region values must be lowercase to be
                                    // found.
                                    val onboardingConfigData = config.config.frontPorchConfigurationResponse.firstOrNull {
                                        it.region.contains(r)
                                    }
                                    if (onboardingConfigData != null) {
                                        onboardingConfig.postValue(onboardingConfigData)
                                        // Returns from the whole coroutine lambda, so the trailing
                                        // null post is skipped once a match is posted.
                                        return@launchExceptionSafeCoroutine
                                    }
                                }
                            }
                        }
                    }
                    onboardingConfig.postValue(null)
                })
    }

    private fun getSalesPitchDataAsync(countryCode: String) {
        // Failures and missing matches post an empty list rather than null, so observers of this
        // holder always get a list.
        AsyncHandler.launchExceptionSafeCoroutine(
                onErrorAction = { salesPitchConfig.postValue(emptyList()) },
                lambda = {
                    val response = sonicRestApi.getSalesPitchImages()
                    if (response.isSuccessful) {
                        response.body()?.let {
                            val config = it.get()
                            if (config != null) {
                                for (r in listOf(countryCode, "ROW").map { it.toLowerCase(Locale.ROOT) }) {
                                    // Uses the same country-then-"row" search as the onboarding
                                    // config and yields the matching entry's sections.
                                    val data = config.config.salesPitchImages.firstOrNull { it.region.contains(r) }
                                    if (data != null) {
                                        salesPitchConfig.postValue(data.sections)
                                        return@launchExceptionSafeCoroutine
                                    }
                                }
                            }
                        }
                    }
                    salesPitchConfig.postValue(emptyList())
                })
    }

    @Synchronized
    fun getOnboardingConfig(countryCode: String): LiveData<SonicMtodFrontPorchResponse?> {
        // synchronized is needed as without it, two instances of MutableLiveData are instantiated and the race
        // may result in two subscriptions to two different MutableLiveData instances.
        if (!::onboardingConfig.isInitialized) {
            onboardingConfig = MutableLiveData()
            getOnboardingConfigAsync(countryCode)
        }
        return onboardingConfig
    }

    @Synchronized
    fun getSalesPitchData(countryCode: String): LiveData<List<SonicMtodSalesPitchSection>> {
        if (!::salesPitchConfig.isInitialized) {
            salesPitchConfig = MutableLiveData()
            getSalesPitchDataAsync(countryCode)
        }
        return salesPitchConfig
    }

}
