/*
 * Builds a SeasonViewModel from the show id, season number and requestingIp it was given, and
 * returns it for whatever class is requested. Each call to create makes a new instance.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SeasonViewModelFactory(
        val application: Application,
        private val showId: String,
        private val seasonNum: Int,
        val requestingIp: String?): ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return SeasonViewModel(application, showId, seasonNum, requestingIp) as T
    }
}
