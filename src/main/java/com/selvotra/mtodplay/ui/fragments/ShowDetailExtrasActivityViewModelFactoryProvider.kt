/*
 * On each call, returns the host activity's default ViewModel factory. requireActivity throws if
 * the fragment is not attached.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ShowDetailExtrasActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
