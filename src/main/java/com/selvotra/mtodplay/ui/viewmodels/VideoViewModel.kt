/*
 * Loads one video's metadata and its playback info from the Sonic REST API and hands each result
 * to the UI as LiveData. Each public getter is synchronized on the model: it installs a fresh
 * MutableLiveData, launches a coroutine that posts into that exact instance, and returns it. The
 * REST client is built lazily, so requestingIp must be set before the first request.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideoPlaybackInfo
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import retrofit2.Response

class VideoViewModel(context: Application) : AndroidViewModel(context) {

    private lateinit var videoAsset: MutableLiveData<SonicVideo?>
    private lateinit var videoPlaybackInfo: MutableLiveData<Response<JSONAPIDocument<SonicVideoPlaybackInfo?>>>
    var requestingIp: String? = null
    /**
     * The client is built on first access only, so changing requestingIp afterwards does not
     * affect the client already created.
     */
    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(
            context.applicationContext, requestingIp
        )
    }

    private fun getVideoAssetAsync(videoId: String) {
        // Captured so the result lands in this call's LiveData even if getVideoAsset has since
        // replaced the field.
        val target = videoAsset
        AsyncHandler.launchExceptionSafeCoroutine {
            val response: Response<JSONAPIDocument<SonicVideo?>> = sonicRestApi.getVideo(videoId)
            // A missing body or a document without data posts null rather than an error.
            target.postValue(response.body()?.get())
        }
    }

    private fun getVideoPlaybackInfoAsync(videoId: String) {
        val target = videoPlaybackInfo
        AsyncHandler.launchExceptionSafeCoroutine {
            val response: Response<JSONAPIDocument<SonicVideoPlaybackInfo?>> =
                sonicRestApi.getVideoPlaybackInfo(videoId)
            // The whole Response is posted, so observers can inspect the HTTP status and error
            // body themselves.
            target.postValue(response)
        }
    }

    @Synchronized
    fun getVideoAsset(videoId: String): LiveData<SonicVideo?> {
        // Each call replaces the LiveData; each request posts only into the instance created for
        // it.
        videoAsset = MutableLiveData()
        getVideoAssetAsync(videoId)
        return videoAsset
    }

    @Synchronized
    fun getVideoPlaybackInfo(videoId: String): LiveData<Response<JSONAPIDocument<SonicVideoPlaybackInfo?>>> {
        videoPlaybackInfo = MutableLiveData()
        getVideoPlaybackInfoAsync(videoId)
        return videoPlaybackInfo
    }
}
