/*
 * Fetches a disclaimer article's description once per view model and exposes it as LiveData, with
 * null standing for any failure. The first call to getSelectPlanDisclaimer creates the holder and
 * starts the background request, and that request later posts either the description or null into
 * the same holder.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicArticle
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.network.RestApi

class SelectPlanDisclaimerViewModel(application: Application) : AndroidViewModel(application) {
    private val sonic: SonicInterface by lazy { RestApi.createSonic(application.applicationContext, requestingIp) }
    private lateinit var selectPlanDisclaimer: MutableLiveData<String>
    private var requestingIp : String? = null


    /**
     * Synchronized so two first calls cannot both create a holder and start two requests; later
     * calls just return the existing holder.
     */
    @Synchronized
    fun getSelectPlanDisclaimer(): LiveData<String> {
        if (!::selectPlanDisclaimer.isInitialized) {
            selectPlanDisclaimer = MutableLiveData()

            getSelectPlanDisclaimerAsync()
        }
        return selectPlanDisclaimer
    }


    private fun getSelectPlanDisclaimerAsync() {
        AsyncHandler.launchExceptionSafeCoroutine(onErrorAction = { selectPlanDisclaimer.postValue(null) }) {
            val response = sonic.getSelectPlanDisclaimer()
            if (response.isSuccessful) {
                val sonicArticle: SonicArticle? = response.body()?.get()
                // A blank description counts as missing, so observers get null rather than empty
                // text.
                if (sonicArticle != null && !sonicArticle.description.isNullOrBlank()) {
                    selectPlanDisclaimer.postValue(sonicArticle.description)
                    return@launchExceptionSafeCoroutine
                }
            }

            selectPlanDisclaimer.postValue(null)
        }
    }
}
