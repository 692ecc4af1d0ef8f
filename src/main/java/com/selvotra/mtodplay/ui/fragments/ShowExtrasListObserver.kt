/*
 * Hands each PagedList of videos that the extras list emits, null included, to the fragment's
 * episode adapter through submitList.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo

internal class ShowExtrasListObserver<T>(private val idObserver: ShowExtrasIdObserver) :
    Observer<PagedList<SonicVideo>?> {
  override fun onChanged(t: PagedList<SonicVideo>?) {
    idObserver.fragment.episodeAdapter.submitList(t)
  }
}
