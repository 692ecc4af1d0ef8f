package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

internal class ShowExtrasListObserver<T>(private val outer: ShowExtrasIdObserver) :
    Observer<PagedList<SonicVideo>?> {
  /**
   * Hands each paged list, including null, straight to the adapter.
   */
  override fun onChanged(t: PagedList<SonicVideo>?) {
    outer.fragment.episodeAdapter.submitList(t)
  }
}
