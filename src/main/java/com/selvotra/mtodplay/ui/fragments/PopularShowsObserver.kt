/*
 * For each requesting IP, points the popular shows view model at that IP and observes its paged
 * list for the view's lifetime. Every list that arrives is submitted to the fragment's popular
 * shows adapter.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModel

internal class PopularShowsObserver(
        private val popularShowsViewModel: PopularShowsViewModel,
        private val fragment: HomeFragment,
        private val popularSonicShows: List<SonicShow>?
) : Observer<String> {
    /**
     * Each new IP adds another observer on list, and popularShowsAdapter must already be set
     * when a list arrives.
     */
    override fun onChanged(requestingIp: String?) {
        popularShowsViewModel.requestingIp = requestingIp
        popularShowsViewModel.list.observe(fragment.viewLifecycleOwner, object : Observer<PagedList<SonicShow>?> {
            override fun onChanged(popularShows: PagedList<SonicShow>?) {
                // A null paged list is passed to submitList unchanged.
                fragment.popularShowsAdapter!!.submitList(popularShows)
            }
        })
    }
}
