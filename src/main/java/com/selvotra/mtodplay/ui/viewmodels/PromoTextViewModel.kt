/*
 * Fetches the sign-up button text once per view model and shares it as LiveData. The first getter
 * call creates the holder and launches the request, and later calls return that same holder.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.lib.restapi.interfaces.OccasusInterface
import com.selvotra.mtodplay.lib.restapi.models.occasus.SignUpButtonTextResponse
import com.selvotra.mtodplay.network.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class PromoTextViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = this::class.java.simpleName
    /**
     * Built at construction, unlike the lazily built clients that depend on a country code.
     */
    private val occApiServe: OccasusInterface = RestApi.createOcc()

    private lateinit var signUpButtonText: MutableLiveData<SignUpButtonTextResponse>

    private fun getSignUpButtonTextAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = occApiServe.getSignUpButtonText().await()
            // Posts null when Retrofit has no body, as on an unsuccessful response.
            signUpButtonText.postValue(response.body())
        }
    }

    fun getSignUpButtonText(): LiveData<SignUpButtonTextResponse> {
        if (!::signUpButtonText.isInitialized) {
            signUpButtonText = MutableLiveData()
            getSignUpButtonTextAsync()
        }
        return signUpButtonText
    }
}
