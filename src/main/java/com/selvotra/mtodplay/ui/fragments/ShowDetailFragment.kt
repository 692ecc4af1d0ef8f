/*
 * Shows the detail screen for one show: header artwork, logo or name, a trimmed description,
 * bookmark and cast buttons, a pager of seasons, and a play button for the last watched episode.
 * onCreateView binds the views and ties their fading to the collapsing app bar. onActivityCreated
 * gets view models and takes the show from the arguments or fetches it by id, then hands it to
 * processShowForUI, which builds the bookmark driver, metadata, season pager and continue-watching
 * observer. Page-view analytics are counted on each resume and only sent by flushPageViewStack
 * once season data and continue-watching data have both arrived. The @Subscribe methods handle
 * EventBus messages about bookmarks, the player and watch-next refreshes.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavDirections
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.selvotra.mtodplay.MyApplication
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.poster
import com.selvotra.mtodplay.api.restapi.logo
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import com.selvotra.mtodplay.bookmarks.BookmarkManager
import com.selvotra.mtodplay.bookmarks.BookmarkState
import com.selvotra.mtodplay.messages.BookmarkShowResponse
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.RefreshWatchNextVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.adapters.SeasonAdapter
import com.selvotra.mtodplay.ui.extensions.deeplinkCampaignConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkDiscoverCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkPromoConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkVideoShowCheck
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.viewmodels.LastWatchedVideoViewModel
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import com.selvotra.mtodplay.ui.viewmodels.ShowDetailViewModel
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import java.util.Locale
import jp.wasabeef.glide.transformations.CropTransformation
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Fallback padding, in characters, for the trimmed description when the
 * description_more_button_padding resource can't be read because the context is null.
 */
private const val HALF_LINE = 5

/**
 * Supplies both media route buttons and the tablet-only navigation directions to
 * CastSupportFragment through the overrides below.
 */
class ShowDetailFragment : CastSupportFragment() {

    private lateinit var rootView: View

    /**
     * Set only in processShowForUI, when the show has season numbers and a context is present;
     * reportPageView checks isInitialized before using it.
     */
    internal lateinit var seasonAdapter: SeasonAdapter

    /**
     * One of the two gates in flushPageViewStack; it becomes true once the season pager has been
     * built.
     */
    private var hasSeasonData = false
    internal var show: SonicShow? = null
    /**
     * Season of the last continue-watching video handled, so the pager jumps only when that season
     * changes and a repeat emission for the same season leaves the user's chosen tab alone.
     */
    private var previousSeason: Int? = null
    /**
     * Set just before a programmatic page change, so onPageSelected skips one analytics report and
     * flushPageViewStack holds back until that change has been seen.
     */
    private var isSwitchingSeasonsAutomatically = false
    private var more = ""
    private lateinit var ellipsis: String
    private var summaryLineCount = 2
    /**
     * The active pre-draw listener is kept so it can be removed before a new one is added, and
     * after it has trimmed the text once.
     */
    private var descriptionPredrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private lateinit var mtodConfigViewModel: MtodConfigViewModel
    private lateinit var userViewModel: UserViewModel
    private lateinit var lastWatchedVideoViewModel: LastWatchedVideoViewModel
    /**
     * Stays -1 until onActivityCreated reads the logo width dimension; the logo request in
     * processShowMetada passes it as the load width.
     */
    private var showLogoWidth: Int = -1

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var metaDataLayout: ConstraintLayout

    /**
     * The two layers of the toolbar navigation icon, assigned in onCreateView; every fade call
     * uses them unchecked, so the layout must give the toolbar a two-layer icon.
     */
    private lateinit var grayCaret: Drawable
    private lateinit var whiteCaret: Drawable

    private lateinit var castButtonContainer: View
    private lateinit var castButtonContainerContrasting: View
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var mediaRouteButtonContrasting: MediaRouteButton

    private lateinit var continueWatchingButton: MaterialButton

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout

