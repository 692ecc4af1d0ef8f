/*
 * Exposes live-event lists as LiveData, one for current and future events and one for a replay
 * playlist, each filled by a background request that posts the response's items. The current and
 * future list is fetched only once per view model, while the replay list is fetched again whenever
 * a different playlist id is requested. setCountryCode must run before the first fetch, because
 * the client is built from the code set at that moment.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.live.Item
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class LiveEventsViewModelNoPaging(application: Application) : AndroidViewModel(application) {
    private lateinit var currentAndFutureLiveEvents: MutableLiveData<List<Item>>
    private lateinit var replayLiveEvents: MutableLiveData<List<Item>>

    private var countryCode = ""
    private var previousPlaylistId = ""

    fun setCountryCode(code: String) {
        countryCode = code
    }

    // Created on first use with the country code set by then
    private val celeryStaging: CeleryInterface by lazy { RestApi.createCelery(countryCode) }

    private fun getAllLiveEventsAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = celeryStaging.getLive(1, 50).await()
            currentAndFutureLiveEvents.postValue(response.body()?.items)
        }
    }

    private fun getReplayPlaylistAsync(playlistId: String) {
        // Captured before launching so a late response for an earlier playlist posts into that
        // playlist's old LiveData, not into one a later call has swapped in.
        val target = replayLiveEvents
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = celeryStaging.getPlaylist(1, 50, playlistId).await()
            target.postValue(response.body()?.items)
        }
    }

    /**
     * Synchronized so two concurrent first calls cannot both create a LiveData and launch
     * duplicate requests.
     */
    @Synchronized
    fun getFutureAndCurrentLiveEvents(): LiveData<List<Item>> {
        if (!::currentAndFutureLiveEvents.isInitialized) {
            currentAndFutureLiveEvents = MutableLiveData()
            getAllLiveEventsAsync()
        }
        return currentAndFutureLiveEvents
    }

    @Synchronized
    fun getReplayPlaylist(playlistId: String): LiveData<List<Item>> {
        // For example, requesting "a" and then "b" replaces the LiveData and fetches again, while
        // requesting "b" once more returns the cached one.
        if (!::replayLiveEvents.isInitialized || previousPlaylistId != playlistId) {
            previousPlaylistId = playlistId
            replayLiveEvents = MutableLiveData()
            getReplayPlaylistAsync(playlistId)
        }
        return replayLiveEvents
    }
}
