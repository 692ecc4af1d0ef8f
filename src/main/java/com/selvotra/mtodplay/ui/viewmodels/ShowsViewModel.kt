/*
 * Supplies the collections from the "mobile-discover" route to observers as LiveData. The first
 * getOrderedCategories call creates the holder and starts a background fetch.
 * refetchOrderedCategoriesAsync posts into that same holder, so getOrderedCategories must run
 * first.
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

class ShowsViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var orderedCategories: MutableLiveData<List<SonicCollection>>

    /**
     * Built on first use, so requestingIp must be set before the first fetch; later changes to it
     * do not reach this client.
     */
    private val sonic: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }

    var requestingIp: String? = null

    fun refetchOrderedCategoriesAsync() = getOrderedCategoriesAsync()

    private fun getOrderedCategoriesAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonic.getRoute("mobile-discover")
            val document = response.body()
            if (response.isSuccessful && document != null) {
                // Items without a collection are dropped; a null page or items list posts null.
                val categories = document.get()?.page?.items?.mapNotNull { it.collection }
                orderedCategories.postValue(categories)
            } else {
                orderedCategories.postValue(null)
            }
        }
    }

    fun getOrderedCategories(): LiveData<List<SonicCollection>> {
        if (!::orderedCategories.isInitialized) {
            orderedCategories = MutableLiveData()
            getOrderedCategoriesAsync()
        }
        return orderedCategories
    }
}
