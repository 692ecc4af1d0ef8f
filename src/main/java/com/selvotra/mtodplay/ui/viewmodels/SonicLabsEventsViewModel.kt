/*
 * Sends Sonic labs events in the background without returning a result to the caller. Each call
 * launches a coroutine through AsyncHandler that posts the event with a lazily built Sonic client,
 * and a non-success response is only logged as a warning with its body.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.labs.SonicLabsEvent
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

import timber.log.Timber

class SonicLabsEventsViewModel(application: Application) : AndroidViewModel(application) {
    var requestingIp: String? = null
    /**
     * Created on the first post, so requestingIp must be set before then to take effect.
     */
    private val sonic: SonicInterface by lazy {
        RestApi.createSonic(
            application.applicationContext,
            requestingIp
        )
    }

    fun postSonicLabsEvent(sonicLabsEvent: SonicLabsEvent) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val labResponse = sonic.postLabsEvent(sonicLabsEvent)
            val body = labResponse.body() as? JSONAPIDocument<List<SonicLabsEvent?>>
            val success = labResponse.isSuccessful
            if (!success) Timber.w("sonicLabsEvent failed to post $body")
        }
    }
}
