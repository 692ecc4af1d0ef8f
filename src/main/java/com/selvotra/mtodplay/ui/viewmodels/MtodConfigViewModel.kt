/*
 * Keeps the app's remote config for the UI. On the first call, getMtodConfig creates one shared
 * LiveData and starts a background fetch; later calls start another fetch only once the last
 * result is older than the repeat interval. A fetch queries the REST API, and only when the HTTP
 * response is unsuccessful does it parse the bundled raw JSON instead. Both sources go through
 * handleResponse, which records the time and the new config and then posts it. The kill-switch and
 * explore-for-free getters read the stored response, so they return false before any config
 * arrives.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvotra.mtodplay.JsonFallback
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.save.SharedPrefsHandler

import timber.log.Timber

class MtodConfigViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var mtodConfigLiveData: MutableLiveData<SonicMtodConfigResponse>
    private var lastMtodConfigResponse: SonicMtodConfigResponse? = null
    private var lastConfigRetrievedTimeMillis = 0L
    private var alertRepeatDiffMillis = 0L
    private val sharedPrefsHandler = SharedPrefsHandler(application)

    private val sonicRestApi by lazy {
        RestApi.createSonic(application.applicationContext, null)
    }

    private fun getRepeatTimeDiffMillis(): Long {
        // A zero or negative interval (no config yet, or a config giving 0 seconds) falls back to
        // 300000 ms, while a config giving 120 seconds yields 120000 ms.
        return if (alertRepeatDiffMillis <= 0) 5L * 60 * 1000 else alertRepeatDiffMillis
    }

    private fun shouldRefetchConfig(): Boolean {
        return System.currentTimeMillis() - lastConfigRetrievedTimeMillis > getRepeatTimeDiffMillis()
    }

    private var isMainAlertOn: Boolean = false

    fun getIsMainAlertOn() = isMainAlertOn

    suspend fun getMtodConfigBlocking() {
        val response = sonicRestApi.getMtodConfig()
        if (response.isSuccessful) {
            // A successful response with a null body or no config changes no state, so the
            // timestamp stays old and the next getMtodConfig call fetches again.
            response.body()?.get()?.config?.let { config ->
                handleResponse(config)
            }
        } else {
            JsonFallback.getMtodConfig(R.raw.config)?.let {
                handleResponse(it)
            } ?: run {
                Timber.e("failed to parse default JSON for mtod config")
            }
        }
    }

    @Synchronized
    private fun getMtodConfigAsync() = AsyncHandler.launchExceptionSafeCoroutine {
       getMtodConfigBlocking()
   }

    fun getMtodConfig(): LiveData<SonicMtodConfigResponse> {
        // The LiveData must exist before the fetch starts, because handleResponse posts into it.
        if (!::mtodConfigLiveData.isInitialized) {
            mtodConfigLiveData = MutableLiveData()
            getMtodConfigAsync()
        } else if (shouldRefetchConfig()) {
            getMtodConfigAsync()
        }

        return mtodConfigLiveData
    }

    private fun handleResponse(results: SonicMtodConfigResponse) {
        lastConfigRetrievedTimeMillis = System.currentTimeMillis()
        var shouldUpdate = false

        // Only a config that differs from the last one resets the interval and turns the alert on.
        // An equal config still refreshes the timestamp and is posted again.
        if (results != lastMtodConfigResponse) {
            shouldUpdate = true
            lastMtodConfigResponse = results
            results.alertRepeatTimeSeconds.toLong().let { seconds ->
                alertRepeatDiffMillis = seconds * 1000
            }
        }

        if (shouldUpdate) {
            isMainAlertOn = true
        }
        mtodConfigLiveData.postValue(results)
    }

    fun getIsKillSwitchEnabled(): Boolean {
        // The Android-specific flag wins when present, then the top-level flag, else false.
        return lastMtodConfigResponse?.android?.killSwitchEnabled ?:
        lastMtodConfigResponse?.killSwitchEnabled ?: false
    }

    fun getIsEffEnabled(): Boolean {
        val effForSale = lastMtodConfigResponse?.android?.exploreForFree ?: false
        // Both the config flag and the locally stored A/B flag must be true.
        return effForSale && sharedPrefsHandler.getABEFFEnabled()
    }

    fun turnMainAlertOff() {
        isMainAlertOn = false
    }

}
