package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface

class ShowChooserViewModelFactory(
        val application: Application): ViewModelProvider.Factory {

    /**
     * modelClass is ignored and a ShowChooserViewModel paging in Sonic's default page size is
     * always returned. Callers must ask for that type.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return ShowChooserViewModel(application, SonicInterface.defaultPageSize) as T
    }
}
