/*
 * Hosts the app's single-activity UI: a navigation host for screens, a separately attached video
 * player, and four bottom-sheet menus that share one dimming overlay. Most behavior is driven by
 * EventBus messages, so fragments post requests and this activity navigates, shows menus or
 * modals, and tracks whether the player covers the window. That covering flag decides the phone
 * orientation and is re-broadcast on each change. Deep links arrive through onNewIntent or the
 * Branch session started in onStart, and the parsed ids are written to shared preferences for
 * later screens to read. onCreate must finish assigning the lateinit fields before any subscriber
 * method touches them.
 */
package com.selvotra.mtodplay.ui.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.net.Uri
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.messages.ClearUserDataOverrides
import com.selvotra.mtodplay.messages.ClickUnlockPremium
import com.selvotra.mtodplay.messages.CloseUpNextOverlayMenuRequest
import com.selvotra.mtodplay.messages.OpenUpNextOverlayMenuRequest
import com.selvotra.mtodplay.messages.UpNextItemClick
import com.selvotra.mtodplay.messages.EnterPip
import androidx.core.view.isVisible
import com.selvotra.mtodplay.ui.menus.UpNextMenuHelper
import com.selvotra.mtodplay.databinding.SeasonSelectorMenuBinding
import com.selvotra.mtodplay.messages.DisplaySeasonSelectorMenu
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.ui.menus.SeasonSelectorMenuHelper
import com.selvotra.mtodplay.ui.menus.ShowMenuHelper
import com.selvotra.mtodplay.ui.menus.VideoMenuHelper
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.GoToArticleWebViewFragment
import com.selvotra.mtodplay.messages.GoToGooglePlaySubscriptions
import com.selvotra.mtodplay.messages.GoToLiveCollection
import com.selvotra.mtodplay.messages.GoToPhotoFullscreenFragment
import com.selvotra.mtodplay.messages.GoToPhotoGalleryFragment
import com.selvotra.mtodplay.messages.GoToShowChooserCollection
import com.selvotra.mtodplay.messages.GoToShowCollection
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.messages.MinimizeVideoPlayerRequest
import com.selvotra.mtodplay.messages.RequestExploreForFreeSession
import com.selvotra.mtodplay.ui.StateOverrideHelper
import com.selvotra.mtodplay.ui.dialogs.UpsellModalAlertDialog
import com.selvotra.mtodplay.ui.fragments.ArticleWebviewFragmentArgs
import com.selvotra.mtodplay.ui.fragments.LiveFragmentArgs
import com.selvotra.mtodplay.ui.fragments.PhotoFullscreenFragmentArgs
import com.selvotra.mtodplay.ui.fragments.PhotoGalleryFragmentArgs
import com.selvotra.mtodplay.ui.fragments.ShowChooserFragmentArgs
import com.selvotra.mtodplay.ui.fragments.ShowCollectionFragmentArgs
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import org.greenrobot.eventbus.ThreadMode
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.adobe.marketing.mobile.MobileCore
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.newrelic.agent.android.NewRelic
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodAndroidConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse
import com.selvotra.mtodplay.appupdates.AppUpdateHelper
import com.selvotra.mtodplay.lib.DeepLinkUtils
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.GoBackToSplashPage
import com.selvotra.mtodplay.messages.GoToShowDetail
import com.selvotra.mtodplay.messages.OpenShareChooserVideo
import com.selvotra.mtodplay.messages.PiPModeChanged
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.VideoFragmentCovering
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.alerts.CustomInAppMessageManagerListener
import com.selvotra.mtodplay.ui.extensions.animateShowOrHide
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.hideKeyboard
import com.selvotra.mtodplay.ui.extensions.touchEventCoordinatesContainEditText
import com.selvotra.mtodplay.ui.fragments.VideoFragment
import com.selvotra.mtodplay.ui.video.pip.PipModes
import com.selvotra.mtodplay.ui.viewmodels.MtodConfigViewModel
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import timber.log.Timber

class MainActivity : CastSupportActivity() {

