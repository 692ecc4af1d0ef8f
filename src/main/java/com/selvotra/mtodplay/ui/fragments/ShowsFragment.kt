/*
 * Shows the ordered categories from ShowsViewModel as tabs in a ViewPager, with a TabLayout,
 * swipe-to-refresh and a cast button. onCreateView binds the views. onActivityCreated gets the
 * activity-scoped view models, installs a CategoryAdapter and observes the ordered categories.
 * Each time the categories arrive, the adapter is filled, the saved or chosen tab is restored and
 * any pending category request is applied. The shared field tabOn tracks the selected page across
 * these steps, while refreshData swaps in a new adapter and asks the view model to refetch.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.ui.ForceRefreshDataHelper
import com.selvotra.mtodplay.ui.adapters.CategoryAdapter
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.ShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import timber.log.Timber

/**
 * Display all available sonic categories in a ViewPager sorted and managed by a custom Adapter.
 */
class ShowsFragment : CastSupportFragment() {

    /**
     * Bundle key for the pager's current page, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private val tabOnKey = "TAB_ON"
    /**
     * A value of -1 means no tab has been chosen yet; the observer resets any negative or
     * out-of-range value to 0, so tabOn 5 with 3 categories becomes 0.
     */
    private var tabOn = -1
    /**
     * While this is false, onCreateView disables the swipe gesture.
     */
    private var canRefresh = false
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var viewModel: ShowsViewModel
    private var tabLayout: TabLayout? = null
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var viewPager: ViewPager
    /**
     * Holds a category requested before the adapter had items; a blank value means nothing is
     * pending.
     */
    private var unconsumedCategory = ""

    /**
     * This reads a lateinit field, so calling it before onCreateView throws.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> =
            listOf(mediaRouteButton)

    private lateinit var mediaRouteButton: MediaRouteButton

    override fun onSaveInstanceState(outState: Bundle) {
        // viewPager is lateinit, so this guard keeps state saving from throwing when no view was
        // ever created.
        if (this::viewPager.isInitialized) {
            outState.putInt(tabOnKey, viewPager.currentItem)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.shows, container, false)

        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        if (!canRefresh) {
            swipeRefresh.isEnabled = false
        }

        mediaRouteButton = view.findViewById(R.id.media_route_button)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        swipeRefresh.setOnRefreshListener {
            refreshData()
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both view models are scoped to the activity, so the requesting IP observed on
        // UserViewModel is copied into ShowsViewModel.
        context?.let {
            activity?.let { a ->
                viewModel = ViewModelProvider(a).get(ShowsViewModel::class.java)
                val userViewModel = ViewModelProvider(a).get(UserViewModel::class.java)

                userViewModel.userIp.observe(viewLifecycleOwner, {
                    viewModel.requestingIp = it
                })
            }
        }

        categoryAdapter = CategoryAdapter(childFragmentManager)
        viewPager.adapter = categoryAdapter

        // Without a saved bundle, tabOn keeps its current value; a bundle lacking the key gives 0.
        savedInstanceState?.let {
            tabOn = if (it.containsKey(tabOnKey)) {
                it.getInt(tabOnKey)
            } else {
                0
            }
        }

        viewModel.getOrderedCategories().observe(viewLifecycleOwner, { collections ->
            collections?.let {
                Timber.d("DISC: cats are " + it.map { c -> c.title })
                categoryAdapter.setCollections(it)
                // The post defers page selection until the pager has processed the new adapter
                // data.
                viewPager.post {
                    val itemCount = viewPager.adapter?.count ?: 0
                    if (tabOn < 0 || itemCount <= tabOn) {
                        tabOn = 0
                    }
                    viewPager.setCurrentItem(tabOn, false)
                }

                // Each emission adds a listener, so old ones are cleared first to keep one
                // listener from firing several times.
                viewPager.clearOnPageChangeListeners()
                viewPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        tabOn = position
                        AnalyticsManager.trackContentView(
                                AnalyticsManager.PageName.Discover,
                                context,
                                getCurrentPageName()
                        )
                    }
                })

                // The tabs are rebound on every emission so their titles follow the current
                // collections.
                tabLayout?.setupWithViewPager(viewPager)

                // This replays the pending request now that the adapter has items.
                if (unconsumedCategory.isNotBlank()) {
                    goToSpecificCategory(unconsumedCategory)
                }
            }
            // The spinner stops on every emission, including a null one.
            swipeRefresh.isRefreshing = false
        })

        view!!.findViewById<Toolbar>(R.id.toolBar).setOnClickListener {
            scrollToTop()
        }
    }

    private fun refreshData() {
        // A fresh adapter drops the old pages; the refetched list then reaches the observer above.
        categoryAdapter = CategoryAdapter(childFragmentManager)
        viewPager.adapter = categoryAdapter
        viewModel.refetchOrderedCategoriesAsync()
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The helper's flag decides whether returning to this screen triggers a reload.
            val forceRefreshHelper = ForceRefreshDataHelper(it)
            if (forceRefreshHelper.hasForceRefreshDiscover()) {
                refreshData()
            }
        }
    }

    /**
     * An external class can call this directly to navigate to a selected tab within this fragment.
     * If the category is not ready ({@link #categoryAdapter} is not initialized or empty), we want
     * to save it off so that it can be consumed after the collections have been loaded by the
     * view model and passed to the adapter to display.
     *
     * @param category the string nickname associated with a SonicCollection
     */
    fun goToSpecificCategory(category: String) {
        when {
            this::categoryAdapter.isInitialized && categoryAdapter.count != 0 -> {
                // The resolved position is kept in tabOn so the page listener, the saved state and
                // getCurrentPageName stay in step.
                tabOn = categoryAdapter.getPositionOfCollection(category)
                viewPager.setCurrentItem(tabOn, false)

                // clear the unconsumed category
                unconsumedCategory = ""
            }
            else -> {
                // list is not ready yet - save it to consume later when categories are in
                unconsumedCategory = category
            }
        }
    }

    /**
     * Returns the title of the tab at tabOn, or an empty string when there is no tab layout or no
     * such tab.
     */
    fun getCurrentPageName(): String {
        return tabLayout?.getTabAt(tabOn)?.text?.toString() ?: ""
    }

    /**
     * categoryAdapter is lateinit, so calling this before onActivityCreated throws; any page type
     * other than the two handled here raises IllegalArgumentException.
     */
    fun scrollToTop() {
        // scroll the page currently shown in the pager back to its top
        when(val currentItem = categoryAdapter.instantiateItem(viewPager, viewPager.currentItem)) {
            is ShowChooserFragment -> { currentItem.scrollToTop() }
            is LiveFragment -> { currentItem.scrollToTop() }
            else -> throw IllegalArgumentException("unknown fragment: $currentItem")
        }
    }

    companion object {
        fun newInstance(): ShowsFragment {
            return ShowsFragment()
        }
    }
}
