/*
 * Each time the id changes, it attaches a fresh list observer to the extras view model's list,
 * bound to the fragment's view lifecycle.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer

internal class ShowExtrasIdObserver(val fragment: ShowDetailExtrasFragment) : Observer<String> {
  private var listObserver: ShowExtrasListObserver<Any?>? = null
  override fun onChanged(t: String?) {
    // Removing the previous observer first keeps only one list observer feeding the adapter after
    // repeated changes.
    listObserver?.let { fragment.showExtrasViewModel.list.removeObserver(it) }
    val newObserver = ShowExtrasListObserver<Any?>(this)
    listObserver = newObserver
    fragment
        .showExtrasViewModel
        .list
        .observe(fragment.viewLifecycleOwner, newObserver)
  }
}