    private lateinit var bookmarkButton: AppCompatToggleButton
    private lateinit var bookmarkButtonContrasting: AppCompatToggleButton
    private lateinit var closeButton: ImageView

    private lateinit var toolBar: Toolbar
    private lateinit var toolBarTitle: AppCompatTextView

    private lateinit var geoblockOverlay: LinearLayout
    private lateinit var showDescription: AppCompatTextView

    private lateinit var bookmarkManager: BookmarkManager
    private lateinit var showDetailViewModel: ShowDetailViewModel

    /**
     * Read from a resource in onCreateView and passed as the first argument to every fadeView
     * call.
     */
    private var noFadePercent = 0.0f
    private var hasContinueWatchingData = false
    /**
     * Counts resumes that still need a page-view report; flushPageViewStack sends one report per
     * count and drops it to zero. For example, two resumes before the data arrives give two
     * reports.
     */
    private var pageResumesToReport = 0
    /**
     * Collapse fraction of the app bar from 0 to 1; for example, an offset of -150 with a
     * totalScrollRange of 300 gives 0.5.
     */
    private var amountScrolledBy = 0.0f
    private var isExploreForFree = false
    private lateinit var bookmarkButtonDriver: BookmarkButtonDriver

    /**
     * Season numbers in ascending order; this list is handed to SeasonAdapter, and
     * loadLastWatchedVideo takes a season's index in it as the pager position.
     */
    private val orderedSeasons = ArrayList<Int>()

    /**
     * Empty until the arguments supply an id; the fetch path in onActivityCreated requests the
     * show with this value.
     */
    internal var showId = ""
    /**
     * Untrimmed description text; tapping the description wrapper puts it back into the view.
     */
    private var fullDescription: String? = null
    private var scrollRange = 0

    /**
     * Expands the app bar, then asks the pager's adapter for the fragment at the current position
     * and scrolls it up. The lookup is posted to the pager so it runs after the current click
     * handling has finished.
     */
    private fun scrollToTop() {
        appBarLayout.setExpanded(true)
        viewPager.post {
            // A pager with no adapter yields null here, which the null branch below handles.
            val lastFragment = viewPager.adapter?.instantiateItem(viewPager, viewPager.currentItem)
            when (lastFragment) {
                is EpisodeChooserFragment -> {
                    lastFragment.scrollToTop()
                }
                null -> {
                    // No season adapter yet, so there is no page to scroll.
                }
                else -> {
                    // Every page the season adapter serves must be an EpisodeChooserFragment; any
                    // other page type crashes a toolbar tap.
                    throw IllegalArgumentException("unknown fragment: $lastFragment")
                }
            }
        }
    }

    /**
     * The driver is told on the UI thread because it changes button views. The response is dropped
     * when the fragment has no activity.
     */
    @Subscribe
    fun handleBookmarkShowResponse(bookmarkShowResponse: BookmarkShowResponse) {
        activity?.let {
            it.runOnUiThread {
                bookmarkButtonDriver.updateBookmarkState(bookmarkShowResponse.isBookmarked)
            }
        }
    }

    /**
     * loadLastWatchedVideo posts this event before its play request, so continue-watching taps are
     * tracked here as well.
     */
    @Subscribe
    fun processUserClickedAVideoThumbnail(userClickedAVideoThumbnail: UserClickedAVideoThumbnail) {
        AnalyticsManager.trackUserClickedAVideoThumbnail(context)
    }

    /**
     * Closing the player counts as a fresh view of this page, reported for the season on the
     * current page.
     */
    @Subscribe
    fun handleExitPlayer(request: ExitVideoPlayerRequest) {
        Timber.v("MINI: handleExitPlayer() for Show Detail")
        reportPageView()
    }

    /**
     * Asks again for the show's last watched video, keyed by alternateId, so the continue-watching
     * observer set up in processShowForUI can update the button; nothing happens before the show
     * is known.
     */
    @Subscribe
    fun handleRefreshWatchNextVideoRequest(refreshWatchNextVideoRequest: RefreshWatchNextVideoRequest) {
        show?.let {
            lastWatchedVideoViewModel.retrieveLastWatchedVideoOfShowAsync(it.alternateId)
        }
    }

