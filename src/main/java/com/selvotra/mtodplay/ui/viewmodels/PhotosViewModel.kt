package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.CoreRestApi
import com.selvotra.mtodplay.api.restapi.interfaces.OneAppInterface
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.PhotosFeed
import com.selvotra.mtodplay.lib.AsyncHandler
import timber.log.Timber

/**
 * The latest photo articles, fetched once when the view model is made.
 */
class PhotosViewModel(application: Application) : AndroidViewModel(application) {

    private val oneApp: OneAppInterface by lazy { CoreRestApi.createOneAppInterface(ONE_APP_BASE_URL) }

    private val mutablePhotosFeed = MutableLiveData<PhotosFeed>()

    val photosFeed: LiveData<PhotosFeed>
        get() = mutablePhotosFeed

    init {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = oneApp.getLatestArticles()
            // Only a successful answer with a body is posted; observers see nothing otherwise.
            val body = response.body()
            if (response.isSuccessful && body != null) {
                mutablePhotosFeed.postValue(body)
            } else {
                Timber.e("PHOTOS: failed to load the latest articles: $response")
            }
        }
    }

    companion object {
        /**
         * The articles' site, as the article web view loads it.
         */
        const val ONE_APP_BASE_URL = "https://www.autoarticles.example/"
    }
}
