/*
 * Builds a PopularShowsViewModel whose collection id is the given playlist id, and returns it for
 * whatever class is requested.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PopularShowsViewModelFactory(
        val application: Application,
        private val playlistId: String): ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return PopularShowsViewModel(application, playlistId) as T
    }
}