    /**
     * Both the white button and its contrasting twin are returned, because the app bar fade shows
     * one or the other.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> = listOf(mediaRouteButton, mediaRouteButtonContrasting)

    /**
     * Only tablets get directions, and they use the no-animation action carrying showId and show;
     * phones and a missing context give null.
     */
    override fun getSelfNavDirections(): NavDirections? {
        var selfNavDirections: NavDirections? = null

        context?.let {
            if (Utils.isTablet(it)) {
                selfNavDirections = ShowsFragmentDirections.actionToShowDetailFragmentNoAnimation(showId, show)
            }
        }

        return selfNavDirections
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.show_detail, container, false)

        geoblockOverlay = rootView.findViewById(R.id.geoblockOverlay)
        closeButton = rootView.findViewById(R.id.closeButton)
        castButtonContainer = rootView.findViewById(R.id.media_route_button_white_layout)
        castButtonContainerContrasting = rootView.findViewById(R.id.media_route_button_layout)
        mediaRouteButton = rootView.findViewById(R.id.media_route_button_white)
        mediaRouteButtonContrasting = rootView.findViewById(R.id.media_route_button)
        viewPager = rootView.findViewById(R.id.categoryViewPager)
        tabLayout = rootView.findViewById(R.id.categoryTabLayout)
        toolBar = rootView.findViewById(R.id.toolBar)
        toolBarTitle = rootView.findViewById(R.id.toolbarTitle)
        appBarLayout = rootView.findViewById(R.id.appBarLayout)
        metaDataLayout = rootView.findViewById(R.id.show_detail_metadata_layout)
        bookmarkButton = rootView.findViewById(R.id.bookmark)
        bookmarkButtonContrasting = rootView.findViewById(R.id.bookmark_contrasting)
        continueWatchingButton = rootView.findViewById(R.id.continue_watching_button)
        showDescription = rootView.findViewById(R.id.showDescription)

        // Hidden until showGeoblockMessage reveals it.
        geoblockOverlay.isGone = true
        // Tapping the description raises maxLines to 200 and swaps the trimmed, spanned text for
        // the full plain text, so the whole description is shown.
        rootView.findViewById<FrameLayout>(R.id.description_wrapper).setOnClickListener {
            showDescription.maxLines = 200
            showDescription.text = fullDescription
        }
        // The navigation icon must be a LayerDrawable with the gray caret at layer 0 and the white
        // one at layer 1; any other drawable fails the cast.
        rootView.findViewById<Toolbar>(R.id.toolBar).let {
            val navigationIcon = it.navigationIcon
            if (navigationIcon != null) {
                val navigationIconLayer = navigationIcon as LayerDrawable
                grayCaret = navigationIconLayer.getDrawable(0)
                whiteCaret = navigationIconLayer.getDrawable(1)
            }
        }
        rootView.findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // A tap on the toolbar body, as distinct from the navigation icon, returns the header and
        // the current season list to the top.
        rootView.findViewById<Toolbar>(R.id.toolBar).setOnClickListener {
            scrollToTop()
        }

