package com.selvotra.mtodplay.analytics

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.apptimize.Apptimize
import com.apptimize.ApptimizeOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.billing.SubscriptionUtils
import com.selvotra.mtodplay.lib.QueueHandler
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingContentType
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingSectionName
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.save.UserProfile
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The app's one door to analytics. Each event is handed, as its action (the analytics/ Track* and
 * *Action files), to the queue: Adobe's events wait there while startQueuingAdobeEvents holds
 * them, until clearAdobeQueue (or the queue's time-out) lets them go in order.
 */
object AnalyticsManager : QueueHandler() {

    enum class PageName {
        Unknown, Home, Search, Discover, Favorites, Alerts, Settings, Account, Login, ForgotPassword,
        CreateEmail, CreatePassword, Subscription, OnboardingTop, OnboardingMiddle, OnboardingBottom
    }

    enum class UpsellClickType {
        Banner, VideoModal, FeatureModal, PostRollModal, RegisteredWithoutEntitlementModal
    }

    lateinit var sharedPrefsHandler: SharedPrefsHandler

    // The user, as last told by onUserInfoUpdate
    var pricePlanID: String? = null
    var anonymous: Boolean = true
    var subscriptionStatus: String? = null

    // The page last viewed, which later clicks and modals report as theirs
    var lastAdobePage: String = ""
    var lastAdobeSection: String = ""
    var lastAdobeContentType: String? = null

    // The last search, which a click on one of its results reports with it
    var lastSearchTerm: String? = null
    var showResultCount: Int = 0
    var episodeResultCount: Int = 0

    // The player
    var playerStateData: PlayerStateData? = null
    var analyticsVideo: VideoMetaData? = null
    var videoTimeToStart: Double = 0.0
    var droppedFrames: Long = 0L
    var analyticsUpdateSub: Disposable? = null

    private val currentFlipperIndex = Ref.IntRef()

    /** Adobe's Experience Cloud id, once Adobe has given it. */
    val cloudId: String?
        get() = AdobeTrackingManager.experienceCloudId

    fun onCreate(application: Application) {
        sharedPrefsHandler = SharedPrefsHandler(application)
        AdobeTrackingManager.init(application)
        Apptentive.register(application, ApptentiveConfiguration(BuildConfig.apptentiveAppKey, BuildConfig.apptentiveAppSign))
        val apptimizeOptions = ApptimizeOptions()
        Apptimize.setOnApptimizeInitializedListener(ApptimizeInitListener(apptimizeOptions))
        Apptimize.setOnTestRunListener(ApptimizeTestRunListener)
        Apptimize.setup(application, BuildConfig.apptimizeKey, apptimizeOptions)
        KochavaHandler.setup(application)
    }

    fun startQueuingAdobeEvents() = startQueuingEvents()

    fun clearAdobeQueue() = clearQueue()

    fun onUserInfoUpdate(updateUserInfo: UpdateUserInfo) = queueUpOrFireOff(UpdateUserInfoAction(updateUserInfo))

    fun addCustomPersonData(context: Context?, user: UserProfile.DeviceUser) =
        queueUpOrFireOff(AddCustomPersonDataAction(user, context))

    // Page views

    /**
     * Unknown pages are not reported. The page, section and content type sent become the last
     * ones, for the clicks and modals that follow.
     */
    fun trackContentView(pageName: PageName, context: Context? = null, subSection: String? = null) {
        val (page, section, contentType) = when (pageName) {
            PageName.Unknown -> return
            PageName.Home -> Triple(AdobeTrackingPageViews.Homepage.value, AdobeTrackingSectionName.Homepage, AdobeTrackingContentType.Homepage.value)
            PageName.Search -> Triple(AdobeTrackingPageViews.Search.value, AdobeTrackingSectionName.Search, AdobeTrackingContentType.Search.value)
            PageName.Discover -> Triple(AdobeTrackingPageViews.Discover.value, AdobeTrackingSectionName.Discover, AdobeTrackingContentType.Discover.value)
            PageName.Favorites -> Triple(AdobeTrackingPageViews.MyStuff.value, AdobeTrackingSectionName.MyStuff, AdobeTrackingContentType.MyStuff.value)
            PageName.Alerts -> Triple(AdobeTrackingPageViews.Alerts.value, AdobeTrackingSectionName.Settings, AdobeTrackingContentType.Settings.value)
            PageName.Settings -> Triple(AdobeTrackingPageViews.Settings.value, AdobeTrackingSectionName.Settings, AdobeTrackingContentType.Settings.value)
            PageName.Account -> Triple(AdobeTrackingPageViews.Account.value, AdobeTrackingSectionName.Settings, AdobeTrackingContentType.Settings.value)
            PageName.Login -> Triple(AdobeTrackingPageViews.Login.value, AdobeTrackingSectionName.Subscription, null)
            PageName.ForgotPassword -> Triple(AdobeTrackingPageViews.ForgotPassword.value, AdobeTrackingSectionName.Company, AdobeTrackingContentType.Company.value)
            PageName.CreateEmail -> Triple(AdobeTrackingPageViews.Signup1.value, AdobeTrackingSectionName.Subscription, null)
            PageName.CreatePassword -> Triple(AdobeTrackingPageViews.Signup2.value, AdobeTrackingSectionName.Subscription, null)
            PageName.Subscription -> Triple(AdobeTrackingPageViews.SubscribeOptions.value, AdobeTrackingSectionName.Subscription, null)
            PageName.OnboardingTop, PageName.OnboardingMiddle, PageName.OnboardingBottom ->
                Triple(AdobeTrackingPageViews.WelcomePaywall.value, AdobeTrackingSectionName.Welcome, null)
        }
        trackContentView(ContentView(page, section, contentType, subSection, context))
    }

    private fun trackContentView(contentView: ContentView) {
        lastAdobePage = contentView.pageName
        lastAdobeSection = contentView.sectionName
        lastAdobeContentType = contentView.contentType
        queueUpOrFireOff(TrackContentView(contentView))
    }

    fun trackSettingsFragmentPageView() = queueUpOrFireOff(TrackSettingsFragmentPageViewAction)

    fun onStartThemeFragment() = queueUpOrFireOff(ThemeContentViewAction)

    fun trackShowChooserFragmentPageView(title: String) =
        trackContentView(ContentView(AdobeTrackingPageViews.Shows.value, AdobeTrackingSectionName.Shows, AdobeTrackingContentType.Index.value, title))

    fun trackShowCollectionFragmentPageView(alias: String?) =
        trackContentView(ContentView(AdobeTrackingPageViews.Shows.value, AdobeTrackingSectionName.Shows, AdobeTrackingContentType.Index.value, alias))

    fun trackShowDetailContentView(showName: String, season: String) = queueUpOrFireOff(TrackVideoPageView(season, showName))

    fun trackSearchBarSelected() = trackContentView(PageName.Search)

    fun trackSearchComplete(searchQuery: String, showResultCount: Int, episodeResultCount: Int) =
        queueUpOrFireOff(TrackSearchCompleteAction(searchQuery, showResultCount, episodeResultCount))

    // Clicks

    fun trackCarouselClick(carouselClick: CarouselClick) = queueUpOrFireOff(TrackCarouselClick(carouselClick))

    fun setCurrentFlipperIndex(index: Int) {
        currentFlipperIndex.element = index
    }

    fun trackFeaturedVideoCarouselPositionChange(newIndex: Int, flipperItem: SonicCollectionItem) {
        queueUpOrFireOff(TrackFeaturedVideoCarouselPositionChange(newIndex, flipperItem, currentFlipperIndex, flipperItem.title ?: ""))
        currentFlipperIndex.element = newIndex
    }

    fun trackBrazeContentCardClick(title: String?, url: String?) =
        queueUpOrFireOff(BrazeContentCardClickAction(title ?: "", url ?: ""))

    fun trackDisplayMenu(menuLaunchContext: DisplayMenuLaunchContext) = queueUpOrFireOff(TrackDisplayMenu(menuLaunchContext))

    fun trackDisplayedMenuItemClick(menuItemTitleText: String, menuLaunchContext: DisplayMenuLaunchContext) =
        queueUpOrFireOff(TrackDisplayedMenuItemClick(menuItemTitleText, menuLaunchContext))

    fun trackPromoCTAClicked(promotionType: PromotionType, campaignIdentifier: String) =
        queueUpOrFireOff(TrackPromoCtaClickedAction(promotionType, campaignIdentifier))

    fun trackUserClickedAVideoThumbnail(context: Context?) = queueUpOrFireOff(TrackUserClickedAVideoThumbnail(context))

    fun trackOpenedShowPage(show: SonicShow) = queueUpOrFireOff(TrackOpenedShowPageAction(show))

    fun trackBookmarkedShowChanged(added: Boolean) = queueUpOrFireOff(BookmarkedShowChangedAction(added))

    fun trackBookmarkedVideoChanged(added: Boolean, analyticsId: String?, videoName: String?) =
        queueUpOrFireOff(BookmarkedVideoChangedAction(analyticsId ?: "", videoName ?: "", added))

    fun trackUserBookmarkedShow(context: Context?) = queueUpOrFireOff(TrackUserBookmarkedShow(context))

    fun trackUserBookmarkedVideo(context: Context?) = queueUpOrFireOff(TrackUserBookmarkedVideo(context))

    fun trackClickLogin() = queueUpOrFireOff(TrackClickLogin)

    fun trackClickExploreForFree() = queueUpOrFireOff(TrackClickExploreForFree)

    fun trackStartSignUp(signUpButtonLocation: PageName?) = queueUpOrFireOff(TrackStartSignUpAction(signUpButtonLocation))

    fun trackClickUnlockPremium(upsellClickType: UpsellClickType) = queueUpOrFireOff(TrackClickUnlockPremium(upsellClickType))

    fun trackCloseUnlockPremiumModal(upsellClickType: UpsellClickType) = queueUpOrFireOff(TrackCloseUnlockPremiumModal(upsellClickType))

    fun trackViewUpsellModal(upsellClickType: UpsellClickType) = queueUpOrFireOff(TrackViewUpsellModal(upsellClickType))

    // Log-in and subscription

    fun trackUserRegisterOrLogin(shouldTrackBoth: Boolean) = queueUpOrFireOff(TrackUserRegisterOrLogin(shouldTrackBoth))

    fun trackUserLoginFailure() = queueUpOrFireOff(TrackUserLoginFailure)

    fun trackCreatedBasicUser() = queueUpOrFireOff(TrackCreatedBasicUser)

    fun trackLandOnSubscriptionPage() = queueUpOrFireOff(TrackLandOnSubscriptionPage)

    fun trackLoadSubscriptionPlans(plans: List<Pair<String, String>>) = queueUpOrFireOff(TrackLoadSubscriptionPlans(plans))

    fun trackPlanSelected(plans: List<Pair<String, String>>) = queueUpOrFireOff(TrackPlanSelectedAction(plans))

    fun trackCheckoutPageView(plans: List<Pair<String, String>>) = queueUpOrFireOff(TrackCheckoutPageView(plans))

    fun trackCheckoutButtonTapped(purchasedPlan: String? = null, price: String? = null) =
        queueUpOrFireOff(TrackCheckoutButtonTapped(purchasedPlan ?: "", price ?: ""))

    fun trackPurchaseConfirmed(purchaseId: String, purchasedPlan: String, price: String) =
        queueUpOrFireOff(TrackPurchaseConfirmedAction(purchaseId, purchasedPlan, price))

    fun trackPurchaseSubscriptionPlan(planInfo: String) = queueUpOrFireOff(TrackPurchaseSubscriptionPlanAction(planInfo))

    fun trackSubscriptionPlanSelected(sub: SubscriptionUtils.SubscriptionPair) = queueUpOrFireOff(TrackSubscriptionPlanSelectedAction(sub))

    /** The plan whose subscription has this code is the one the user selected. */
    fun trackSignUpForSonicUserSelectedSubscriptionPlan(plans: List<SubscriptionUtils.SubscriptionPair>, code: String) {
        plans.find { it.motorTrendSubscription.id == code }?.let { trackSubscriptionPlanSelected(it) }
    }

    // The player

    /** Reports what changed between the two states; the new one becomes the player's state. */
    fun trackPlayerStateChange(oldPlayerStateData: PlayerStateData, newPlayerStateData: PlayerStateData) {
        playerStateData = newPlayerStateData
        queueUpOrFireOff { AdobeTrackingManager.trackPlayerStateChange(oldPlayerStateData, newPlayerStateData) }
    }

    fun trackPossibleMutePlayerStateChange(isMuted: Boolean) = queueUpOrFireOff(TrackPossibleMutePlayerStateChangeAction(isMuted))

    fun trackPossibleFullscreenPlayerStateChange(isFullscreen: Boolean) =
        queueUpOrFireOff(TrackPossibleFullscreenPlayerStateChangeAction(isFullscreen))

    fun trackPossibleCaptionPlayerStateChange(captionsOn: Boolean) =
        queueUpOrFireOff(TrackPossibleCaptionPlayerStateChangeAction(captionsOn))

    fun trackPossibleFocusAndPiPPlayerStateChange(isPictureInPictureActive: Boolean, inFocus: Boolean) =
        queueUpOrFireOff(TrackPossibleFocusAndPiPPlayerStateChangeAction(isPictureInPictureActive, inFocus))

    fun trackCastInitiation(castDevice: String?, videoAnalyticsId: String?) =
        queueUpOrFireOff(TrackCastInitiation(castDevice ?: "", videoAnalyticsId ?: ""))

    fun trackContinueWatchingUpdated(positionToReport: Long, interval: Long?) =
        queueUpOrFireOff(TrackContinueWatchingUpdated(positionToReport, interval))

    fun trackVideoReached75Percent(context: Context) = queueUpOrFireOff(TrackVideoReached75Percent(context))

    fun trackVideoReached90Percent(context: Context) = queueUpOrFireOff(TrackVideoReached90Percent(context))

    fun startMediaSession(params: VideoMetaData, skipToMillis: Int, playType: PlayType, context: Context, playerStateData: PlayerStateData) {
        analyticsVideo = params
        this.playerStateData = playerStateData
        queueUpOrFireOff(StartMediaSessionAction(params, skipToMillis, playType, context, playerStateData))
    }

    fun releaseAdobeAnalytics() {
        analyticsUpdateSub?.dispose()
        analyticsUpdateSub = null
        queueUpOrFireOff(ReleaseAdobeAnalyticsAction)
    }

    fun updateAdobePlayheadTracking(activity: FragmentActivity, player: SimpleExoPlayer) =
        queueUpOrFireOff(UpdateAdobePlayheadTracking(activity, player))

    /** One heartbeat: the playhead and quality of service, on the activity's main thread. */
    fun updateHeartbeats(activity: FragmentActivity, player: SimpleExoPlayer) = activity.runOnUiThread(UpdateHeartbeats(player))

    fun trackMediaPlay() = queueUpOrFireOff(TrackMediaPlayAction)

    fun trackMediaPause() = queueUpOrFireOff(TrackMediaPauseAction)

    /** Adobe and Apptentive hear the end of the video, and Kochava that it was watched through. */
    fun trackMediaComplete(context: Context?) {
        queueUpOrFireOff(TrackMediaCompleteAction(context))
        analyticsVideo?.let {
            queueUpOrFireOff {
                KochavaHandler.watchedVideo(it.episodeTitle ?: "", it.videoId ?: "", it.showName ?: "",
                    it.seasonName ?: "", it.episodeNumber?.toString() ?: "", "100")
            }
        }
    }

    fun trackMediaError(errorID: String) = queueUpOrFireOff(TrackMediaErrorAction(errorID))

    fun trackMediaBufferStart() = queueUpOrFireOff(TrackMediaBufferStart)

    fun trackMediaBufferComplete() = queueUpOrFireOff(TrackMediaBufferComplete)

    fun trackSeekStarted(
        params: VideoMetaData,
        context: Context,
        videoMetaData: VideoMetaData,
        programmaticSeekInProgress: Boolean,
        eventTime: AnalyticsListener.EventTime
    ) = queueUpOrFireOff(TrackSeekStartedAction(params, context, videoMetaData, programmaticSeekInProgress, eventTime))

    fun trackSeekEnd() = queueUpOrFireOff(TrackSeekEndAction)

    fun trackVideoShared(context: Context?) = queueUpOrFireOff(TrackVideoShared(context))

    fun trackUpNextSelected(context: Context?) = queueUpOrFireOff(TrackUpNextSelectedAction(context))

    fun trackPlayerCloseVideo(context: Context?) = queueUpOrFireOff(TrackPlayerCloseVideoAction(context))

    // Formatting for Adobe's heartbeat (HB) values

    /** Lowercased and trimmed; null gives "". */
    fun formatStringForHB(text: String?): String = text?.trim()?.lowercase(Locale.ROOT) ?: ""

    fun formatSeasonForHB(season: Int): String = "s$season"

    fun formatEpisodeForHB(episode: Int): String = "e$episode"

    /**
     * A live video reports its title alone. Another reports "show - S1 E2 - title", each part
     * present only when known.
     */
    fun getAssetTitleForReporting(context: Context, params: VideoMetaData): String {
        if (params.isLive) return params.episodeTitle ?: ""
        val seasonAndEpisode = listOfNotNull(
            params.seasonNumber?.let { context.getString(R.string.season_prefix_abbreviated) + it },
            params.episodeNumber?.let { context.getString(R.string.episode_prefix_abbreviated) + it }
        ).joinToString(" ").ifEmpty { null }
        return listOfNotNull(params.showName, seasonAndEpisode, params.episodeTitle).joinToString(" - ")
    }
}
