/*
 * Holds the current search query and the search bar's mode, text and focus as live data for
 * screens to observe. Every setter uses postValue, so it can be called from any thread. Observers
 * see the new value only after the main thread handles the post, and a second post made before
 * then replaces the first.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.ui.fragments.DiscoverFragment.SearchMode

class SearchViewModel(application: Application): AndroidViewModel(application) {
    val queryString: MutableLiveData<String> = MutableLiveData()

    // The search bar's state, kept here so it outlives the Discover screen's view.
    val searchMode: MutableLiveData<SearchMode> = MutableLiveData(SearchMode.EVERGREEN)
    val searchBarText: MutableLiveData<String> = MutableLiveData("")
    val searchBarIsFocused: MutableLiveData<Boolean> = MutableLiveData(false)

    fun setQueryString(queryString: String) {
        this.queryString.postValue(queryString)
    }

    fun setSearchMode(searchMode: SearchMode) {
        this.searchMode.postValue(searchMode)
    }

    fun setSearchBarText(searchBarText: String) {
        this.searchBarText.postValue(searchBarText)
    }

    fun setSearchBarIsFocused(searchBarIsFocused: Boolean) {
        this.searchBarIsFocused.postValue(searchBarIsFocused)
    }
}
