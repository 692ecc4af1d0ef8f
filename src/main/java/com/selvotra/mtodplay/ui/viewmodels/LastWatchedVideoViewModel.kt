/*
 * Fetches the last watched video of a show from the Sonic API and exposes it as LiveData. Each
 * call to getLastWatchedVideoOfShow creates a fresh LiveData and starts the request that posts
 * into it. A date formatter is set to UTC when the view model is created.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import java.text.SimpleDateFormat
import java.util.TimeZone

class LastWatchedVideoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created lazily, so requestingIp is read only when the first request is made.
     */
    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }
    var requestingIp: String? = null

    private lateinit var lastWatchedVideo: MutableLiveData<SonicVideo>

    private var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")

    init {
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * getLastWatchedVideoOfShow must have run first so that lastWatchedVideo exists. The body is
     * posted without checking the response status, and null is posted when there is no body.
     */
    fun retrieveLastWatchedVideoOfShowAsync(showAltId: String) {
        val target = lastWatchedVideo
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.getLastWatchedVideoForShow(showAltId)
            target.postValue(response.body()?.get())
        }
    }

    fun getLastWatchedVideoOfShow(showAltId: String): LiveData<SonicVideo> {
        lastWatchedVideo = MutableLiveData()
        retrieveLastWatchedVideoOfShowAsync(showAltId)
        return lastWatchedVideo
    }
}