    private lateinit var parentLayout: RelativeLayout
    lateinit var mainBackground: View
    private lateinit var navHostFragment: View
    lateinit var videoFragment: VideoFragment
    private lateinit var appUpdateHelper: AppUpdateHelper
    private lateinit var navController: NavController
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var sharedPrefsHandler: SharedPrefsHandler
    private lateinit var upNextMenuHelper: UpNextMenuHelper
    private lateinit var showMenuHelper: ShowMenuHelper
    private lateinit var videoMenuHelper: VideoMenuHelper
    private lateinit var seasonSelectorMenuHelper: SeasonSelectorMenuHelper

    /**
     * Time and text of the last deep link seen by onNewIntent, used to drop a repeat that arrives
     * within doubleIntentThresholdMillis; -1 means none seen yet.
     */
    private var previousDeeplinkObservedTime = -1L
    private var previousDeeplink = ""

    /**
     * True while the player fills the window rather than sitting as a mini player or being absent;
     * each change made in this class is posted as VideoFragmentCovering, and
     * restorePrePlayerOrientation reads it.
     */
    var isVideoFragmentCovering = false
    /**
     * Campaign and promo ids from the latest onNewIntent link; the Branch callback compares its
     * own campaign id against deeplinkCampaignConfigId to avoid storing the same one twice.
     */
    private var deeplinkCampaignConfigId = ""
    private var deeplinkPromoConfigId = ""

    /**
     * Listeners told when a tap outside every edit text closes the keyboard; see
     * dispatchTouchEvent.
     */
    private val onTouchListeners = mutableListOf<MyOnTouchListener>()

