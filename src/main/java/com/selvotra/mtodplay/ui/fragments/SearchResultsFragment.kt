/*
 * Shows paged search results for shows and episodes in one grid list, and chooses between that
 * list and an empty-state message once both searches have reported their counts. Setup happens in
 * stages: adapters are built on attach, the query is read and the fragment joins the EventBus in
 * onCreate, the grid is configured once the view exists, and the view models are bound only after
 * the user IP LiveData emits. Both paged lists flow into episodesAdapter. The two @Subscribe
 * handlers share the flags and counts below, and the visibility choice and a single analytics
 * report happen only after both handlers have fired.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.messages.SearchEpisodesResult
import com.selvotra.mtodplay.messages.SearchShowsResult
import com.selvotra.mtodplay.ui.adapters.SearchEpisodesAdapter
import com.selvotra.mtodplay.ui.adapters.SearchShowsAdapter
import com.selvotra.mtodplay.ui.extensions.maxedSmoothScrollToTop
import com.selvotra.mtodplay.ui.util.itemdecorations.SearchResultItemDecoration
import com.selvotra.mtodplay.ui.viewmodels.SearchEpisodesViewModel
import com.selvotra.mtodplay.ui.viewmodels.SearchShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.ViewPortHeightRecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * This fragment watches for search results to be posted to a [PagedListAdapter], which determine
 * whether there will be results shown or not and presents appropriately
 */
class SearchResultsFragment : Fragment() {
    /**
     * Read from the "search_query_string" argument in onCreate and left empty if it is absent;
     * passed to both view models, the empty-state message and the analytics call.
     */
    private var queryString: String = ""
    /**
     * Set by the event handlers; handleSearchResults acts only once both flags are true, whichever
     * event arrives first.
     */
    private var hasShowsReturned: Boolean = false
    private var hasEpisodesReturned: Boolean = false
    private var showsResultCount: Int = 0
    private var episodesResultCount: Int = 0
    /**
     * Limits the analytics call to once per fragment instance, even if either result event is
     * posted again.
     */
    private var haveReportedPageView: Boolean = false
    private lateinit var showsViewModel: SearchShowsViewModel
    private lateinit var episodesViewModel: SearchEpisodesViewModel
    private lateinit var showsAdapter: SearchShowsAdapter
    private lateinit var episodesAdapter: SearchEpisodesAdapter