        context?.let {
            // TypedValue.float reads the raw data as a float, so the resource must be stored as a
            // float value rather than a dimension with units.
            noFadePercent = TypedValue().apply { it.resources?.getValue(R.dimen.no_fade_percent, this, true) }.float
        }

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, giving a
        // fraction from 0 to 1. Each pair (toolbar and tab backgrounds, bookmark buttons, cast
        // containers, carets) gets opposite boolean flags for the same fraction, so its two
        // members are faded in opposite directions.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            amountScrolledBy = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            // No fading happens while the fragment is detached from a context.
            if (context != null) {
                Utils.fadeView(noFadePercent, amountScrolledBy, true, null, toolBar.background)
                Utils.fadeView(noFadePercent, amountScrolledBy, false, null, tabLayout.background)
                Utils.fadeView(noFadePercent, amountScrolledBy, false, toolBarTitle)
                Utils.fadeView(noFadePercent, amountScrolledBy, true, metaDataLayout)
                Utils.fadeView(noFadePercent, amountScrolledBy, false, bookmarkButtonContrasting)
                Utils.fadeView(noFadePercent, amountScrolledBy, true, bookmarkButton)
                Utils.fadeView(noFadePercent, amountScrolledBy, false, castButtonContainerContrasting)
                Utils.fadeView(noFadePercent, amountScrolledBy, true, castButtonContainer)
                Utils.fadeView(noFadePercent, amountScrolledBy, false, null, grayCaret)
                Utils.fadeView(noFadePercent, amountScrolledBy, true, null, whiteCaret)
            }
        })

        context?.let {
            // Read once when the view is created; it turns off the bookmark feature and limits
            // continue-watching to videos in the "Free" package.
            isExploreForFree = SharedPrefsHandler(it).getIsExploring()
        }

        return rootView
    }

    /**
     * Order matters: the deeplink checks run first, then this resume is counted and flushed, the
     * carets are restored from the full fade onPause gave them, the last watched video is
     * requested again, and phones are held in portrait.
     */
    override fun onResume() {
        super.onResume()
        deeplinkDiscoverCheck()
        deeplinkPromoConfigCheck()
        deeplinkVideoShowCheck()
        // The count is raised before the flush, so a resume after all data has loaded is reported
        // at once, while an early resume waits in the counter.
        pageResumesToReport++
        flushPageViewStack()
        // Reapplies the fade for the current scroll position, undoing onPause, which faded both
        // carets with a fraction of 1.0.
        Utils.fadeView(noFadePercent, amountScrolledBy, false, null, grayCaret)
        Utils.fadeView(noFadePercent, amountScrolledBy, true, null, whiteCaret)

        // On the first resume the show may still be loading; processShowForUI starts observing the
        // same data once it arrives.
        show?.let { lastWatchedVideoViewModel.retrieveLastWatchedVideoOfShowAsync(it.alternateId) }

        deeplinkCampaignConfigCheck()

        // Phones are locked to portrait on this screen
        activity?.let {
            if (!Utils.isTablet(it)) {
                Timber.d("MINI: PORTRAIT orientation")
                it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Fades both carets with a full 1.0 fraction and the false flag while the screen is paused;
     * onResume restores them.
     */
    override fun onPause() {
        super.onPause()

        if (context != null) {
            Utils.fadeView(noFadePercent, 1.0f, false, null, grayCaret)
            Utils.fadeView(noFadePercent, 1.0f, false, null, whiteCaret)
        }
    }

    /**
     * Builds the screen from a show. It is called from onActivityCreated, either straight away or
     * after a fetch. The bookmark state starts from the show's isFavorite (null counts as false),
     * and any local override in MyApplication.favoriteHelper for this show id replaces it.
     */
    internal fun processShowForUI(show: SonicShow) {
        var isBookmarked = show.isFavorite ?: false
        activity?.application?.let {
            if (it is MyApplication) {
                it.favoriteHelper.allShowOverrides.value?.let {
                    it[show.id]?.isFavorite?.let {
                        isBookmarked = it
                    }
                }
            }

        }
        // One driver keeps both bookmark buttons in step; while exploring for free the feature is
        // unavailable, so a tap upsells.
        bookmarkButtonDriver = BookmarkButtonDriver(showId,
            null,
            null,
            null,
            listOf(bookmarkButton, bookmarkButtonContrasting),
            if (isBookmarked) BookmarkState.BOOKMARKED else BookmarkState.NOT_BOOKMARKED,
            isFeatureAvailable = !isExploreForFree)
        // Pushes the resolved state to the buttons at once, in addition to passing it to the
        // constructor.
        bookmarkButtonDriver.updateBookmarkState(isBookmarked)

        // The name is used as it stands.
        processShowMetada(show)

        // A show with no season numbers gets no pager, so hasSeasonData stays false and queued
        // page views are never flushed. For example, seasons [3, 1, 2] become pages for 1, 2 and
        // 3.
        show.seasonNumbers?.sorted()?.let { sortedSeasonsList ->
            orderedSeasons.clear()
            orderedSeasons.addAll(sortedSeasonsList)

            context?.let {
                seasonAdapter = SeasonAdapter(childFragmentManager, it, show.id, orderedSeasons)
                viewPager.adapter = seasonAdapter
                // Only onPageSelected does anything: it swallows the one selection caused by an
                // automatic season switch and reports every selection the user makes.
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        if (isSwitchingSeasonsAutomatically) {
                            isSwitchingSeasonsAutomatically = false
                        } else {
                            reportPageView()
                        }
                    }
                })
                hasSeasonData = true
                flushPageViewStack()

                tabLayout.setupWithViewPager(viewPager)
            }
        }

        // Hidden until the observer below delivers a qualifying last watched video; a null
        // emission leaves it hidden.
        continueWatchingButton.isGone = true
        // Observed for the view's lifetime. In explore-for-free mode, only videos whose packages
        // contain "Free" are loaded into the button.
        lastWatchedVideoViewModel.getLastWatchedVideoOfShow(show.alternateId).observe(viewLifecycleOwner, Observer {
            it?.let { video ->
                isExploreForFree.let {
                    if (it.not() || video.packages.contains("Free"))
                        loadLastWatchedVideo(video)
                }
            }
        })
    }

    /**
     * Moves the pager to the video's season once per season change, then sets up the play button.
     * For example, with orderedSeasons [1, 2, 4] and a video from season 4, indexOf gives 2 and
     * the pager moves to page 2 unless it is already there; a season missing from the list gives
     * -1 and no move.
     */
    private fun loadLastWatchedVideo(video: SonicVideo) {
        if (previousSeason != video.seasonNumber) {
            previousSeason = video.seasonNumber
            orderedSeasons.indexOf(video.seasonNumber).let {
                if (it >= 0 && viewPager.currentItem != it) {
                    // The flag must be set before currentItem is assigned, because ViewPager calls
                    // onPageSelected during that assignment. The check on currentItem keeps the
                    // flag from being left set when no selection would fire.
                    isSwitchingSeasonsAutomatically = true
                    viewPager.currentItem = it
                    viewPager.scrollTo(0, 0)
                }
            }
        }
        context?.let {
            val episodePrefixAbr = it.getString(R.string.episode_prefix_abbreviated)
            val seasonPrefixAbr = it.getString(R.string.season_prefix_abbreviated)
            // Label is the play string plus the abbreviated season and episode text from
            // PostProcessors; a missing number is passed as -1.
            continueWatchingButton.text = it.getString(R.string.play) + " " +
                    PostProcessors.getAbbreviatedSeasonAndEpisodeString(video.episodeNumber ?: -1, video.seasonNumber ?: -1, seasonPrefixAbr, episodePrefixAbr)
            continueWatchingButton.isVisible = true
            continueWatchingButton.setOnClickListener {
                // The start position is the server viewing history position, or 0 without one, and
                // a local playPosition override for the video wins. For example, a history of
                // 120000 and an override of 90000 start playback at 90000.
                var startingPosition = video.viewingHistory?.position ?: 0L
                activity?.application?.let {
                    if (it is MyApplication) {
                        it.favoriteHelper.allVideoOverrides.value.let {
                            it?.get(video.id)?.let {
                                it.playPosition?.let {
                                    startingPosition = it
                                }
                            }
                        }
                    }
                }

                val videoPlayerParams = VideoParameters.buildSonic(
                        hlsUrl = null,
                        video = video,
                        seasonAbbreviation = seasonPrefixAbr,
                        episodeAbbreviation = episodePrefixAbr,
                        skipToMilliSecond = startingPosition)
                // The thumbnail-click event goes out first so the analytics handler above records
                // the tap, then the play request follows.
                EventBus.getDefault().post(UserClickedAVideoThumbnail())
                EventBus.getDefault().post(PlayVideoRequest(videoPlayerParams))
            }
        }

        // Continue-watching data counts as arrived only if the seasons are already set up;
        // otherwise the flag waits for a later emission.
        if (hasSeasonData) {
            hasContinueWatchingData = true
        }
        flushPageViewStack()
    }

    /**
     * ShowDetailViewModel is scoped to this fragment, while the config, user and last-watched view
     * models are scoped to the activity and shared with it. Each new user IP is copied into the
     * bookmark manager and the last-watched view model. The show then comes from the arguments or
     * is fetched by id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let {
            // The "more" label is capitalised in the default locale before it goes into the
            // trimmed description.
            more = it.getString(R.string.more).capitalize(Locale.getDefault())
            ellipsis = it.getString(R.string.ellipsis)
            showLogoWidth = it.resources.getDimensionPixelSize(R.dimen.SHOW_logo_size_width)
            bookmarkManager = BookmarkManager(it)
        }

        // Falls back to two summary lines when there is no context to read the integer resource.
        summaryLineCount =
                context?.resources?.getInteger(R.integer.show_description_text_summary_max_lines) ?: 2

        scrollRange = metaDataLayout.height

        showDetailViewModel = ViewModelProvider(this).get(ShowDetailViewModel::class.java)
        activity?.let {
            mtodConfigViewModel = ViewModelProvider(it).get(MtodConfigViewModel::class.java)
            userViewModel = ViewModelProvider(it).get(UserViewModel::class.java)
            lastWatchedVideoViewModel = ViewModelProvider(it).get(LastWatchedVideoViewModel::class.java)
            userViewModel.userIp.observe(viewLifecycleOwner, Observer {
                bookmarkManager.requestingIp = it
                lastWatchedVideoViewModel.requestingIp = it
            })
        }

        arguments?.let { args ->
            ShowDetailFragmentArgs.fromBundle(args).let { passedInArgs ->
                showId =  passedInArgs.showId
                if (showId == "") {
                    showId = args.getString("showId", "")
                }

                show = passedInArgs.show
                if (show == null) {
                    // When the generated args give no show, a serializable under the raw "show"
                    // key is cast to SonicShow.
                    args.getSerializable("show")?.let { serializableShow ->
                        show = serializableShow as SonicShow
                    }
                }
            }
        }

        if (show != null) {
            Timber.d("SD: full show passed in; using it")
            processShowForUI(show!!)
        } else {
            Timber.d("SD: only showID passed in; fetching full show")
            // The fetch waits for the user's IP. Each IP emission sets the requesting IP and
            // starts a new getShow observation, and a null result is treated as geoblocked.
            userViewModel.userIp.observe(viewLifecycleOwner, Observer {
                showDetailViewModel.requestingIp = it;
                showDetailViewModel.getShow(showId).observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        show = it
                        processShowForUI(it)
                    } else {
                        showGeoblockMessage()
                    }
                })
            })
        }
    }

    /**
     * Replaces the screen with the geoblock overlay and hides the app bar. The gray caret is faded
     * with a 0 fraction, and the close button backs out through the activity.
     */
    internal fun showGeoblockMessage() {
        geoblockOverlay.isVisible = true
        appBarLayout.isGone = true
        activity?.let { mActivity ->
            Utils.fadeView(noFadePercent, 0.0f, true, null, grayCaret)
            closeButton.setOnClickListener {
                mActivity.onBackPressed()
            }
        }
    }

    /**
     * Synchronized on the fragment. It reports nothing until both data flags are set and no
     * automatic season switch is pending, then sends one report per queued resume and leaves the
     * counter at zero.
     */
    @Synchronized
    private fun flushPageViewStack() {
        if (hasContinueWatchingData && hasSeasonData && !isSwitchingSeasonsAutomatically) {
            while (pageResumesToReport > 0) {
                reportPageView()
                pageResumesToReport--
            }
        }
    }

    /**
     * Takes the season for the pager's current position from seasonAdapter.allSeasons; nothing is
     * sent before a show and an adapter exist.
     */
    private fun reportPageView() {
        show?.let { show ->
            if (this::seasonAdapter.isInitialized) {
                // The season comes from the current page; getOrNull reports nothing when no page
                // maps to a season.
                seasonAdapter.allSeasons.getOrNull(viewPager.currentItem)?.let { season ->
                    AnalyticsManager.trackShowDetailContentView(
                        showName = show.name,
                        season = season.toString()
                    )
                }
            }
        }
    }

    /**
     * Records the show-page open, then fills in artwork, logo or name, toolbar title and
     * description. It calls requireView, so it must run after the view has been created.
     */
    private fun processShowMetada(show: SonicShow) {
        AnalyticsManager.trackOpenedShowPage(show = show)

        context?.let { ctx ->
            val width = ctx.resources.getInteger(R.integer.show_image_width)
            val height = ctx.resources.getInteger(R.integer.show_detail_image_height)
            val topCenterTransform =
                CropTransformation(width, height, CropTransformation.CropType.TOP)

            var thumbnailTarget: Target<Drawable?>? = null
            // A layout that has the tablet thumbnail view gets the poster with the top crop; with
            // no such view or no poster, the target stays null and the vertical card goes into the
            // mobile thumbnail view.
            val showThumbnailTablet = requireView().findViewById<AppCompatImageView>(R.id.showThumbnailTablet)
            if (showThumbnailTablet != null) {
                show.poster?.let {
                    thumbnailTarget = showThumbnailTablet.loadImage(
                        it.src,
                        width = width,
                        postLoadOptions = RequestOptions.bitmapTransform(topCenterTransform),
                        context = ctx
                    )
                }
            }

            if (thumbnailTarget == null) {
                // No tablet thumbnail was loaded - fall back to the mobile one
                show.verticalCard?.let {
                    requireView().findViewById<AppCompatImageView>(R.id.showThumbnailMobile)
                        .loadImage(
                            baseUrl = it.src,
                            width = width,
                            context = ctx
                        )
                }
            }

            val showLogo = requireView().findViewById<AppCompatImageView>(R.id.showLogo)
            val showName = requireView().findViewById<CaseAdjustedTextView>(R.id.showName)

            // With a logo, the Glide listener decides what is shown: a failed load shows the name
            // and hides the logo, and a successful one does the reverse. With no logo, the name is
            // shown directly.
            if (showLogo != null && showName != null) {
                var userDataAssignedForShowName = false

                show.logo?.let {
                    showLogo.loadImage(
                        baseUrl = it.src,
                        width = showLogoWidth,
                        context = ctx,
                        listener = object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                requireView().findViewById<CaseAdjustedTextView>(R.id.showName)?.let {
                                    it.text = show.name
                                }
                                requireView().findViewById<CaseAdjustedTextView>(R.id.showName)?.let {
                                    it.visibility = View.VISIBLE
                                }
                                requireView().findViewById<AppCompatImageView>(R.id.showLogo)?.let {
                                    it.visibility = View.GONE
                                }
                                return false;               //false to propagate to other listeners
                            }
                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                requireView().findViewById<CaseAdjustedTextView>(R.id.showName)?.let {
                                    it.visibility = View.GONE
                                }
                                requireView().findViewById<AppCompatImageView>(R.id.showLogo)?.let {
                                    it.visibility = View.VISIBLE
                                }
                                return false;               //false to propagate to other listeners
                            }
                        })
                    // Marks that the logo listener now owns the choice between logo and name, so
                    // the block below is skipped.
                    userDataAssignedForShowName = true
                }

                if (!userDataAssignedForShowName) {
                    requireView().findViewById<CaseAdjustedTextView>(R.id.showName)?.let {
                        it.text = show.name
                    }
                    requireView().findViewById<CaseAdjustedTextView>(R.id.showName)?.let {
                        it.visibility = View.VISIBLE
                    }
                    requireView().findViewById<AppCompatImageView>(R.id.showLogo)?.let {
                        it.visibility = View.GONE
                    }
                }
            }
        }

        // The toolbar title is always the plain name, whichever of logo or name the header shows.
        toolBarTitle.text = show.name

        // LONG description
        requireView().findViewById<FrameLayout>(R.id.description_wrapper).visibility = View.GONE
        try {
            if (show.description?.isNotEmpty() == true) {
                requireView().findViewById<FrameLayout>(R.id.description_wrapper).visibility = View.VISIBLE
                fullDescription =
                    if (show.longDescription.isNullOrEmpty()) show.description else show.longDescription
                showDescription.text = fullDescription
                setupDescriptionPredrawListener()
            }
        } catch (uninitializedPropertyAccessException: UninitializedPropertyAccessException) {
            // Views not initialized yet; skip the description
        }
    }

    /**
     * Removes any earlier listener, limits the view to the summary line count, and adds a pre-draw
     * listener. That listener rewrites the text once, as a trimmed prefix, the ellipsis, a space
     * and a red "more". It then removes itself; until then it checks again on each frame.
     */
    private fun setupDescriptionPredrawListener() {
        descriptionPredrawListener?.let {
            showDescription.viewTreeObserver.removeOnPreDrawListener(it)
            descriptionPredrawListener = null
        }

        showDescription.maxLines = summaryLineCount

        descriptionPredrawListener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                fullDescription?.let { description ->
                    // wait until the lines are calculated
                    if (showDescription.lineCount >= summaryLineCount) {
                        showDescription.layout?.let { layout ->
                            val ellipseCount = layout.getEllipsisCount(summaryLineCount - 1)
                            if (ellipseCount > 0 && ellipseCount < description.length - 1) {
                                val nudgeRoom =
                                    context?.resources?.getInteger(R.integer.description_more_button_padding)
                                        ?: HALF_LINE
                                // For example, a 300-character description with an ellipsis count
                                // of 40, an ellipsis of length 1, "more" of length 4 and padding 5
                                // drops 50 characters, leaving a 250-character prefix.
                                val charsToDrop =
                                    ellipseCount + ellipsis.length + more.length + nudgeRoom
                                val substringLength = description.length - charsToDrop

                                // With a prefix of one character or less the text is left as it
                                // is, and the listener stays in place to try again on the next
                                // frame.
                                if (substringLength > 1) {
                                    // Cut the text to leave room for the ellipsis and "more"
                                    val trimmedDescription =
                                        description.substring(0, substringLength).trim()

                                    val newDescription =
                                        SpannableStringBuilder(trimmedDescription).apply {
                                            append(ellipsis)
                                            append(" ")
                                            // start is the index just past the ellipsis and space,
                                            // so inserting there appends "more", and the red span
                                            // covers exactly its characters.
                                            val start = this.lastIndex + 1
                                            insert(start, more)
                                            setSpan(
                                                ForegroundColorSpan(Color.RED),
                                                start,
                                                start + more.length,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }

                                    showDescription.text = SpannableString.valueOf(newDescription)

                                    // Now that we have done this once, we don't want to continue
                                    showDescription.viewTreeObserver.removeOnPreDrawListener(this)
                                    descriptionPredrawListener = null
                                }
                            }
                        }
                    }
                }
                // Returning true lets every frame draw, whether or not the text was rewritten.
                return true;
            }
        }
        showDescription.viewTreeObserver.addOnPreDrawListener(descriptionPredrawListener)
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so showId stays empty and show null unless
         * arguments are set before the fragment is added.
         */
        fun newInstance() = ShowDetailFragment()
    }
}
