/*
 * Shows saved collections in a list, or an empty-state panel when none of them holds any items.
 * When the view is created, the fragment sets up the empty panel and subscribes to the
 * application's video and show override LiveData. It then observes the user IP, and each IP
 * emission builds a CollectionListHelper and observes the bookmark collections. Override changes,
 * pull-to-refresh and maybeRefresh (while stale) all call refreshBookmarkCollectionsAsync. The
 * resulting collection emission clears isStale, switches which panel is visible and stops the
 * refresh spinner. Every observer is bound to viewLifecycleOwner.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.ClickUnlockPremium
import com.selvotra.mtodplay.messages.GoToGooglePlaySubscriptions
import com.selvotra.mtodplay.messages.NavRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.CollectionListHelper
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.viewmodels.BookmarkLocalCacheViewModel
import com.selvotra.mtodplay.ui.viewmodels.HomeViewModel
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.SubscriptionViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import org.greenrobot.eventbus.EventBus

class SavedFragment : CastSupportFragment() {

    private lateinit var nestedScrollView: NestedScrollView
    internal lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var noSavedItemsView: ViewGroup
    private lateinit var instructionsTextView: AppCompatTextView
    private lateinit var discoverButton: CaseAdjustedMaterialButton
    private lateinit var unlockPremiumButton: CaseAdjustedMaterialButton

    internal lateinit var collectionListHelper: CollectionListHelper

    /**
     * Both override fields are assigned in observeBookmarkOverrides only when the application is a
     * MyApplication. loadBookmarks passes them to CollectionListHelper, so they must be set before
     * the first user IP emission.
     */
    internal lateinit var videoOverrides: LiveData<HashMap<String, SonicVideoStateOverride>>
    internal lateinit var showOverrides: LiveData<HashMap<String, SonicShowStateOverride>>

    private val userViewModel: UserViewModel by activityViewModels()
    private val subscriptionViewModel: SubscriptionViewModel by activityViewModels()
    private val mtodConfigViewModel: MtodConfigViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val bookmarkLocalCacheViewModel: BookmarkLocalCacheViewModel by activityViewModels()

    /**
     * Starts true and is set true again by any override change. It goes false when bookmark
     * collections arrive, and maybeRefresh acts only while it is true.
     */
    internal var isStale: Boolean = true

    /**
     * Cast support is given this single route button from the layout.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.saved_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaRouteButton = view.findViewById(R.id.media_route_button)
        nestedScrollView = view.findViewById(R.id.list_of_rvs_layout)
        recyclerView = view.findViewById(R.id.vertical_rv)
        noSavedItemsView = view.findViewById(R.id.noSavedItemsView)
        instructionsTextView = view.findViewById(R.id.instructionsText)
        discoverButton = view.findViewById(R.id.discoverButton)
        unlockPremiumButton = view.findViewById(R.id.unlock_premium_button)

        toolbar = view.findViewById(R.id.toolBar)
        toolbar.setOnClickListener {
            scrollToTop()
        }

        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        swipeRefresh.isEnabled = true
        // The spinner started by this gesture is stopped only in the bookmark collections
        // observer, once data arrives.
        swipeRefresh.setOnRefreshListener {
            bookmarkLocalCacheViewModel.refreshBookmarkCollectionsAsync()
        }

        // The order matters: overrides are observed before loadBookmarks, which reads
        // videoOverrides and showOverrides when it builds the helper.
        populateEmptySavedItemsView()
        observeBookmarkOverrides()
        loadBookmarks()
    }

    private fun populateEmptySavedItemsView() {
        // In exploring mode the empty panel becomes an upsell. Otherwise it shows fixed
        // instructions and a button that navigates to discover.
        if (SharedPrefsHandler(requireContext()).getIsExploring()) {
            // Text and click target are reapplied on every config emission. The checks run in
            // order: on hold, then paused, then default. Only the default case posts
            // ClickUnlockPremium; the other two send the user to Google Play subscriptions.
            mtodConfigViewModel.getMtodConfig().observe(viewLifecycleOwner) { response ->
                if (subscriptionViewModel.isOnHold()) {
                    instructionsTextView.text = response.upsellMyStuffText.accountHold.description
                    unlockPremiumButton.text = response.upsellMyStuffText.accountHold.ctaText
                    unlockPremiumButton.setOnClickListener {
                        EventBus.getDefault().post(GoToGooglePlaySubscriptions())
                    }
                } else if (subscriptionViewModel.isPaused()) {
                    instructionsTextView.text = response.upsellMyStuffText.accountPause.description
                    unlockPremiumButton.text = response.upsellMyStuffText.accountPause.ctaText
                    unlockPremiumButton.setOnClickListener {
                        EventBus.getDefault().post(GoToGooglePlaySubscriptions())
                    }
                } else {
                    instructionsTextView.text = response.upsellMyStuffText.default.description
                    unlockPremiumButton.text = response.upsellMyStuffText.default.ctaText
                    unlockPremiumButton.setOnClickListener {
                        EventBus.getDefault().post(ClickUnlockPremium(UpsellModalType.MY_STUFF))
                    }
                }
            }
            // Visibility is set at once, while the texts appear only after the config LiveData
            // emits.
            discoverButton.visibility = View.GONE
            unlockPremiumButton.visibility = View.VISIBLE
        } else {
            instructionsTextView.text = getString(R.string.save_items_instructions)
            discoverButton.setOnClickListener {
                EventBus.getDefault().post(NavRequest(R.id.discover))
            }
            discoverButton.visibility = View.VISIBLE
            unlockPremiumButton.visibility = View.GONE
        }
    }

    private fun observeBookmarkOverrides() {
        (requireActivity().application as? MyApplication)?.let { app ->
            videoOverrides = app.favoriteHelper.allVideoOverrides.apply {
                // LiveData delivers its current value when an observer becomes active, so a
                // refresh may be requested as soon as the view starts. Any later map change from
                // either source does the same.
                observe(viewLifecycleOwner) {
                    isStale = true
                    bookmarkLocalCacheViewModel.refreshBookmarkCollectionsAsync()
                }
            }
            showOverrides = app.favoriteHelper.allShowOverrides.apply {
                observe(viewLifecycleOwner) {
                    isStale = true
                    bookmarkLocalCacheViewModel.refreshBookmarkCollectionsAsync()
                }
            }
        }
    }

    private fun loadBookmarks() {
        // Each IP emission updates the requesting IP on both view models, replaces
        // collectionListHelper and registers an observer on getBookmarkCollections.
        userViewModel.userIp.observe(viewLifecycleOwner) { userIp ->
            bookmarkLocalCacheViewModel.requestingIp = userIp
            homeViewModel.requestingIp = userIp
            collectionListHelper =
                CollectionListHelper(
                    userIp,
                    this,
                    homeViewModel,
                    videoOverrides,
                    showOverrides,
                    requireActivity().application,
                    recyclerView
                )
            bookmarkLocalCacheViewModel.getBookmarkCollections().observe(viewLifecycleOwner) { bookmarkCollections ->
                isStale = false
                // Counts items across the non-null collections, treating null items as 0. For
                // example, [A with 3 items, null, B with null items] gives 3, so the list is shown
                // with A and B, and the null entry is dropped by filterNotNull.
                var collectionSize = 0
                bookmarkCollections.forEach { collection ->
                    if(collection != null) {
                        collectionSize += collection.items?.size ?: 0
                    }
                }
                // Collections that exist but are all empty still lead to the empty-state panel.
                if(collectionSize > 0) {
                    setHasSavedItems(true)
                    collectionListHelper.createMyPlaylists(ArrayList(bookmarkCollections.filterNotNull()))
                } else {
                    setHasSavedItems(false)
                }

                swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * The refresh is asynchronous, so calls made before the next emission arrives each request
     * another refresh, because isStale is still true.
     */
    fun maybeRefresh() {
        if (isStale) {
            bookmarkLocalCacheViewModel.refreshBookmarkCollectionsAsync()
        }
    }

    /**
     * Locks on the fragment instance. INVISIBLE rather than GONE keeps each panel's layout space,
     * and exactly one of the two panels is visible.
     */
    @Synchronized
    internal fun setHasSavedItems(hasSavedItems : Boolean) {
        nestedScrollView.visibility = if (hasSavedItems) View.VISIBLE else View.INVISIBLE
        noSavedItemsView.visibility = if (hasSavedItems) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Resets both the RecyclerView position and the NestedScrollView offset. Tapping the toolbar
     * calls this.
     */
    fun scrollToTop() {
        recyclerView.scrollToPosition(0)
        nestedScrollView.scrollTo(0, 0)
    }

    companion object {
        /**
         * Takes no arguments and sets no argument bundle.
         */
        fun newInstance(): SavedFragment {
            return SavedFragment()
        }
    }
}
