/*
 * Loads the home page route and the continue-watching collection from the Sonic API and hands them
 * to the UI as LiveData. Each getter creates its LiveData and starts a background request. That
 * request posts the parsed body once it returns, or null on an unsuccessful response. The home
 * route is filtered in place before posting, and refreshHome reposts into the LiveData that
 * getHome made.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.itemsWithShowsAndVideosOnly
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicRoute
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import timber.log.Timber

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so requestingIp must be set before the first request; changing it later
     * does not reach the client that already exists.
     */
    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }
    var requestingIp: String? = null

    private lateinit var home: MutableLiveData<SonicRoute>
    private lateinit var continueWatching: MutableLiveData<SonicCollection>

    /**
     * Picks the free route for free users and the other route otherwise. Before getHome has run,
     * it only logs an error and sends no request.
     */
    fun refreshHome(isFreeUser: Boolean = false) {
        if (!::home.isInitialized) {
            Timber.e("You must call getHome() before calling refreshHome().")
            return
        }
        if (isFreeUser) {
            retrieveHomeFreeAsync()
        } else {
            retrieveHomeAsync()
        }

    }

    fun getHome(isFreeUser: Boolean = false): LiveData<SonicRoute> {
        // Each call swaps in a new LiveData, and a request posts into the one current when it was
        // made, so observers of an earlier one receive no later updates.
        home = MutableLiveData()
        refreshHome(isFreeUser)
        return home
    }

    private fun retrieveHomeAsync() {
        val target = home
        AsyncHandler.launchExceptionSafeCoroutine {
            // An unsuccessful response leaves data null, so filtering does nothing and observers
            // receive null.
            val response = sonicRestApi.getRoute("mobile-home-svod")
            var data: SonicRoute? = null
            if (response.isSuccessful) {
                data = response.body()?.get()
            }
            filterHomeContent(data)
            target.postValue(data)
        }
    }

    /**
     * Changes the response in place: each page item's collection keeps only what
     * itemsWithShowsAndVideosOnly returns. A null route, page, item list or collection is passed
     * over.
     */
    private fun filterHomeContent(resp: SonicRoute?) {
        resp?.page?.items?.forEach {
            it.collection?.items = it.collection?.itemsWithShowsAndVideosOnly
        }
    }

    /**
     * Same flow as retrieveHomeAsync but for the free-user route, so both paths filter and post in
     * the same way.
     */
    private fun retrieveHomeFreeAsync() {
        val target = home
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.getRoute("mobile-home-avod")
            var data: SonicRoute? = null
            if (response.isSuccessful) {
                data = response.body()?.get()
            }
            filterHomeContent(data)
            target.postValue(data)
        }
    }

    private fun retrieveContinueWatchingAsync() {
        val target = continueWatching
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.getCollection("carousel-continue-watching", 15, 1)
            var data: SonicCollection? = null
            if (response.isSuccessful) {
                data = response.body()?.get()
            }
            target.postValue(data)
        }
    }

    @Suppress("unused")
    fun getContinueWatching(): LiveData<SonicCollection> {
        continueWatching = MutableLiveData()
        retrieveContinueWatchingAsync()
        return continueWatching
    }
}
