/*
 * Loads the user's pending legal terms, optionally all terms, and submits consent requests through
 * a REST client built once from requestingIp. Each public method creates or reuses a
 * MutableLiveData, launches a background coroutine that posts the response into it, and returns it
 * as LiveData. acceptTerms and getAllTerms start their work only on the first call.
 * getUnacceptedTerms refetches on every call.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicTerm
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.UpdateUserConsentRequest
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi
import kotlinx.coroutines.runBlocking

class LegalTermsViewModel(application: Application): AndroidViewModel(application) {
    var requestingIp: String? = null

    /**
     * Created on first use, so requestingIp must be set before the first request; later changes to
     * it are not seen.
     */
    internal val sonicRestApi: SonicInterface by lazy {
        RestApi.createSonic(application.applicationContext, requestingIp)
    }

    private lateinit var unacceptedTerms: MutableLiveData<List<SonicTerm>>

    private fun retrieveUnacceptedTermsAsync() {
        // Captured so that if getUnacceptedTerms replaces the field meanwhile, this result still
        // goes to the LiveData its caller received.
        val target = unacceptedTerms
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.listPendingTerms()
            if (response.isSuccessful) {
                val terms: List<SonicTerm> = response.body()!!.get()!!
                target.postValue(terms)
            } else {
                // A failed response posts an empty list, the same value as having no pending
                // terms.
                target.postValue(listOf())
            }
        }
    }

    private lateinit var allTerms: MutableLiveData<List<SonicTerm>>
    @Deprecated("Don't use this. It's only for testing.")
    fun retrieveAllTermsAsync() {
        AsyncHandler.launchExceptionSafeCoroutine {
            val response = sonicRestApi.listAllTerms()
            if (response.isSuccessful) {
                val terms: List<SonicTerm> = response.body()!!.get()!!
                allTerms.postValue(terms)
            } else {
                allTerms.postValue(listOf())
            }
        }
    }

    private lateinit var success: MutableLiveData<Boolean>
    private fun acceptTermsAsync(terms: List<UpdateUserConsentRequest>) {
        var wasSuccessful = true
        AsyncHandler.launchExceptionSafeCoroutine {
            // Consents are submitted one after another; any failure marks the whole batch as failed
            for (request in terms) {
                runBlocking {
                    val response = sonicRestApi.submitUserConsent(request)
                    if (!response.isSuccessful) {
                        wasSuccessful = false
                    }
                }
            }
            // True only if every submission succeeded; an empty terms list posts true.
            success.postValue(wasSuccessful)
        }
    }

    @Synchronized fun acceptTerms(terms: List<UpdateUserConsentRequest>): LiveData<Boolean> {
        // After the first call, later calls return the first result and their terms are never
        // submitted.
        if (!this::success.isInitialized) {
            success = MutableLiveData()
            acceptTermsAsync(terms)
        }
        return success
    }

    @Deprecated("Don't use this. It's only for testing.")
    @Synchronized fun getAllTerms(): LiveData<List<SonicTerm>> {
        if (!this::allTerms.isInitialized) {
            allTerms = MutableLiveData()
            retrieveAllTermsAsync()
        }
        return allTerms
    }

    @Synchronized fun getUnacceptedTerms(): LiveData<List<SonicTerm>> {
        unacceptedTerms = MutableLiveData()
        retrieveUnacceptedTermsAsync()
        return unacceptedTerms
    }
}
