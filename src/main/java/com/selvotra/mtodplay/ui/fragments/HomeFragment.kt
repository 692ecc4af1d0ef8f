/*
 * Runs the home screen: a collapsing app bar over a featured carousel that advances on a timer, a
 * horizontal popular-shows row, and a vertical list of collections with pull-to-refresh. Loading
 * starts in onActivityCreated, which gets activity-scoped view models and observes the user IP
 * LiveData, while initFeaturedAsset and initPopularShows take collections and register their own
 * observers. The app bar offset listener fades the logos, cast buttons and overlay, allows refresh
 * only when the bar is fully expanded, and starts or stops the auto-slide timer. Call order
 * matters: onAttach creates the popular-shows adapter before onCreateView uses it, and
 * onActivityCreated sets up the view models and velocity tracker that onResume and the touch
 * handlers read.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.Constants
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.CollectionListHelper
import com.selvotra.mtodplay.ui.ForceRefreshDataHelper
import com.selvotra.mtodplay.ui.NestedCollectionsRefreshTestingHelper
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.adapters.FeaturedItemAdapter
import com.selvotra.mtodplay.ui.adapters.PageIndicatorAdapter
import com.selvotra.mtodplay.ui.adapters.PopularShowsAdapter
import com.selvotra.mtodplay.ui.extensions.animateShowOrHide
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.viewmodels.HomeViewModel
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModel
import com.selvotra.mtodplay.ui.viewmodels.PopularShowsViewModelFactory
import com.selvotra.mtodplay.ui.viewmodels.SubscriptionViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import com.selvotra.mtodplay.ui.widgets.ViewPortHeightRecyclerView

import java.util.Timer

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class HomeFragment : CastSupportFragment() {

    private lateinit var subscriptionViewModel: SubscriptionViewModel

    /**
     * Both buttons are lateinit, so calling this before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton, mediaRouteButtonDark)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // create adapter for show rv when attaching
        popularShowsAdapter = PopularShowsAdapter()
    }

    override fun onResume() {
        super.onResume()

        // The context is null when the fragment is detached, so nothing here runs then. A forced
        // refresh takes priority over the testing helper's refresh path.
        context?.apply {
            val forceRefreshHelper = ForceRefreshDataHelper(this)
            if(forceRefreshHelper.hasForceRefreshHome()){
                reloadData()
            } else if (testingHelper.testingEnabled) {
                // In testing mode the ignore flag skips one onResume and is then cleared, so every
                // later resume reloads.
                if (!testingHelper.testForceRefreshWorkaroundIgnoreFirstOnresume) {
                    reloadData()
                } else {
                    Timber.i("EXPIRE: test_force_refresh_workaround_ignore_first_onResume == ${testingHelper.testForceRefreshWorkaroundIgnoreFirstOnresume}")
                    testingHelper.testForceRefreshWorkaroundIgnoreFirstOnresume = false
                }
            }

            startAutoSlideHandler()
            // check if newly-unregistered user might have an entitlement to alert
            if (userViewModel.isFreeUser() && subscriptionViewModel.hadPreviousSubscriptions()
                && !SharedPrefsHandler(this).getHasShownLostSubscriberDialog()){
                EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.REGISTERED_WITHOUT_ENTITLEMENT))
                SharedPrefsHandler(this).setHasShownLostSubscriberDialog(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopAutoSlideHandler()
    }

    internal var isRunningAutoSlide = false

    private var timer: Timer? = null

    fun startAutoSlideHandler() {
        // The guard stops a second Timer from being created while one is running.
        // stopAutoSlideHandler cancels the Timer, and a cancelled java.util.Timer cannot be
        // reused, so each start creates a new one.
        if (!isRunningAutoSlide) {
            isRunningAutoSlide = true
            // The second argument makes it a daemon thread, so it cannot keep the process alive.
            timer = Timer("com.selvotra.mtodplay.autoslide", true)
            try {
                // A single run of AutoSlideTask is scheduled after the delay read from the integer
                // resource. Timer.schedule throws IllegalStateException if the timer or the task
                // is already cancelled or scheduled.
                timer?.schedule(AutoSlideTask(this), resources.getInteger(R.integer.AUTO_SLIDE_VIEW_PAGER_time).toLong())
            } catch (t: IllegalStateException) {
                // thrown when the timer was already cancelled
            }
        }
    }

    /**
     * Cancelling a null timer is skipped. Clearing the flag lets the next startAutoSlideHandler
     * create a fresh Timer.
     */
    fun stopAutoSlideHandler() {
        timer?.cancel()
        isRunningAutoSlide = false
    }

    var isFragmentActive = true
    /**
     * isFragmentActive also gates the app bar listener, so while it is false scrolling cannot
     * restart the timer.
     */
    fun setIsFragmentActive(isActive:Boolean){
        isFragmentActive = isActive
        if(isFragmentActive){
            startAutoSlideHandler()
        } else {
            stopAutoSlideHandler()
        }
    }

    lateinit var rootView: View
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var mediaRouteButtonDark: MediaRouteButton
    private lateinit var castButtonContainer: View
    private lateinit var castButtonContainerDark: View
    lateinit var loopingViewPager: ViewPager2
    lateinit var loopingAdapter: FeaturedItemAdapter
    private lateinit var popularShowsHeader: AppCompatTextView
    private lateinit var popularShowsRecyclerView: RecyclerView
    private lateinit var popularPlaceholder: View
    internal lateinit var popularShowsAdapter: PopularShowsAdapter
    lateinit var pageIndicatorViewPager: ViewPager2
    lateinit var pageIndicatorAdapter: PageIndicatorAdapter
    lateinit var collectionListHelper: CollectionListHelper
    lateinit var userViewModel: UserViewModel
    lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.home_fragment, container, false)
        isExploreForFree = SharedPrefsHandler(requireContext()).getIsExploring()
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh)
        if (!canRefresh) {
            swipeRefresh.isEnabled = false
        }
        swipeRefresh.setOnRefreshListener { reloadData() }

        castButtonContainer = rootView.findViewById(R.id.media_route_button_white_layout)
        castButtonContainerDark = rootView.findViewById(R.id.media_route_button_layout)
        mediaRouteButton = rootView.findViewById(R.id.media_route_button_white)
        mediaRouteButtonDark = rootView.findViewById(R.id.media_route_button)
        loopingViewPager = rootView.findViewById(R.id.featured_item_view_pager)
        pageIndicatorViewPager = rootView.findViewById(R.id.page_indicator_view_pager)
        popularShowsHeader = rootView.findViewById(R.id.popular_shows_header)
        popularShowsRecyclerView = rootView.findViewById(R.id.popular_shows_recycler_view)
        popularShowsRecyclerView.adapter = popularShowsAdapter
        popularPlaceholder = rootView.findViewById(R.id.square_item)
        val typedValue = TypedValue()
        // With resolveRefs true, the dimension resource is read as a raw float. It becomes the
        // first argument of fadeView for the fade-in overlay.
        context?.resources?.getValue(R.dimen.no_fade_percent, typedValue, true)
        val fadePercent = typedValue.float

        rootView.findViewById<CaseAdjustedMaterialButton>(R.id.unlock_premium_mini_cta).setOnClickListener(UnlockPremiumClickListener)

        rootView.findViewById<AppBarLayout>(R.id.parallax_home_top)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                // verticalOffset goes from zero to negative; alpha reaches 1.0 when the app bar is fully collapsed
                val alpha = Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                val toolbar = rootView.findViewById<Toolbar>(R.id.toolBar)
                // This is measured against the toolbar height, not the scroll range, so it can
                // pass 1. For example, with a toolbar height of 150 and an offset of -300 it is 2.
                val logoAnimationAlpha = Math.abs(verticalOffset.toFloat() / toolbar.height)

                // Pull-to-refresh is allowed only when the app bar is fully expanded, so a
                // downward drag while collapsed scrolls the content instead of refreshing.
                swipeRefresh.isEnabled = canRefresh && verticalOffset == 0

                context?.apply {
                    Utils.fadeView(0f, logoAnimationAlpha, true, rootView.findViewById<AppCompatImageView>(R.id.logoWhite))
                    Utils.fadeView(0f, logoAnimationAlpha, false, rootView.findViewById<AppCompatImageView>(R.id.logoDark))
                    Utils.fadeView(0f, logoAnimationAlpha, true, castButtonContainer)
                    Utils.fadeView(0f, logoAnimationAlpha, false, castButtonContainerDark)
                    Utils.fadeView(0f, logoAnimationAlpha, false, null, rootView.findViewById<Toolbar>(R.id.toolBar).background)
                    Utils.fadeView(fadePercent, alpha, false, rootView.findViewById(R.id.fade_in_overlay))

                    // The carousel stops advancing once the app bar fully covers it, and resumes
                    // when any part is visible again. Both branches also require isFragmentActive.
                    if (alpha == 1f && isRunningAutoSlide && isFragmentActive) {
                        stopAutoSlideHandler()
                    } else if (alpha < 1f && !isRunningAutoSlide && isFragmentActive) {
                        startAutoSlideHandler()
                    }
                }

                // In explore mode, the mini upgrade bar slides in only at the fully expanded
                // position and slides out at any other offset. The animation runs on every offset
                // change.
                if (isExploreForFree) {
                    if (verticalOffset == 0) {
                        context?.apply{
                            // animate in
                            animateShowOrHide(
                                rootView.findViewById<FrameLayout>(R.id.unlock_premium_mini),
                                View.VISIBLE,
                                R.anim.slide_up)
                        }
                    } else {
                        context?.apply{
                            // animate out
                            animateShowOrHide(
                                rootView.findViewById<FrameLayout>(R.id.unlock_premium_mini),
                                View.INVISIBLE,
                                R.anim.slide_down)
                        }
                    }
                }

            })

        rootView.findViewById<Toolbar>(R.id.toolBar).setOnClickListener { scrollToTop() }
        val coordinator = rootView.findViewById<CoordinatorLayout>(R.id.coordinator)
        val appBar = rootView.findViewById<AppBarLayout>(R.id.parallax_home_top)
        val recyclerView = rootView.findViewById<ViewPortHeightRecyclerView>(R.id.vertical_rv)
        fixAppBarFling(coordinator, appBar, recyclerView)

        handlePopularShowsScroll()


        return rootView
    }

    private fun fixAppBarFling(coordinator: CoordinatorLayout, appBar: AppBarLayout, recyclerView: RecyclerView) {
        // Each touch event on the coordinator is added to the shared VelocityTracker and arms
        // shouldFling. velocityTracker is null until onActivityCreated, so touches before then are
        // not tracked. The return value is whatever the view's own onTouchEvent returns.
        coordinator.setOnTouchListener{ view, motionEvent ->
            velocityTracker?.apply {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                        addMovement(motionEvent)
                        shouldFling = true
                    }
                }
            }
            view.onTouchEvent(motionEvent)
        }

        appBar.apply {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                velocityTracker?.apply {
                    // Velocity is computed in pixels per FLING_VELOCITY_UNITS milliseconds (360),
                    // not per second, so the values passed to fling are scaled by that unit.
                    computeCurrentVelocity(FLING_VELOCITY_UNITS)
                }
                // the app bar is fully collapsed when verticalOffset == -totalScrollRange
                if (appBar.totalScrollRange + verticalOffset == 0) {
                    if (shouldFling) {
                        velocityTracker?.apply {
                            recyclerView.fling(-xVelocity.toInt(), -yVelocity.toInt())
                        }
                    }
                    // Clearing the flag means one armed gesture causes at most one fling, even if
                    // the offset listener fires again at the collapsed position.
                    shouldFling = false
                }
            })
        }

    }

    private fun handlePopularShowsScroll() {
        // These locals are captured by the touch listener, so they keep their values across the
        // events of a gesture and are reset on ACTION_DOWN.
        var xDist = 0f
        var yDist = 0f
        var x = 0f
        var y = 0f
        popularShowsRecyclerView.setOnTouchListener { view, motionEvent ->
            when(motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Refresh is turned off as soon as a touch lands on the horizontal row, so a
                    // sideways swipe cannot start a pull-to-refresh.
                    swipeRefresh.isEnabled = false

                    xDist = 0f
                    yDist = 0f
                    x = motionEvent.x
                    y = motionEvent.y
                }
                MotionEvent.ACTION_MOVE -> {
                    motionEvent.apply {
                        val xDiff = Math.abs(motionEvent.x - x)
                        val yDiff = Math.abs(motionEvent.y - y)
                        xDist += xDiff
                        yDist += yDiff
                        x = motionEvent.x
                        y = motionEvent.y

                        // Example: moving from (100,50) to (130,55) adds 30 to xDist and 5 to
                        // yDist, so the horizontal branch is taken. Nothing in this case turns
                        // refresh back on, so it stays off until ACTION_UP.
                        if (xDist >= yDist) {
                            swipeRefresh.isEnabled = false
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The app bar's bottom equals its height only when its top is at 0, meaning it
                    // is fully expanded. This matches the rule the offset listener uses to allow
                    // refresh.
                    swipeRefresh.isEnabled = requireView().findViewById<AppBarLayout>(R.id.parallax_home_top).height - requireView().findViewById<AppBarLayout>(R.id.parallax_home_top).bottom == 0
                }
            }
            view.onTouchEvent(motionEvent)
        }
    }

    internal fun initFeaturedAsset(mCollectionFeaturedAsset: SonicCollection?) {
        activity?.apply {
            // featuredContent is null when the collection or its items are null. featuredItems
            // starts empty and is passed to the observer together with the collection.
            val featuredContent = mCollectionFeaturedAsset?.items?.toList()
            val featuredItems = ArrayList<SonicCollectionItem>()

            // The config view model is scoped to this fragment, but the observer's lifecycle owner
            // is the host activity, because this inside activity?.apply is the FragmentActivity.
            ViewModelProvider(this@HomeFragment).get(MtodConfigViewModel::class.java).getMtodConfig()
                .observe(
                    this,
                    FeaturedAssetObserver(
                        featuredContent,
                        featuredItems,
                        this@HomeFragment,
                        mCollectionFeaturedAsset
                    )
                )
        }
    }

    internal fun initPopularShows(popularShows: SonicCollection?) {
        // Items without a show are dropped, so showList can be shorter than the collection's item
        // list. A null collection makes the whole method do nothing.
        val showList = popularShows?.items?.mapNotNull { it.show }

        popularShows?.apply {
            popularShowsHeader.text = title
            // A null title becomes an empty header name for the adapter, while the header view
            // receives the title as is.
            popularShowsAdapter.headerDisplayName = title ?: ""
            popularPlaceholder.visibility = View.INVISIBLE


            activity?.apply {
                application?.apply {
                    // Inside application?.apply, this is the Application. The view model is keyed
                    // to this fragment, so it survives configuration changes for this screen.
                    val popularShowsFactory = PopularShowsViewModelFactory(this, "carousel-popular-shows")
                    val viewModel = ViewModelProvider(this@HomeFragment, popularShowsFactory)
                        .get(PopularShowsViewModel::class.java)
                    // The first page is seeded from the collection before the observer is
                    // attached, so PopularShowsObserver starts with these shows.
                    showList?.apply { viewModel.setFirstPageTo(this.toMutableList()) }
                    userViewModel.userIp.observe(viewLifecycleOwner, PopularShowsObserver(viewModel, this@HomeFragment, showList))
                }
            }
        }
    }

    private var shouldFling = false
    /**
     * The tracker is obtained in onActivityCreated and recycled in onDestroy. Its velocity is read
     * by the app bar listener inside fixAppBarFling.
     */
    internal var velocityTracker: VelocityTracker? = null
    override fun onDestroy() {
        super.onDestroy()
        velocityTracker?.apply { recycle() }
    }

    private var currentOrientation = -1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.apply {
            // These providers use the activity as owner, so the view models are shared with the
            // activity and with any other fragment that requests them the same way.
            userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
            homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
            subscriptionViewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
            (this as MainActivity).coverSplashLogo()
            loadData(this)
            userViewModel.userIp.observe(viewLifecycleOwner, BelsarioIpObserver(this))
            currentOrientation = resources.configuration.orientation
        }
        // Any earlier tracker is recycled before a new one is obtained, so a repeated
        // onActivityCreated does not leak one.
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain()

        prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The Play services check runs only when the stored casting-blocked flag is set.
        if (prefs.getBoolean("chromecast_blocked_by_play_services", false)) {
            val apiAvailability = GoogleApiAvailability.getInstance()
            val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
            val isUserRecoverableError = apiAvailability.isUserResolvableError(resultCode)
            val okToAskUser = prefs.getBoolean("ok_to_ask_for_play_services_fix", true)
            promptCount = prefs.getInt("play_services_prompts_shown", 0)
            if (isUserRecoverableError) {
                if (okToAskUser) {
                    requestUserAction(apiAvailability, resultCode)
                    // requestUserAction has already incremented the count. Starting from 0,
                    // prompts are shown at stored counts 0, 1 and 2, and after the third the flag
                    // stops further asking.
                    if (promptCount >= 3) {
                        prefs.edit().putBoolean("ok_to_ask_for_play_services_fix", false).apply()
                    }
                }
            } else {
                // The explanation is marked as seen only when OK is tapped. Dismissing the dialog
                // any other way leaves the flag unset, so it appears again on the next
                // onActivityCreated.
                if (!prefs.getBoolean("chromecast_permanent_failure_has_been_explained", false)) {
                    context?.apply{
                        AlertDialog.Builder(this, R.style.AlertDialogCustom).setMessage(R.string.unresolvable_casting_issue).setPositiveButton(android.R.string.ok) { dialog, which ->
                            prefs.edit().putBoolean("chromecast_permanent_failure_has_been_explained", true).apply()
                        }.show()
                    }
                }
            }
        }
    }

    private lateinit var prefs: SharedPreferences
    private var promptCount = 0

    private fun requestUserAction(apiChecker: GoogleApiAvailability, resultCode: Int) {
        context?.apply{
            // Yes opens Play services' own resolution dialog with the casting request code. No
            // turns off future prompts.
            AlertDialog.Builder(this, R.style.AlertDialogCustom).setMessage(R.string.ask_to_fix_play_services).setCancelable(true).setPositiveButton(R.string.yes) { dialog, which -> apiChecker.getErrorDialog(activity, resultCode, Constants.RequestCodes.FIX_CASTING_REQUEST_CODE, DialogCancelListener()).show() }.setNegativeButton(R.string.no) { dialog, which ->
                prefs.edit().putBoolean("ok_to_ask_for_play_services_fix", false).apply()
            }.show()
            // The count goes up each time the prompt is shown, whatever the answer, and is saved
            // right away so the limit holds across launches.
            promptCount++
            prefs.edit().putInt("play_services_prompts_shown", promptCount).apply()
        }
    }

    private fun loadData(mActivity: FragmentActivity) {
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates when the
        // fragment's view is destroyed.
        userViewModel.userIp.observe(viewLifecycleOwner, LoadDataObserver(this, mActivity))
    }

    private fun reloadData() {
        Timber.i("EXPIRE: reloadData")
        // The screen scrolls to the top first, so the refreshed content is seen from the start and
        // the expanded app bar allows refresh again.
        scrollToTop()

        // The testing helper is marked as refreshing before the view model is asked to refresh.
        testingHelper.isRefreshing = true

        // The free-user state is read at call time and passed to the view model's refresh.
        homeViewModel.refreshHome(userViewModel.isFreeUser())
    }

    fun scrollToTop() {
        // The vertical list, its nested scroll container and the app bar are each reset, because
        // each keeps its own scroll position. requireView throws if the fragment has no view.
        rootView.findViewById<ViewPortHeightRecyclerView>(R.id.vertical_rv).scrollToPosition(0)
        rootView.findViewById<NestedScrollView>(R.id.list_of_rvs).scrollTo(0, 0)
        requireView().findViewById<AppBarLayout>(R.id.parallax_home_top).setExpanded(true)
    }

    override fun onStop() {
        super.onStop()
        // The timer is also cancelled here, in addition to onPause.
        stopAutoSlideHandler()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    private var isExploreForFree = false

    private val FLING_VELOCITY_UNITS = 360

    /**
     * This flag is checked both when the view is created and on every app bar offset change.
     */
    private val canRefresh = true

    /**
     * The testing helper is read and updated by onResume and reloadData, and its ignore flag is
     * cleared after the first skipped onResume.
     */
    internal var testingHelper = NestedCollectionsRefreshTestingHelper()
}