    /**
     * Implemented by screens that must react when dispatchTouchEvent dismisses the keyboard, such
     * as clearing search state of their own.
     */
    interface MyOnTouchListener {
        fun dispatchTouchEventKeyboardClosing(event: MotionEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPrefsHandler = SharedPrefsHandler(this)

        // Phones are locked to portrait from the start; tablets keep the system's orientation, and
        // restorePrePlayerOrientation follows the same tablet check.
        if (!Utils.isTablet(applicationContext)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // A launcher tap on a task that already has this activity beneath the top would stack a
        // second copy, so that copy finishes at once; the return skips registration, layout and
        // helper setup, leaving those lateinit fields unset.
        if (!isTaskRoot) {
            intent.apply {
                if (hasCategory(Intent.CATEGORY_LAUNCHER) && (action == Intent.ACTION_MAIN)) {
                    finish()
                    return
                }
            }
        }

        appUpdateHelper = AppUpdateHelper(this)

        // Check for an app update when this build is below the minimum or soft upgrades are enabled
        val vm: MtodConfigViewModel =
            ViewModelProvider(this).get(MtodConfigViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so it runs on each config emission
        // while started and stops after destruction.
        vm.getMtodConfig().observe(
            this,
            object : Observer<SonicMtodConfigResponse> {
                override fun onChanged(sonicMtodConfigResponse: SonicMtodConfigResponse) {
                    // Worked example: minimumBuildVersion 300 gives 292 < 300, so the update check
                    // runs; with 290 it runs only if softUpgradeEnabled is true.
                    if (292 < sonicMtodConfigResponse.android.minimumBuildVersion
                        || sonicMtodConfigResponse.android.softUpgradeEnabled
                    ) {
                        appUpdateHelper.checkForAppUpdate(sonicMtodConfigResponse.android.minimumBuildVersion)
                    }
                    // When the android config is null the frequency falls back to 1; otherwise
                    // takeoverUIFrequency is stored as is, for example 3.
                    val androidConfig: SonicMtodAndroidConfig? = sonicMtodConfigResponse.android
                    val frequency: Int = androidConfig?.let {
                        sonicMtodConfigResponse.android.takeoverUIFrequency
                    } ?: run {
                        1
                    }
                    sharedPrefsHandler.setShowSubscriptionIssueFrequency(frequency)
                    Timber.d("INSTRUMENTED_TEST: show subscription issue every $frequency runs")
                }
            }
        )

        // Registration happens before the layout and helpers below are assigned, so an event
        // delivered on this thread before onCreate ends would find navController or the menu
        // helpers still unset.
        EventBus.getDefault().register(this)

        setContentView(R.layout.main_activity)

        parentLayout = findViewById(R.id.parent_layout)
        mainBackground = findViewById(R.id.main_background)
        // networkSnackbar is not declared in this class; it is assigned here from the layout for
        // the superclass to use.
        networkSnackbar = findViewById(R.id.network_snack_bar)

        navHostFragment = findViewById(R.id.nav_host_fragment)
        // The host is a FragmentContainerView, whose controller is set only once its fragment has a view.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        val menuBackground = findViewById<View>(R.id.universal_overlay_for_bottom_slider)
        // All four menu helpers receive the same overlay view, which is why onBackPressed checks
        // the up-next sheet's own visibility before asking it to hide.
        upNextMenuHelper = UpNextMenuHelper(this, menuBackground, findViewById(R.id.up_next_overlay_menu))
        // The long-press menus share the options sheet; the season selector has its own.
        showMenuHelper = ShowMenuHelper(this, menuBackground, findViewById(R.id.content_options_menu))
        // The show and video long-press helpers drive one shared options sheet, so only one of
        // them can be displayed at a time.
        videoMenuHelper = VideoMenuHelper(this, menuBackground, findViewById(R.id.content_options_menu))
        seasonSelectorMenuHelper = SeasonSelectorMenuHelper(this, menuBackground,
            SeasonSelectorMenuBinding.bind(findViewById(R.id.season_selector_menu)))

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        if ("YOUR_NEW_RELIC_APP_TOKEN".isNotEmpty()) {
            NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN")
                .withLogLevel(3)
                .start(application)
        }
    }

    /**
     * Hands the result of the in-app update flow to the update helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        appUpdateHelper.handleOnActivityResult(requestCode, resultCode)
    }

    /**
     * Runs on every onStart, not only the first, and measures from whatever init time the
     * preferences hold; a stored value of 0 or less skips logging.
     */
    private fun trackColdStartTime() {
        val launchTime = sharedPrefsHandler.getInitTime()
        if (launchTime > 0L) {
            // Worked example: an init time 2500 ms before now gives timeDiff 2500 and a logged
            // value of 2.5 seconds.
            val timeDiff = System.currentTimeMillis() - launchTime
            val coldStartTimeSec = timeDiff / 1000.0
            val bundle = Bundle()
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, coldStartTimeSec)
            firebaseAnalytics.logEvent("cold_start_time", bundle)
        }
    }

    /**
     * Logs start time, then opens a Branch session whose callback may turn a campaign deep link
     * into stored prefs and a return to the splash page.
     */
    override fun onStart() {
        super.onStart()

        trackColdStartTime()

        val branch = Branch.getInstance()

        // Pass the marketing cloud visitor id on to Branch
        val cloudId: String? = AnalyticsManager.cloudId
        if (cloudId != null && branch != null) {
            // The leading dollar sign is escaped so the Kotlin string holds a literal key rather
            // than a template.
            branch.setRequestMetadata("\$marketing_cloud_visitor_id", cloudId)
        }

        val sessionBuilder =
            Branch.sessionBuilder(this).withCallback(object : Branch.BranchReferralInitListener {
                override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                    if (error == null) {
                        Timber.d("BRANCH SDK - {$referringParams}")
                        referringParams?.let {
                            val deeplink =
                                referringParams.getString(getString(R.string.branch_install_referrer_deep_link_prefix))
                            deeplink?.let {
                                if (deeplink.contains(getString(R.string.deep_link_campaign_prefix))) {
                                    val campaignConfigId =
                                        DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_campaign_prefix)))
                                    // Worked example: if onNewIntent already stored campaign id
                                    // "a1" and Branch reports "a1" again, nothing is written; a
                                    // different id is saved, and if it is not blank the app posts
                                    // GoBackToSplashPage, which exits the player and navigates to
                                    // the entry screen.
                                    if (deeplinkCampaignConfigId != campaignConfigId) {
                                        SharedPrefsHandler(this@MainActivity).setDeepLinkSharedPrefValues(
                                            deepLinkCampaignConfigId = campaignConfigId
                                        )
                                        if (!campaignConfigId.isNullOrBlank()) {
                                            EventBus.getDefault().post(GoBackToSplashPage())
                                        }
                                    }
                                } else {
                                    Timber.e("Unknown Branch android_deeplink_path: $deeplink")
                                }
                            }
                        }
                    } else {
                        Timber.d("BRANCH SDK - ${error.message}")
                    }
                }
            })

        // Uses the current intent's data, which onNewIntent may have replaced through setIntent.
        sessionBuilder.withData(intent.data).init()
    }

    /**
     * Parses an incoming deep link into at most one id and writes all five id slots to
     * preferences, after dropping a quick repeat of the same link.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (intent == null || intent.data == null) {
            return
        }

        // Reset before parsing so campaign or promo ids from an earlier link never carry over to
        // this one.
        deeplinkCampaignConfigId = ""
        deeplinkPromoConfigId = ""

        val deeplink = intent.data.toString()
        var deeplinkShowId = ""
        var deeplinkEpisodeId = ""
        var deeplinkDiscoverHubId = ""

        // alert: sometimes we get duplicate onNewIntent calls - to "ignore" them,
        // we save a string & ignore it if it the same as the last intent time & data
        // (then save this intent time & data)
        val currentTime: Long = System.currentTimeMillis()
        // Worked example: the same link at 1000 ms and again at 1300 ms gives 1300 - 500 = 800 <
        // 1000, so it is a duplicate; the stored time still moves to 1300, so a steady stream of
        // repeats 300 ms apart keeps being ignored.
        val itsADupe: Boolean =
            currentTime - doubleIntentThresholdMillis < previousDeeplinkObservedTime && previousDeeplink == deeplink
        previousDeeplinkObservedTime = currentTime
        previousDeeplink = deeplink
        if (itsADupe) {
            Timber.i("Ignoring duplicate deeplink: $deeplink")
            return
        }

        // The first matching prefix wins, so at most one id is filled and the rest stay empty;
        // contains is tested but removePrefix only strips a leading match, so a prefix found
        // mid-string leaves the whole link for parseId, and a null result becomes an empty string.
        if (deeplink.contains(getString(R.string.deep_link_show_prefix))) {
            deeplinkShowId =
                DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_show_prefix))) ?: ""
        } else if (deeplink.contains(getString(R.string.deep_link_episode_prefix))) {
            deeplinkEpisodeId =
                DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_episode_prefix))) ?: ""
        } else if (deeplink.contains(getString(R.string.deep_link_discover_prefix))) {
            deeplinkDiscoverHubId =
                DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_discover_prefix))) ?: ""
        } else if (deeplink.contains(getString(R.string.deep_link_campaign_prefix))) {
            deeplinkCampaignConfigId =
                DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_campaign_prefix))) ?: ""
        } else if (deeplink.contains(getString(R.string.deep_link_promo_prefix))) {
            deeplinkPromoConfigId =
                DeepLinkUtils().parseId(deeplink.removePrefix(getString(R.string.deep_link_promo_prefix))) ?: ""
        }

        // All five values are written together, so any new link overwrites the previous ones,
        // including with empty strings when no prefix matched.
        SharedPrefsHandler(this).setDeepLinkSharedPrefValues(
            deeplinkShowId,
            deeplinkEpisodeId,
            deeplinkDiscoverHubId,
            deeplinkCampaignConfigId,
            deeplinkPromoConfigId
        )
    }

    /**
     * Starts the analytics lifecycle and registers the in-app message manager each resume; onPause
     * undoes both, keeping them paired with the foreground period.
     */
    override fun onResume() {
        super.onResume()

        MobileCore.setApplication(application)
        MobileCore.lifecycleStart(null)

        appUpdateHelper.handleOnResume()
        // Only the show and season selector helpers take an onResume call; the up-next and video
        // helpers get none here.
        showMenuHelper.onResume(this)
        seasonSelectorMenuHelper.onResume(this)

        AppboyInAppMessageManager.getInstance().let {
            it.setCustomInAppMessageManagerListener(CustomInAppMessageManagerListener(this))
            it.registerInAppMessageManager(this)
        }
    }

    override fun onPause() {
        super.onPause()

        MobileCore.lifecyclePause()

        AppboyInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Safe to call before onCreate sets the layout; the isInitialized check skips the call, and
     * post delays the change until the view's message queue runs it.
     */
    fun coverSplashLogo() {
        // show the main background over the splash logo once it can be drawn
        if (this::mainBackground.isInitialized)
            mainBackground.post {
                mainBackground.visibility = View.VISIBLE
            }
    }

    /**
     * Callers must invoke this before reading videoFragment, which otherwise throws as an unset
     * lateinit; commit() schedules the transaction, so the new fragment is not attached the moment
     * this returns.
     */
    fun ensureVideoFragment() {
        if (!this::videoFragment.isInitialized) {
            // A recreated activity (a theme change) gets its restored fragment back; else the video
            // fragment is created on first use and then kept.
            (supportFragmentManager.findFragmentById(R.id.player_layout) as? VideoFragment)?.let { videoFragment = it; return }
            videoFragment = VideoFragment.newInstance()
            with(supportFragmentManager.beginTransaction()) {
                add(R.id.player_layout, videoFragment)
                commit()
            }
        }
    }

    /**
     * Only a request that finds the player layout hidden animates it in and broadcasts covering as
     * true; a request while it is already visible only re-applies orientation, which on phones
     * then becomes USER.
     */
    @Subscribe
    fun playVideo(playVideoRequest: PlayVideoRequest) {
        val playerLayout = findViewById<View>(R.id.player_layout)
        if (playerLayout.visibility != View.VISIBLE) {
            animateShowOrHide(
                playerLayout,
                View.VISIBLE,
                R.anim.slide_up
            )
            isVideoFragmentCovering = true
            Timber.e("MINI: full screen video -> $isVideoFragmentCovering")
            EventBus.getDefault().post(VideoFragmentCovering(isVideoFragmentCovering))
        }
        // Called last so orientation reflects the covering flag just set above.
        restorePrePlayerOrientation()
    }

    /**
     * Clears covering and broadcasts it only if it was set, so repeated exit requests post once;
     * the player layout's visibility is not changed here.
     */
    @Subscribe
    fun handleExitPlayer(exitVideoPlayerRequest: ExitVideoPlayerRequest) {
        if (isVideoFragmentCovering) {
            isVideoFragmentCovering = false
            Timber.e("MINI: full screen video -> " + isVideoFragmentCovering)
            EventBus.getDefault().post(VideoFragmentCovering(isVideoFragmentCovering))
        }

        if (!Utils.isTablet(applicationContext)) {
            Timber.d("MINI: PORTRAIT orientation")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        restorePrePlayerOrientation()
    }

    @Subscribe
    fun handlePipChange(piPModeChanged: PiPModeChanged) {
        Timber.v("MINI: handlePiPChange(): $piPModeChanged")
        // Worked example: MINI_PLAYER maps to false, so if the player was covering, covering
        // becomes false, one broadcast goes out and a phone returns to portrait.
        val fullWindow = when (piPModeChanged.pipMode) {
            PipModes.DEFAULT_VIDEO_PLAYBACK, PipModes.REAL_PIP ->
                true

            PipModes.MINI_PLAYER, PipModes.NO_VIDEO ->
                false
        }

        // In real picture-in-picture the navigation screens are hidden so the small window shows
        // only the player; every other mode shows them again.
        if (piPModeChanged.pipMode == PipModes.REAL_PIP)
            navHostFragment.visibility = View.GONE
        else
            navHostFragment.visibility = View.VISIBLE

        if (isVideoFragmentCovering != fullWindow) {
            isVideoFragmentCovering = fullWindow
            Timber.e("MINI: full screen video -> $isVideoFragmentCovering")
            EventBus.getDefault().post(VideoFragmentCovering(isVideoFragmentCovering))
        }

        restorePrePlayerOrientation()
    }

    @Subscribe
    fun goToShowDetail(goToShowDetail: GoToShowDetail) {
        // A request arriving while the activity is not resumed is dropped, not queued, since
        // navigating then could fail or land out of view.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Resolves to the two-argument goToShowDetail extension, not this one-argument
            // subscriber, so it does not recurse.
            goToShowDetail(goToShowDetail.show, goToShowDetail.showId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMinimizePlayer(minimizeVideoPlayerRequest: MinimizeVideoPlayerRequest) {
        // The player shrinks to its mini form (VideoFragment.processEnterMiniPlayer), leaving the
        // window to the screen below it.
        if (isVideoFragmentCovering) {
            isVideoFragmentCovering = false
            EventBus.getDefault().post(VideoFragmentCovering(isVideoFragmentCovering))
        }
        // With covering now false, phones go back to portrait.
        restorePrePlayerOrientation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openUpNextMenu(openUpNextOverlayMenuRequest: OpenUpNextOverlayMenuRequest) {
        upNextMenuHelper.showMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeUpNextMenu(closeUpNextOverlayMenuRequest: CloseUpNextOverlayMenuRequest) {
        // Set before hiding so the helper sees the requester's analytics choice during hideMenu.
        upNextMenuHelper.shouldSendAnalytics = closeUpNextOverlayMenuRequest.sendAnalytics
        upNextMenuHelper.hideMenu()
    }

    /** An episode picked from an up-next list plays at once: the overlay goes without un-pausing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upNextItemClicked(upNextItemClick: UpNextItemClick) {
        upNextMenuHelper.maybeHideMenuDoNotUnpause()
        AnalyticsManager.trackUpNextSelected(this)
    }

    override fun onBackPressed() {
        // An open menu closes first; only then does back reach the screens. The menus share one
        // background, so the up-next overlay answers only while it is itself shown.
        if ((upNextMenuHelper.mainView.isVisible && upNextMenuHelper.maybeHideMenu()) ||
            showMenuHelper.maybeHideMenu() || videoMenuHelper.maybeHideMenu() || seasonSelectorMenuHelper.maybeHideMenu()) return
        super.onBackPressed()
    }

    /** Leaving the app while a video plays takes it into picture-in-picture (VideoFragment). */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Posting EnterPip hands the decision to subscribers; this activity does not itself check
        // whether a video is playing.
        EventBus.getDefault().post(EnterPip())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLongPressShowMenu(longPressShow: LongPressShow) {
        showMenuHelper.displayLongPressShowMenu(this, longPressShow)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLongPressVideoMenu(longPressVideo: LongPressVideo) {
        videoMenuHelper.displayLongPressVideoMenu(this, longPressVideo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openSeasonSelectorMenu(displaySeasonSelectorMenu: DisplaySeasonSelectorMenu) {
        seasonSelectorMenuHelper.openSeasonSelectorMenu(displaySeasonSelectorMenu)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayUpsellModal(displayUpsellModal: DisplayUpsellModal) {
        showUpsellModal(displayUpsellModal.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickUnlockPremium(clickUnlockPremium: ClickUnlockPremium) {
        showUpsellModal(clickUnlockPremium.type)
    }

    /**
     * The upsell leads an explorer to account creation and a signed-in user without a package to
     * the plans; either way the player closes first.
     */
    private fun showUpsellModal(type: UpsellModalType) {
        Timber.d("upsell modal for $type")
        UpsellModalAlertDialog.displayUpsellModalAlert(
            supportFragmentManager,
            getString(R.string.upsell_modal_title),
            getString(R.string.upsell_modal_description),
            getString(R.string.upsell_modal_cta),
            getString(R.string.upsell_modal_dismiss),
            onPositiveAction = {
                EventBus.getDefault().post(ExitVideoPlayerRequest(false))
                if (sharedPrefsHandler.getIsExploring()) {
                    navController.navigate(MainNavigationGraphDirections.actionToCreateEmailFragment())
                } else {
                    navController.navigate(MainNavigationGraphDirections.actionToSubscriptionFragment(shouldDisplaySelectPlans = true))
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logOut(logOutRequest: LogOutRequest) {
        EventBus.getDefault().post(ExitVideoPlayerRequest(false))
        sharedPrefsHandler.setIsExploring(false)
        ViewModelProvider(this).get(UserViewModel::class.java).logUserOut().observe(this, Observer {
            navController.navigate(MainNavigationGraphDirections.actionToEntryFragment())
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goBackToSplashPage(goBackToSplashPage: GoBackToSplashPage) {
        EventBus.getDefault().post(ExitVideoPlayerRequest(false))
        navController.navigate(MainNavigationGraphDirections.actionToEntryFragment())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startExploreForFreeSession(requestExploreForFreeSession: RequestExploreForFreeSession) {
        // The flag is stored before navigating so the main screen can read it on arrival.
        sharedPrefsHandler.setIsExploring(true)
        navController.navigate(MainNavigationGraphDirections.actionToMainFragment())
    }

    @Subscribe
    fun clearUserDataOverrides(clearUserDataOverrides: ClearUserDataOverrides) {
        // A new StateOverrideHelper is made per event; this method keeps no reference to it.
        StateOverrideHelper().clearAllOverrides()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToGooglePlaySubscriptions(goToGooglePlaySubscriptions: GoToGooglePlaySubscriptions) {
        // Marks the coming pause as one that should not start picture-in-picture, since the Play
        // subscriptions page is opened on purpose.
        sharedPrefsHandler.doNotEnterPipOnNextPause()
        // The resource is a format string whose argument is this app's package name.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_subscriptions_uri, packageName))))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToArticle(goTo: GoToArticleWebViewFragment) {
        // These handlers share one pattern: each event's fields become Safe Args bundles for a
        // fixed action id on the same navController.
        navController.navigate(R.id.action_to_articleWebviewFragment, ArticleWebviewFragmentArgs(goTo.slug).toBundle())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToPhotoFullscreen(goTo: GoToPhotoFullscreenFragment) {
        navController.navigate(R.id.action_to_photoFullscreenFragment, PhotoFullscreenFragmentArgs(goTo.article, goTo.position).toBundle())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToPhotoGallery(goTo: GoToPhotoGalleryFragment) {
        navController.navigate(R.id.action_to_photoGalleryFragment, PhotoGalleryFragmentArgs(goTo.article).toBundle())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToLiveCollection(goTo: GoToLiveCollection) {
        navController.navigate(R.id.action_to_liveFragment, LiveFragmentArgs(goTo.collection).toBundle())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToShowChooserCollection(goTo: GoToShowChooserCollection) {
        navController.navigate(R.id.action_to_showChooserFragment, ShowChooserFragmentArgs(goTo.collection).toBundle())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToShowCollection(goTo: GoToShowCollection) {
        navController.navigate(R.id.action_to_showCollectionFragment, ShowCollectionFragmentArgs(goTo.collectionAlias).toBundle())
    }

    /** The options sheet's share button: the system's chooser with a link to the episode. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openShareChooser(share: OpenShareChooserVideo) {
        // As with the Play subscriptions link, the chooser pauses this activity, so
        // picture-in-picture is suppressed for that pause.
        sharedPrefsHandler.doNotEnterPipOnNextPause()
        val link = DeepLinkUtils().generateDeepLinkToEpisode(share.video.id)
        // A plain-text send intent with the episode link, wrapped in a chooser with no title.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
    }

    /**
     * On phones orientation follows the covering flag, free rotation while the player fills the
     * window and portrait otherwise; tablets are never changed here.
     */
    private fun restorePrePlayerOrientation() {
        if (!Utils.isTablet(applicationContext)) {
            // restore orientation based on player mode
            requestedOrientation = if (isVideoFragmentCovering) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Only a finger-down while an EditText holds focus is inspected; every event still goes to
     * super, so the tap also reaches whatever view it landed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = currentFocus

        if (event.action == MotionEvent.ACTION_DOWN && view != null && view is EditText) {
            // a tap on an edit text keeps the keyboard open, so pass the event on unchanged
            if (parentLayout.touchEventCoordinatesContainEditText(event))
                return super.dispatchTouchEvent(event)

            // tapped outside any & all edit text, so we'll close the keyboard
            view.clearFocus()
            view.hideKeyboard()
            // The list is iterated directly, so a listener must not register or unregister from
            // inside its callback, or the iteration would fail.
            for (listener: MyOnTouchListener in onTouchListeners)
                listener.dispatchTouchEventKeyboardClosing(event)
        }

        return super.dispatchTouchEvent(event)
    }

    fun registerMyOnTouchListener(listener: MyOnTouchListener) {
        // Duplicates are not checked; adding the same listener twice makes it fire twice, and one
        // unregister call removes only one copy.
        onTouchListeners.add(listener)
    }

    fun unregisterMyOnTouchListener(listener: MyOnTouchListener) {
        onTouchListeners.remove(listener)
    }

    private companion object {
        // a repeated deeplink within this many milliseconds is treated as a duplicate
        private const val doubleIntentThresholdMillis = 500
    }
}