    /**
     * Assigned in initView; handleSearchResults checks isInitialized because result events can
     * arrive before the view exists.
     */
    internal lateinit var nestedScrollView: NestedScrollView
    internal lateinit var searchResultsEmptyTV: TextView
    private lateinit var contentView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        episodesAdapter = SearchEpisodesAdapter()
        showsAdapter = SearchShowsAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getString("search_query_string")?.let { queryStringArgVal ->
                queryString = queryStringArgVal
            }
        }

        // Registered here and unregistered in onDestroy, so result events are received for the
        // whole fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.search_results_fragment, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding waits for the userIp LiveData, and every emission calls bindViewModel again; the
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        context?.let { context ->
            // The searches are made for the user's IP, once it is known.
            ViewModelProviders.of(requireActivity()).get(UserViewModel::class.java).userIp
                .observe(viewLifecycleOwner, Observer { requestingIp -> bindViewModel(context, requestingIp) })
        }
    }

    /**
     * Feeds the shows and episodes search lists into the episodes adapter.
     */
    private fun bindViewModel(context: Context, requestingIp: String?) {
        // ViewModelProviders returns the instance already stored for this fragment when one
        // exists, so the factory runs only on the first binding.
        showsViewModel = ViewModelProviders.of(this, SearchShowsViewModelFactory(context,
                requestingIp, queryString)).get(SearchShowsViewModel::class.java)

        // Clearing earlier observers stops repeated IP emissions from stacking duplicate observers
        // on the same list.
        showsViewModel.list.removeObservers(viewLifecycleOwner)
        showsViewModel.list.observe(viewLifecycleOwner, Observer<PagedList<SonicShow>?> {
            // Shows are also handed to episodesAdapter, so a single RecyclerView renders both
            // result lists.
            episodesAdapter.updateShowsAdapter(it as PagedList<SonicShow>)
        })

        episodesViewModel =
                ViewModelProviders.of(this, SearchEpisodesViewModelFactory(context,
                        requestingIp, queryString))
                        .get(SearchEpisodesViewModel::class.java)
        episodesViewModel.list.removeObservers(viewLifecycleOwner)
        episodesViewModel.list.observe(viewLifecycleOwner, Observer<PagedList<SonicVideo>?> {
            episodesAdapter.submitList(it as PagedList<SonicVideo>)
        })
    }

    private fun initView() {
        nestedScrollView = contentView.findViewById(R.id.search_results_nested_scroll_view)
        searchResultsEmptyTV = contentView.findViewById(R.id.search_results_empty_tv)

        val searchMediaRV = requireView().findViewById<ViewPortHeightRecyclerView>(R.id.search_results_rv)
        // Setup runs only while no adapter is attached, so calling initView again on the same view
        // does not add a second item decoration.
        if (searchMediaRV.adapter == null) {

            searchMediaRV.adapter = episodesAdapter
            val gridLayoutManager =
                    GridLayoutManager(searchMediaRV.context, searchMediaRV.resources.getInteger(R.integer.SEARCH_search_episodes_rv_span_count))
            // The first two items take up a whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions 0 and 1 each fill a whole row; with a span count of 3, items from
                    // position 2 onward sit three to a row.
                    return when (position) {
                        0, 1 -> {
                            searchMediaRV.resources.getInteger(R.integer.SEARCH_search_episodes_rv_span_count)
                        }
                        else -> {
                            1
                        }
                    }
                }
            }

            searchMediaRV.layoutManager = gridLayoutManager
            searchMediaRV.addItemDecoration(
                    SearchResultItemDecoration(searchMediaRV.resources
                            .getDimension(R.dimen.SEARCH_search_results_rv_horizontal_item_decoration_outer_margin).toInt()))
        }
    }

    /**
     * EventBus delivers on the posting thread by default, which is why the view changes in
     * handleSearchResults go through runOnUiThread.
     */
    @Subscribe
    fun handleSearchShowsResult(result: SearchShowsResult) {
        hasShowsReturned = true
        showsResultCount = result.count
        handleSearchResults()
    }

    @Subscribe
    fun handleSearchEpisodesResult(result: SearchEpisodesResult) {
        hasEpisodesReturned = true
        episodesResultCount = result.count
        handleSearchResults()
    }

    private fun handleSearchResults() {
        // Example: a shows count of 0 and an episodes count of 4 make the scroll view visible and
        // report 4; if both counts are 0, the empty message is shown with the query filled in.
        if (hasShowsReturned && hasEpisodesReturned) {
            if (showsResultCount == 0 && episodesResultCount == 0) {
                if (this::searchResultsEmptyTV.isInitialized) {
                    activity?.let {
                        it.runOnUiThread {
                            // The TextView is looked up again from the current view, and the
                            // null-safe calls skip the update if the view is gone by the time the
                            // runnable runs.
                            view?.findViewById<TextView>(R.id.search_results_empty_tv)
                                    ?.apply {
                                        text = getString(R.string.search_results_empty, queryString)
                                        visibility = View.VISIBLE
                                    }
                        }
                    }
                }
            } else if (this::nestedScrollView.isInitialized) {
                activity?.let {
                    it.runOnUiThread { nestedScrollView.visibility = View.VISIBLE }
                }
            }

            //only want to report page display once
            if (!haveReportedPageView) {
                // Reports the combined count of shows and episodes.
                AdobeTrackingManager.trackSearchState(queryString, showsResultCount + episodesResultCount)
                haveReportedPageView = true
            }
        }
    }

    companion object {
        /**
         * Passes no arguments, so queryString stays empty unless arguments are set on the instance
         * afterwards.
         */
        fun newInstance(): SearchResultsFragment {
            return SearchResultsFragment()
        }
    }

    /**
     * requireView throws if called while the fragment has no view; the scroll limit comes from an
     * integer resource.
     */
    fun scrollToTop() {
        requireView().findViewById<ViewPortHeightRecyclerView>(R.id.search_results_rv)
                .maxedSmoothScrollToTop(resources.getInteger(R.integer.search_result_smooth_scroll_max))
    }

    /**
     * Captures the context, IP and query for the view model constructor; create ignores modelClass
     * and casts the result to whatever type was requested.
     */
    inner class SearchShowsViewModelFactory(private val context: Context, private val requestingIp: String?,
                                            private val queryString: String) :
            ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchShowsViewModel(context, requestingIp, queryString) as T
        }
    }

    /**
     * Same pattern as the shows factory, building the episodes view model from the same three
     * values.
     */
    inner class SearchEpisodesViewModelFactory(private val context: Context, private val requestingIp: String?,
                                               private val queryString: String) :
            ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchEpisodesViewModel(context, requestingIp, queryString) as T
        }
    }
}
