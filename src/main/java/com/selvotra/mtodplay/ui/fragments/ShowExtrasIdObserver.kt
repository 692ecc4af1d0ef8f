package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer

internal class ShowExtrasIdObserver(val fragment: ShowDetailExtrasFragment) : Observer<String> {
  /**
   * The id value is not read. Each change registers a list observer bound to the view lifecycle.
   */
  override fun onChanged(t: String?) {
    fragment
        .showExtrasViewModel
        .list
        .observe(fragment.viewLifecycleOwner, ShowExtrasListObserver<Any?>(this))
  }
}
