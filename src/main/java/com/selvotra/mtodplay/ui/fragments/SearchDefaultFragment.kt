/*
 * Fills the default search screen with a list of popular shows and a list of recent searches. Both
 * adapters are created in onAttach. The inflated view is wired to those adapters in onViewCreated.
 * Activity-scoped view models are then bound in onActivityCreated and push their data into the
 * same adapters. This order matters: both lateinit adapters must exist before initView or any
 * observer touches them, or access throws.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.adapters.SearchHistoryAdapter
import com.selvotra.mtodplay.ui.adapters.SearchPopularShowsAdapter
import com.selvotra.mtodplay.ui.util.itemdecorations.HorizontalItemsDecoration
import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class SearchDefaultFragment : Fragment() {

    companion object {
        fun newInstance() = SearchDefaultFragment()
    }

    private lateinit var searchPopularShowsAdapter: SearchPopularShowsAdapter
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter

    private lateinit var userViewModel: UserViewModel
    private lateinit var popularShowsViewModel: PopularShowsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created at attach time so they outlive view recreation and exist before initView assigns
        // them.
        searchPopularShowsAdapter = SearchPopularShowsAdapter()
        searchHistoryAdapter = SearchHistoryAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.search_default_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When activity is null, no view model is bound and both lists stay empty.
        activity?.let { bindViewModel(it) }
    }

    private fun bindViewModel(activity: FragmentActivity) {
        // Scoped to the activity, so fragments of the same activity share this UserViewModel
        // instance.
        userViewModel = ViewModelProviders.of(activity).get(UserViewModel::class.java)
        userViewModel.getRecentSearches().observe(this, Observer {
            // toList hands the adapter a copy rather than the observed collection.
            searchHistoryAdapter.updateList(it.toList())
        })

        // The popular shows are the Sonic popular-shows collection, as on Home.
        popularShowsViewModel = ViewModelProviders.of(activity,
            PopularShowsViewModelFactory(activity.application, "carousel-popular-shows"))
            .get(PopularShowsViewModel::class.java)
        if (context != null) {
            // The popular-shows list is observed only after an IP value arrives, and each IP is
            // stored on the view model before its list is read.
            userViewModel.userIp.observe(this, Observer { requestingIp ->
                popularShowsViewModel.requestingIp = requestingIp
                popularShowsViewModel.list.observe(this, Observer {
                    searchPopularShowsAdapter.submitList(it)
                })
            })
        }

    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.search_popular_shows_rv).apply {
            adapter = searchPopularShowsAdapter

            //Left and right margin, then the margin between each item
            val extraSpace =
                this.resources.getDimension(R.dimen.SEARCH_search_popular_shows_rv_item_decoration_outer_margin)
                    .toInt()
            // getDimension returns pixels as a float, and toInt truncates it, so 12.7 becomes 12.
            val innerSpace =
                this.resources.getDimension(R.dimen.SEARCH_search_popular_shows_rv_item_decoration_inner_margin)
                    .toInt()

            // The outer spacing goes first and the inner spacing second, matching the
            // constructor's argument order.
            addItemDecoration(HorizontalItemsDecoration(extraSpace, innerSpace))
        }

        requireView().findViewById<RecyclerView>(R.id.search_recent_searches_rv).apply {
            adapter = searchHistoryAdapter
        }
    }
}
