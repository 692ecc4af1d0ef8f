/*
 * On each call, returns the host activity's ViewModelStore, so view models are shared at activity
 * scope. It throws when the fragment is detached.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShowDetailEpisodesActivityViewStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
