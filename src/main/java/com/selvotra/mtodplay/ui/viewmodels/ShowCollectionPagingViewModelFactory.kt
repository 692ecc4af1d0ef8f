package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShowCollectionPagingViewModelFactory(
        val application: Application,
        private val collectionAlias: String,
        val userIp: String?): ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ShowCollectionPagingViewModel for this alias is always returned.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return ShowCollectionPagingViewModel(application, collectionAlias, userIp) as T
    }
}
