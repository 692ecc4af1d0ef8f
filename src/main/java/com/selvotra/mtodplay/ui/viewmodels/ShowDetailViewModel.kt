/*
 * Loads one show by id in the background and exposes it through LiveData, and also stores the
 * show's favorite flag as bookmark state. Only the first getShow call starts a request.
 * requestingIp has to be set before that call, because the client reads it once, when it is first
 * created.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import timber.log.Timber

class ShowDetailViewModel(context: Application) : AndroidViewModel(context) {
    private val sonicRestApi: SonicInterface by lazy { RestApi.createSonic(context.applicationContext, requestingIp) }
    var requestingIp : String? = null

    private lateinit var show: MutableLiveData<SonicShow>
    private lateinit var isBookmarked: MutableLiveData<Boolean>

    private fun retrieveShowAsync(showId: String) {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.getShow(showId)
            val showResource: SonicShow? = response.body()?.get()
            show.postValue(showResource)

            Timber.d("BM: had to fetch the show object anyway, so use its bookmark state")
            if (!::isBookmarked.isInitialized) {
                isBookmarked = MutableLiveData()
            }
            // Posted after the show, so the bookmark state comes from the same response; it is
            // null when the body was missing.
            isBookmarked.postValue(showResource?.isFavorite)
        }
    }

    fun getShow(showId: String): LiveData<SonicShow> {
        // Later calls return this same holder even with a different showId, and no new request is
        // made.
        if (!::show.isInitialized) {
            show = MutableLiveData()
            retrieveShowAsync(showId)
        }
        return show
    }
}
