/*
 * An application-scoped Android view model that holds no state of its own.
 */
package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SearchSuggestionsViewModel(application: Application):
        AndroidViewModel(application)
