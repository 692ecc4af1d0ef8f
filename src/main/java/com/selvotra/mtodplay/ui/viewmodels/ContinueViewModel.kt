package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.restapi.RestApiCombos
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.CrumbInterface
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.Item
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

/**
 * A view model for the continue watching list.  Has methods for retrieving the
 * continue watching list.
 */
class ContinueViewModel(context: Application) : AndroidViewModel(context) {
    private val TAG = javaClass.simpleName

    // The country code used when creating the celery REST API
    private var countryCode: String = ""

    // The crumb REST API to use
    private val crumbRestApi: CrumbInterface by lazy { RestApi.createCrumb(context.applicationContext) }

    // The celery REST API to use
    internal val celeryRestApiProd: CeleryInterface by lazy { RestApi.createCelery(countryCode, UrlEnv.PROD) }

    /**
     * Set the country code to filter by.
     */
    fun setCountryCode(code: String) {
        // This has no effect once celeryRestApiProd has been created.
        countryCode = code
    }

    /**
     * Retrieves all the user's resume points and continue watching videos and stores them.
     * @param janRainUUID the janRain UUID of the user to retrieve the videos for
     */
    @Synchronized
    fun retrieveResumePointsAndContinueWatchingAsync(janRainUUID: String) {
        retrieveAllResumePointsAsync(janRainUUID)
        retrieveContinueWatchingAsync(janRainUUID)
    }

    /*
        CODE FOR COLLECTING THE LIST OF RESUME POINTS
     */
    // The full list of resume points
    private lateinit var allResumePoints: MutableLiveData<List<ResumePoint>>

    /**
     * Asynchronously retrieve all the resume points and store the results.
     */
    private fun retrieveAllResumePointsAsync(janRainUUID: String) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val ar = crumbRestApi.getAllResumePoints(janRainUUID, 200).await()
            // A missing body or list leaves the previously posted value unchanged.
            ar.body()?.resumePoints?.let {
                allResumePoints.postValue(it)
            }
        }
    }

    /**
     * Get LiveData containing all the user's resume points, retrieving them asynchronously on first use.
     */
    @Synchronized
    fun getAllResumePoints(janRainUUID: String): LiveData<List<ResumePoint>> {
        // Only the first call creates the LiveData and starts a fetch. Later calls return the same
        // instance and ignore janRainUUID.
        if (!::allResumePoints.isInitialized) {
            allResumePoints = MutableLiveData()
            retrieveAllResumePointsAsync(janRainUUID)
        }
        return allResumePoints
    }

    /**
     * Add or update the given resume point.  If it does not exist yet it will be added, if it does
     * exist it will be updated.
     */
    @Synchronized
    fun addOrUpdateResumePoint(point: ResumePoint) {
        if (::allResumePoints.isInitialized) {
            // Edits go to a copy so that the posted list is a new instance and the current value
            // is never mutated in place.
            allResumePoints.value?.toMutableList()?.let { allResumePoints ->
                // Update the all resume points list
                val updatedIds = mutableListOf<String>()
                allResumePoints.firstOrNull { it.videoId == point.videoId }?.let { myRp ->
                    // If we have an existing resume point we need to check if the play position
                    // has changed
                    val updatedRp = myRp.copy(playPosition = point.playPosition)
                    // Only playPosition is taken from the incoming point. The other fields keep
                    // their stored values.
                    if (myRp.playPosition == point.playPosition) {
                        Log.w(TAG, "old play position was the same as the new one; ignoring update")
                    }
                    else {
                        // The updated entry is appended, so it moves to the end of the list.
                        allResumePoints.remove(myRp)
                        allResumePoints.add(updatedRp)
                        updatedIds += updatedRp.videoId
                    }
                } ?: run {
                    // If we have a new resume point we can just add it
                    allResumePoints.add(point)
                    updatedIds += point.videoId
                }
                // This is posted even when the play position was unchanged.
                this@ContinueViewModel.allResumePoints.postValue(allResumePoints)
            }
        }

        if (::continueWatching.isInitialized) {
            continueWatching.value?.toMutableList()?.let { allContinueWatching ->
                // Move the watched item to the top of the continue watching list, or fetch it if missing
                val bubbleUpItem = allContinueWatching.firstOrNull { it.id == point.videoId }
                // A video missing from the list is fetched. The result is prepended to whatever
                // value is current when the fetch returns.
                if (bubbleUpItem == null) {
                    AsyncHandler.launchExceptionSafeCoroutine {
                        val ar = celeryRestApiProd.getVideoAssets(listOf(point.videoId), 1, 200).await()
                        // Anything other than a successful 200 response leaves the list as it was.
                        if (ar.isSuccessful && ar.code() == 200)
                            ar.body()?.items?.let { items ->
                                continueWatching.postValue(items + continueWatching.value.orEmpty())
                            }
                    }
                    return
                }
                // Removing and reinserting at index 0 puts the most recently updated video first.
                allContinueWatching.remove(bubbleUpItem)
                allContinueWatching.add(0, bubbleUpItem)
                continueWatching.postValue(allContinueWatching)
                return
            }
        }
    }

    /*
        CODE FOR COLLECTING AND PROCESSING CONTINUE WATCHING ITEMS
     */

    // The full list of continue watching items
    private lateinit var continueWatching: MutableLiveData<List<Item>>

    /**
     * Asynchronously retrieve the continue watching videos and store the results.
     */
    private fun retrieveContinueWatchingAsync(janRainUUID: String) {
        val restApiCombos = RestApiCombos()
        AsyncHandler.launchExceptionSafeCoroutine {
            val assets = restApiCombos.getAllContinueWatching(crumbRestApi, celeryRestApiProd, janRainUUID)
            // A null result leaves the existing list in place.
            assets?.let { continueWatching.postValue(it) }
        }
    }

    /**
     * Asynchronously get a list of LiveData containing each of the videos the user is currently watching.
     */
    @Synchronized
    fun getContinueWatching(janRainUUID: String): LiveData<List<Item>> {
        // Only the first call creates the LiveData and starts a fetch. Later calls return the same
        // instance and ignore janRainUUID.
        if (!::continueWatching.isInitialized) {
            continueWatching = MutableLiveData()
            retrieveContinueWatchingAsync(janRainUUID)
        }
        return continueWatching
    }
}
