/*
 * Exposes the user's bookmarked shows as LiveData, loaded from the REST API.
 * getBookmarkedShowsList creates the LiveData on its first call, starts a background fetch on
 * every call and always returns the same object. The fetch compares the new list with the one
 * already held and posts it only when it has changed or nothing is held yet.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selvotra.mtodplay.lib.restapi.interfaces.MTODInterface
import com.selvotra.mtodplay.lib.restapi.models.showbookmarksunexpanded.Result
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class BookmarksViewModel (application: Application) : AndroidViewModel(application) {

    val TAG = this::class.java.simpleName

    private val restApiServe: MTODInterface = RestApi.create(application.applicationContext)

    /**
     * Created lazily in getBookmarkedShowsList, and getBookmarkedShowsAsync reads it, so the fetch
     * must only start after that call.
     */
    private lateinit var bookmarkedShows : MutableLiveData<List<Result>>

    private fun getBookmarkedShowsAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {

            val updatedShowBookmarksTotals = ArrayList<Result>()
            val mBookmarkedShows = arrayListOf<Result>()
            // Copies the current value. Before the first post the value is null, which leaves this
            // list empty.
            bookmarkedShows.value?.let { mBookmarkedShows.addAll(it) }
            val showBookmarksResponse =
                restApiServe.getShowBookmarksUnexpanded(1, 999, "").await()
            val fetchFailed = !showBookmarksResponse.isSuccessful || showBookmarksResponse.body() == null
            if (showBookmarksResponse.isSuccessful) {
                showBookmarksResponse.body()?.apply {
                    this.data?.result?.apply data@{
                        if (this@data.isNotEmpty()) {
                            updatedShowBookmarksTotals.addAll(this@data.toList())
                        }
                    }
                }
            }

            // Both lists are sorted by asset_id, so the comparison does not depend on the order in
            // which the server returns items.
            val fetchedResult = updatedShowBookmarksTotals.sortedBy { it.asset_id }
            val currentResult = mBookmarkedShows.sortedBy { it.asset_id }
            // Posts when the contents differ (unless the request failed while data is held), or when
            // both lists are empty, so an empty first load still reaches observers. postValue can be
            // called from any thread.
            if (currentResult != fetchedResult && !(fetchFailed && currentResult.isNotEmpty())) { // checking for internet update data and existing cache data.
                // The fetched list is posted unsorted, so observers see it in server order.
                bookmarkedShows.postValue(updatedShowBookmarksTotals)
            } else if (currentResult.isEmpty()) {
                bookmarkedShows.postValue(updatedShowBookmarksTotals)
            }
        }
    }


    fun getBookmarkedShowsList(): LiveData<List<Result>> {
        if (!::bookmarkedShows.isInitialized) {
            bookmarkedShows = MutableLiveData()
        }
        getBookmarkedShowsAsync()
        return bookmarkedShows
    }


}
