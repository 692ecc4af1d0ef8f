/*
 * Loads the saved shows and saved videos collections from the Sonic REST interface and exposes
 * them as one LiveData list. getBookmarkCollections creates the LiveData and starts the first
 * fetch only once. refreshBookmarkCollectionsAsync fetches both collections in a coroutine and
 * posts the result, and relies on that LiveData already existing.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import timber.log.Timber

class BookmarkLocalCacheViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read only when sonicRestApi is first used, so it must be set before the first fetch; later
     * changes are ignored.
     */
    var requestingIp: String? = null

    private val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(getApplication<Application>().applicationContext, requestingIp)
    }

    private lateinit var bookmarkedCollections: MutableLiveData<List<SonicCollection?>>
    /**
     * Later calls return the same instance without refetching.
     */
    fun getBookmarkCollections(): LiveData<List<SonicCollection?>> {
        if (!::bookmarkedCollections.isInitialized) {
            bookmarkedCollections = MutableLiveData()
            refreshBookmarkCollectionsAsync()
        }
        Timber.i("SAVE: getBookmarkCollections.bookmarkedCollections: $bookmarkedCollections")
        return bookmarkedCollections
    }

    fun refreshBookmarkCollectionsAsync() {
        // A new list per call, so overlapping refreshes do not share results.
        val returnCollections = mutableListOf<SonicCollection?>()
        // The two requests run one after the other inside the coroutine, and the combined list is
        // posted once at the end; postValue may be called from any thread.
        AsyncHandler.launchExceptionSafeCoroutine(lambda = {

            Timber.v("ZXY: fetch page 1 shows async")
            run {
                val response = sonicRestApi.getCollection("saved-shows", 100, 1)
                if (response.isSuccessful) {
                    // Failed responses add nothing and a null body adds a null entry, so the list
                    // holds zero to two entries, with shows before videos.
                    returnCollections.add(response.body()?.get())
                }
            }

            Timber.v("ZXY: fetch page 1 videos async")
            run {
                val response = sonicRestApi.getCollection("saved-videos", 100, 1)
                if (response.isSuccessful) {
                    returnCollections.add(response.body()?.get())
                }
            }


            bookmarkedCollections.postValue(returnCollections)
        })
    }

}
