/*
 * Exposes server-driven feature flags as LiveData and fetches them at most once per view model.
 * The first call to the getter creates both LiveData holders under a lock and launches one
 * coroutine. That coroutine asks the REST endpoint for the flags, or reads bundled raw JSON when
 * the request fails, then posts both values.
 */
package com.selvotra.mtodplay.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvotra.mtodplay.JsonFallback
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

import timber.log.Timber

import java.io.IOException

/**
 * Represents the feature flags we want to observe.
 */
class FeatureFlagsViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * The client is built only when the coroutine first reads sonicRestApi, not when the view
     * model is constructed.
     */
    private val sonicRestApiDelegate =
        lazy { RestApi.createSonic(context.applicationContext, null) }
    private val sonicRestApi: SonicInterface
        get() = sonicRestApiDelegate.value

    private lateinit var isAlertCenterEnabled: MutableLiveData<Boolean>
    private lateinit var isFrontPorchEnabled: MutableLiveData<Boolean>

    // Falls back to the bundled defaults when the request is not successful.
    private suspend fun getFeatureFlagsBlocking() {
        // These false values are posted if a successful response lacks a body or config, or if the
        // bundled JSON cannot be parsed.
        var alertCenterEnabled = false
        var frontPorchEnabled = false
        val response = try {
            sonicRestApi.getFeatureFlags()
        } catch (e: IOException) {
            Timber.w(e, "failed to fetch feature flags")
            null
        }

        // A caught IOException leaves response null, so both a network error and a non-2xx status
        // take the fallback branch.
        if (response != null && response.isSuccessful) {
            response.body()
                ?.get()
                ?.config
                ?.let {
                    alertCenterEnabled = it.alertCenter
                    frontPorchEnabled = it.frontPorch
                }
        }
        else {
            JsonFallback.getFeatureFlags(R.raw.feature_flags)
                ?.let {
                    alertCenterEnabled = it.alertCenter
                    frontPorchEnabled = it.frontPorch
                }
                ?: Timber.e("failed to parse default JSON for feature flags config")
        }

        // postValue because this runs inside a coroutine, possibly off the main thread. If
        // getFeatureFlags fails with an I/O error, the bundled defaults are posted.
        isAlertCenterEnabled.postValue(alertCenterEnabled)
        isFrontPorchEnabled.postValue(frontPorchEnabled)
    }

    /**
     * Synchronized so that concurrent first callers create a single pair of LiveData and launch a
     * single fetch.
     */
    @Synchronized
    private fun getFeatureFlagsAsync() {
        // Once both fields are set, later calls skip the fetch and reuse the cached LiveData.
        if (!this::isAlertCenterEnabled.isInitialized || !this::isFrontPorchEnabled.isInitialized) {
            isAlertCenterEnabled = MutableLiveData()
            isFrontPorchEnabled = MutableLiveData()

            AsyncHandler.launchExceptionSafeCoroutine { getFeatureFlagsBlocking() }
        }
    }

    /**
     * The returned LiveData has no value until the coroutine posts one, so observers get the flag
     * asynchronously.
     */
    fun getIsAlertCenterEnabled(): LiveData<Boolean> {
        getFeatureFlagsAsync()
        return isAlertCenterEnabled
    }
}
