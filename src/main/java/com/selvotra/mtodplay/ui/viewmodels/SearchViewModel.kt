package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SearchViewModel(application: Application): AndroidViewModel(application) {
    val queryString: MutableLiveData<String> = MutableLiveData()

    /**
     * postValue may be called from any thread. If values are posted rapidly, observers may only
     * see the last one.
     */
    fun setQueryString(queryString: String) {
        this.queryString.postValue(queryString)
    }
}
