/*
 * Builds analytics events and sends them to Adobe Mobile Core and the Adobe Media tracker, also
 * passing each action or page name to Apptimize. A shared baseMap holds values that go with every
 * event, such as property name, build number, login and user fields, online status and test
 * variant. Each tracking method copies that map with getBase, adds its own keys, and hands the
 * copy to trackAction or trackState, which lowercase the page, section and content-type values
 * before sending. init must run first: it starts the advertising ID and Experience Cloud ID
 * lookups, asks Media for a tracker, pushes the media configuration and fills the base map. Video
 * playback is reported as a session: trackMediaSessionStart, then play, pause, buffer, seek,
 * playhead and QoE updates, closed by trackMediaComplete or trackMediaSessionEnd.
 */
package com.selvotra.mtodplay.analytics.adobe

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.adobe.marketing.mobile.MobileCore
import com.apptimize.Apptimize
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.PlayType
import com.selvotra.mtodplay.analytics.PlayerStateData
import com.selvotra.mtodplay.analytics.PromotionType
import com.selvotra.mtodplay.analytics.models.ClickMetadata
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.api.restapi.NetworkAvailability
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingContentType
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingEvents
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingKeys
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import com.selvotra.mtodplay.lib.parseTime
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import timber.log.Timber
import java.net.InetAddress
import java.net.NetworkInterface
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * A single process-wide instance, so every field below is shared by all callers, and values set by
 * one screen show up in events sent from any other.
 */
object AdobeTrackingManager {
    /**
     * Joined with a version suffix in getCoreConfig to form the media player name sent to the
     * media service.
     */
    private const val BASE_PLAYER_NAME = "exoplayer"

    /**
     * reportingValue goes through AnalyticsManager.formatStringForHB in trackCarouselClick and
     * becomes the second segment of the carousel link tag.
     */
    enum class ModuleType(val reportingValue: String) {
        FLIPPER("flipper"),
        AVATARS("avatars"),
        VIDEO_CAROUSEL("video-carousel"),
        SHOW_CAROUSEL("show-carousel"),
        VIDEO_FEED("video-feed")
    }

    /**
     * Holds the user-related entries read back from baseMap; it is only built for the log line at
     * the end of updateBaseForUser.
     */
    private data class UserFields(
        val accountStatus: String?,
        val loginStatus: String?,
        val propertyName: String?,
        val userId: String?,
        val subscriptionId: String?,
        val planId: String?
    )

    /**
     * Used by buildSubscriptionPlansValue on a name that PLAN_FORMAT has already formatted, so the
     * title "Monthly" first becomes "MTOD: Monthly" and then "MTOD; MTOD: Monthly".
     */
    private const val PLAN_SEPARATOR = "MTOD; %s"

    private const val PLAN_FORMAT = "MTOD: %s"
    /**
     * Starts the single-plan products string in trackCheckoutButtonTapped and
     * trackPurchaseConfirmed; plan "Annual" at price "49.99" gives "subplans;MTOD:
     * Annual;;49.99;".
     */
    private const val SUBPLAN_PREFIX = "subplans;"

    /**
     * One-shot flag set by callers: the next buildMediaSessionStartInfo marks the media object as
     * resumed and then clears it, so only one session start carries the resumed marker.
     */
    var shouldResumeTrackingSession = false

    var shouldUpdatePlayheadTracking = false

    /**
     * Context values shared by every event. It is never sent itself; getBase hands out copies, so
     * the keys one event adds do not leak into later events.
     */
    private val baseMap = HashMap<String, String>()
    /**
     * Null until the callback passed to Media.createTracker in init runs. Every media call goes
     * through ?., so media events sent before then are dropped without an error.
     */
    private var mediaTracker: MediaTracker? = null
    /**
     * Starts as true, so until updateUserInfo is called updateBaseForUser reports the user as "Not
     * Logged".
     */
    private var isAnonymous: Boolean = true
    /**
     * Filled once by init as "WIDTHxHEIGHT" and added to each media session start.
     */
    private var deviceResolution: String = ""
    /**
     * Set only by a user-initiated seek and cleared when a session is built or ended; media events
     * report it under VideoSeekTrack as "1" or "0".
     */
    private var userHasSeekedVideoInCurrentSession = false
    /**
     * True from trackMediaSessionStart until trackMediaComplete or trackMediaSessionEnd. It is set
     * even when no tracker exists yet.
     */
    var mediaTrackingInProgress: Boolean = false;

    /**
     * Raw user inputs saved by updateUserInfo; updateBaseForUser reads them to rebuild the user
     * keys in baseMap.
     */
    private var userId: String? = null
    private var pricePlanID: String? = null
    private var subscriptionId: String? = null
    private var subscriptionStatus: String? = null
    /**
     * Filled by the Identity callback started in init; null until that callback runs.
     */
    var experienceCloudId: String? = null
    /**
     * Filled by the background lookup started in init; it stays null until that finishes, or for
     * good if the lookup throws. trackCastInitiation is the only reader.
     */
    private var googleAdId: String? = null

    /**
     * Saves the user inputs and rebuilds the user keys in baseMap. The getCoreConfig call only
     * builds and logs the media settings map; settings reach MobileCore only through
     * updateCoreConfig in init.
     */
    @Synchronized
    fun updateUserInfo(
        userId: String?,
        pricePlanID: String?,
        subscriptionId: String?,
        subscriptionStatus: String?,
        isAnonymous: Boolean
    ) {
        this.userId = userId
        this.pricePlanID = pricePlanID
        this.subscriptionId = subscriptionId
        // Lowercased with Locale.ROOT so the value does not depend on the device language; null
        // stays null and later falls back to "in-active".
        this.subscriptionStatus = subscriptionStatus?.toLowerCase(Locale.ROOT)
        this.isAnonymous = isAnonymous
        updateBaseForUser()
        getCoreConfig()
    }

    /**
     * Kept in baseMap, so the test variant goes with every later event; a second call replaces the
     * earlier value.
     */
    fun addApptimizeExperimentInfo(info: String) {
        baseMap[AdobeTrackingKeys.TestVariant.value] = info
    }

    /**
     * Built fresh from baseMap on each read; a key that is absent from the map yields null for
     * that field.
     */
    private val userFields: UserFields
        get() =
            UserFields(
                baseMap[AdobeTrackingKeys.AccountStatus.value],
                baseMap[AdobeTrackingKeys.LoginStatus.value],
                baseMap[AdobeTrackingKeys.PropertyName.value],
                baseMap[AdobeTrackingKeys.UserID.value],
                baseMap[AdobeTrackingKeys.SubscriptionID.value],
                baseMap[AdobeTrackingKeys.PlanID.value]
            )

    /**
     * Removes the user keys first, so after a logout, or once an id is cleared, no value from the
     * previous user remains. AccountStatus needs no removal because it is always written below.
     */
    @Synchronized
    private fun updateBaseForUser() {
        baseMap.remove(AdobeTrackingKeys.LoginStatus.value)
        baseMap.remove(AdobeTrackingKeys.UserID.value)
        baseMap.remove(AdobeTrackingKeys.SubscriptionID.value)
        baseMap.remove(AdobeTrackingKeys.PlanID.value)

        // User ID and plan ID are skipped when null or empty, but the subscription ID is skipped
        // only when null, so an empty subscription ID is still written.
        if (isUserLoggedIn()) {
            baseMap[AdobeTrackingKeys.LoginStatus.value] = "Logged"
            if (!userId.isNullOrEmpty()) {
                baseMap[AdobeTrackingKeys.UserID.value] = userId!!
            }
            if (!pricePlanID.isNullOrEmpty()) {
                baseMap[AdobeTrackingKeys.PlanID.value] = pricePlanID!!
            }
            if (subscriptionId != null) {
                baseMap[AdobeTrackingKeys.SubscriptionID.value] = subscriptionId!!
            }
        } else {
            baseMap[AdobeTrackingKeys.LoginStatus.value] = "Not Logged"
        }
        // Written in both branches; a null subscription status becomes "in-active", for anonymous
        // users as well.
        baseMap[AdobeTrackingKeys.AccountStatus.value] = subscriptionStatus ?: "in-active"

        Timber.d("INSTRUMENTED_TEST: $userFields")
    }

    /**
     * Tracks a page view state with the page name and section name on top of
     * the values from `baseMap`.
     * Optional parameters can include:
     * - content type
     * - sub section name
     * - extra properties, copied into the context data as they are
     */
    fun trackContentView(
        pageName: String,
        sectionName: String,
        contentType: String? = null,
        subSection: String? = null,
        extraProperties: HashMap<String, String>? = null
    ) {
        // Optional fields are set only when non-null. extraProperties are copied last, so they can
        // replace any earlier key, page name included, while trackState still uses the pageName
        // argument as the state name.
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = pageName
        base[AdobeTrackingKeys.SectionName.value] = sectionName
        if (contentType != null) base[AdobeTrackingKeys.ContentType.value] = contentType
        if (subSection != null) base[AdobeTrackingKeys.SubSection.value] = subSection

        extraProperties?.forEach { base[it.key] = it.value }

        trackState(pageName, base)
    }

    /**
     * Joins the parts with "-". An empty heading and a null season or episode are left out, so
     * heading "Top", season 2, episode 5 and name "Pilot" give "Top-", the formatted season, "-",
     * the formatted episode, "-Pilot", while a lone name comes back unchanged.
     */
    fun buildCarouselDetailedElementTitle(
        headingText: String,
        seasonNumber: Int?,
        episodeNumber: Int?,
        itemVideoName: String
    ): String {

        return StringBuilder().run {

            if (headingText.isNotEmpty()) {
                append(headingText)
                append("-")
            }

            seasonNumber?.let {
                append(AnalyticsManager.formatSeasonForHB(it))
                append("-")
            }

            episodeNumber?.let {
                append(AnalyticsManager.formatEpisodeForHB(it))
                append("-")
            }

            append(itemVideoName)

            toString()
        }
    }

    /**
     * Tracks a position change of the featured video carousel, with the
     * swipe direction, the slide title and the slide number.
     */

    fun trackFeaturedVideoCarouselPositionChange(
        pageName: String,
        section: String,
        oldIndex: Int,
        newIndex: Int,
        title: String?
    ) {
        val base = getBase()

        // When the two indices are equal neither branch runs, and the event goes out with no
        // CustomLinkName.
        when {
            newIndex > oldIndex -> base[AdobeTrackingKeys.CustomLinkName.value] = "PhotoGallery:MainImage:Arrows:Right"
            oldIndex > newIndex -> base[AdobeTrackingKeys.CustomLinkName.value] = "PhotoGallery:MainImage:Arrows:Left"
        }

        base[AdobeTrackingKeys.GalleryName.value] = "hero"
        base[AdobeTrackingKeys.SlideName.value] = title ?: ""
        // Slide numbers are reported from one, so newIndex 0 is sent as "1".
        base[AdobeTrackingKeys.SlideNumber.value] = (newIndex + 1).toString()
        base[AdobeTrackingKeys.PageType.value] = "gallery"

        base[AdobeTrackingKeys.PageName.value] = pageName
        base[AdobeTrackingKeys.SectionName.value] = section

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    fun trackCarouselClick(
        page: String,
        moduleType: ModuleType,
        moduleName: String,
        verticalPosition: Int,
        contentRanking: Int,
        detailedElementTitle: String,
        clickMetadata: ClickMetadata?
    ) {

        val base = getBase()

        val moduleTypeString = AnalyticsManager.formatStringForHB(moduleType.reportingValue)
        val moduleNameString = AnalyticsManager.formatStringForHB(moduleName)
        val detailedElementTitleString = AnalyticsManager.formatStringForHB(detailedElementTitle)

        // The position and ranking go in as raw integers and only the text parts are formatted;
        // VIDEO_FEED at vertical position 3 with ranking 2 yields "mod:", the formatted type, ":",
        // the formatted name, ":3:2:", and the formatted title.
        val tag = "mod:${moduleTypeString}:${moduleNameString}:${verticalPosition}:${contentRanking}:${detailedElementTitleString}"

        base[AdobeTrackingKeys.CustomLinkName.value] = tag
        base[AdobeTrackingKeys.PageName.value] = page

        // Only featured-video clicks add the gallery fields, and they also set the section name to
        // "Homepage".
        clickMetadata?.featuredVideoMetaData?.let { metadata ->
            base[AdobeTrackingKeys.GalleryName.value] = "hero"
            base[AdobeTrackingKeys.PageType.value] = "gallery"
            base[AdobeTrackingKeys.SlideName.value] = metadata.slideName
            base[AdobeTrackingKeys.SlideNumber.value] = metadata.slideNumber
            base[AdobeTrackingKeys.SectionName.value] = "Homepage"
        }

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    fun trackSearchResultCarouselClick(
        isVideo: Boolean,
        assetName: String,
        searchRank: Int,
        searchTerm: String,
        searchResults: Int,
    ) {
        // Rank and result count are turned into strings, and SearchType is "episode" for a video
        // result and "show" otherwise.
        val base = getBase()
        base[AdobeTrackingKeys.CustomLinkName.value] = assetName
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SearchResultsDetail.value
        base[AdobeTrackingKeys.SectionName.value] = "Search"
        base[AdobeTrackingKeys.SubSection.value] = "results"
        base[AdobeTrackingKeys.ContentType.value] = "detail"
        base[AdobeTrackingKeys.SearchType.value] = if (isVideo) "episode" else "show"
        base[AdobeTrackingKeys.SearchTerm.value] = searchTerm
        base[AdobeTrackingKeys.SearchResults.value] = searchResults.toString()
        base[AdobeTrackingKeys.SearchRank.value] = searchRank.toString()

        trackAction(AdobeTrackingKeys.SearchResultsClick.value, base)
    }

    fun trackBrazeContentCardClick(brazeContentCardTitle: String, brazeContentCardUrl: String) {
        val base = getBase()
        // The card title is appended as given, without formatting, to both the link name and the
        // module target element.
        base[AdobeTrackingKeys.CustomLinkName.value] = "mod:Settings:Notification:" + brazeContentCardTitle
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.AlertsContentCard.value

        // Every module field comes from a fixed event constant except the target element, which
        // ends in the card title, and the target name, which is the card URL.
        base[AdobeTrackingKeys.ModuleClick.value] = AdobeTrackingEvents.AlertClick.value
        base[AdobeTrackingKeys.ModuleHierarchy.value] = AdobeTrackingEvents.AlertClickHierarchy.value
        base[AdobeTrackingKeys.ModuleType.value] = AdobeTrackingEvents.AlertClickType.value
        base[AdobeTrackingKeys.ModuleName.value] = AdobeTrackingEvents.AlertClickName.value
        base[AdobeTrackingKeys.ModuleDetails.value] = AdobeTrackingEvents.AlertClickDetails.value
        base[AdobeTrackingKeys.ModuleTargetElement.value] = AdobeTrackingEvents.AlertClickTargetElement.value + brazeContentCardTitle
        base[AdobeTrackingKeys.ModuleLocation.value] = AdobeTrackingEvents.AlertClickLocation.value
        base[AdobeTrackingKeys.ModuleTargetName.value] = brazeContentCardUrl
        base[AdobeTrackingKeys.Products.value] = AdobeTrackingEvents.AlertClickProducts.value

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    fun trackLoginClick() {
        val base = getBase()
        base[AdobeTrackingKeys.CustomLinkName.value] = "mod: SignIn"
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.WelcomePaywall.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /**
     * Reports the search as a SearchClick action on the search index page; trackSearchState below
     * reports the results page as a state instead.
     */
    fun trackSearchAction(
        searchQuery: String,
        resultCount: Int
    ) {
        val base = getBase()
        base[AdobeTrackingKeys.SearchTerm.value] = searchQuery
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SearchIndex.value
        base[AdobeTrackingKeys.SectionName.value] = "Search"
        base[AdobeTrackingKeys.SubSection.value] = "Search"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.Index.value
        base[AdobeTrackingKeys.SearchResults.value] = resultCount.toString()
        base[AdobeTrackingKeys.SearchType.value] = "autofill"

        trackAction(AdobeTrackingEvents.SearchClick.value, base)
    }

    fun trackSearchState(
        searchQuery: String,
        resultCount: Int
    ) {
        val base = getBase()
        val pageName = AdobeTrackingPageViews.SearchResultsDetail.value
        base[AdobeTrackingKeys.SearchTerm.value] = searchQuery
        base[AdobeTrackingKeys.SearchResults.value] = resultCount.toString()
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SearchResultsDetail.value
        base[AdobeTrackingKeys.SectionName.value] = "Search"
        base[AdobeTrackingKeys.SubSection.value] = "Search"
        base[AdobeTrackingKeys.ContentType.value] = "detail"
        base[AdobeTrackingKeys.SearchType.value] = "autofill"

        trackState(pageName, base)
    }

    /**
     * With shouldTrackBoth it sends SubmitUserData (on its own copy of the base), then
     * Registration, then Login, all on the Signup2 page; otherwise it sends only Login, on the
     * Login page.
     */
    fun trackUserRegisterOrLogin(shouldTrackBoth: Boolean) {
        val base = getBase()
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        val pageViewToUse = if (shouldTrackBoth) {
            AdobeTrackingPageViews.Signup2.value
        } else {
            AdobeTrackingPageViews.Login.value
        }
        base[AdobeTrackingKeys.PageName.value] = pageViewToUse
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        if (shouldTrackBoth) {
            trackSubmitUserData()
            trackAction(AdobeTrackingEvents.Registration.value, base)
        }
        trackAction(AdobeTrackingEvents.Login.value, base)
    }

    fun trackUserLoginFailure() {
        val base = getBase()
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.Login.value

        trackAction(AdobeTrackingEvents.LoginFailure.value, base)
    }

    /**
     * Two event names are written as context keys: GoToSignUp holds the paywall page name and
     * StartSignUp holds "1". The same map is then sent as a CustomLinkClick and again as a
     * StartSignUp action.
     */
    fun trackStartSignUp(elementName: String?, pageName: String) {
        val base = getBase()
        if (elementName != null) base[AdobeTrackingKeys.CustomLinkName.value] = elementName
        base[AdobeTrackingKeys.PageName.value] = pageName
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingEvents.GoToSignUp.value] = AdobeTrackingPageViews.Paywall.value
        base[AdobeTrackingEvents.StartSignUp.value] = "1"

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
        trackAction(AdobeTrackingEvents.StartSignUp.value, base)
    }

    fun trackPromoCTAClicked(promotionType: PromotionType, campaignIdentifier: String) {
        val base = getBase()

        // A CampaignPromo adds a "partner" segment, so its page name is the promo value,
        // ":partner:", then the campaign identifier; other promo types put the identifier straight
        // after the value.
        val pageName = buildString {
            append(promotionType.value)
            append(":")
            if(promotionType == PromotionType.CampaignPromo) {
                append("partner")
                append(":")
            }
            append(campaignIdentifier)
        }

        base[AdobeTrackingKeys.PageName.value] = pageName
        base[AdobeTrackingKeys.SectionName.value] = promotionType.value
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.LandingPromo.value
        base[AdobeTrackingKeys.CampaignKeywords.value] = campaignIdentifier

        // An internal promo sends only a CustomLinkClick, with the campaign identifier in its link
        // name. Other promo types use a fixed redeem-offer link name and send StartSignUp before
        // the CustomLinkClick.
        if (promotionType == PromotionType.InternalPromo) {
            val customLinkName = buildString {
                append("MOD")
                append(":")
                append("internal-promo")
                append(":")
                append(campaignIdentifier)
                append("-CTA")
            }
            base[AdobeTrackingKeys.CustomLinkName.value] = customLinkName
        } else {
            val customLinkName = buildString {
                append("MOD")
                append(":")
                append("subscription")
                append(":")
                append("redeem-offer-CTA")
            }
            base[AdobeTrackingKeys.CustomLinkName.value] = customLinkName

            trackAction(AdobeTrackingEvents.StartSignUp.value, base)
        }

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /**
     * Sends StartSignUp and then CustomLinkClick with the same map; both carry the upsell product.
     * Null content type or search type leaves that key out.
     */
    fun trackClickUnlockPremium(
        page: String,
        section: String,
        contentType: String?,
        customLinkName: String,
        searchType: String?
    ) {
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        if (contentType != null) {
            base[AdobeTrackingKeys.ContentType.value] = contentType
        }
        if (searchType != null) {
            base[AdobeTrackingKeys.SearchType.value] = searchType
        }
        base[AdobeTrackingKeys.CustomLinkName.value] = customLinkName
        base[AdobeTrackingKeys.S_Products.value] = AdobeTrackingEvents.UpsellClickProduct.value

        trackAction(AdobeTrackingEvents.StartSignUp.value, base)
        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /**
     * Same fields as trackClickUnlockPremium, but with a fixed close link name and only a
     * CustomLinkClick action.
     */
    fun trackCloseUnlockPremiumUpsell(
        page: String,
        section: String,
        contentType: String?,
        searchType: String?
    ) {
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        if (contentType != null) {
            base[AdobeTrackingKeys.ContentType.value] = contentType
        }
        if (searchType != null) {
            base[AdobeTrackingKeys.SearchType.value] = searchType
        }
        base[AdobeTrackingKeys.CustomLinkName.value] = "mod:system:eff-upsell-modal:close"
        base[AdobeTrackingKeys.S_Products.value] = AdobeTrackingEvents.UpsellClickProduct.value

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /**
     * Reports the upsell modal being shown, as a ModuleImpression action rather than a click.
     */
    fun trackViewPremiumUpsell(
        page: String,
        section: String,
        contentType: String?,
        searchType: String?
    ) {
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        if (contentType != null) {
            base[AdobeTrackingKeys.ContentType.value] = contentType
        }
        if (searchType != null) {
            base[AdobeTrackingKeys.SearchType.value] = searchType
        }
        base[AdobeTrackingKeys.CustomLinkName.value] = "mod:system:eff-upsell-modal"
        base[AdobeTrackingKeys.S_Products.value] = AdobeTrackingEvents.UpsellClickProduct.value

        trackAction(AdobeTrackingEvents.ModuleImpression.value, base)
    }

    /**
     * Sends StartSignUp, then CustomLinkClick, with a fixed link name for the free trial option.
     */
    fun trackClickExploreForFree(
        page: String,
        section: String,
        contentType: String?
    ) {
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        if (contentType != null) {
            base[AdobeTrackingKeys.ContentType.value] = contentType
        }
        base[AdobeTrackingKeys.CustomLinkName.value] = "mod: subscription: avod: front-porch: test-drive"

        trackAction(AdobeTrackingEvents.StartSignUp.value, base)
        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /**
     * Called only from trackUserRegisterOrLogin, before the Registration action.
     */
    private fun trackSubmitUserData() {
        val base = getBase()
        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.Signup2.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value

        trackAction(AdobeTrackingEvents.SubmitUserData.value, base)
    }

    /**
     * Builds one entry per plan and removes the trailing comma at the end; two plans ("Monthly",
     * "9.99") and ("Annual", "49.99") give "MTOD; MTOD: Monthly;;9.99;,MTOD; MTOD:
     * Annual;;49.99;". The list must hold at least one plan, since the last step drops one
     * character from the built string.
     */
    private fun buildSubscriptionPlansValue(plans: List<Pair<String, String>>): String {
        val prodValue = StringBuilder()
        plans.forEach { (skuDetailsTitle, skuDetailsPrice) ->
            val planName = String.format(PLAN_FORMAT, skuDetailsTitle)
            val planNameString = String.format(PLAN_SEPARATOR, planName)
            prodValue.append(planNameString)
            prodValue.append(";;$skuDetailsPrice;,")
        }

        return prodValue.substring(0, prodValue.length - 1)
    }

    /**
     * The same map goes out twice. After the ProductView action the ProductView flag is removed
     * and ProductImpression is added, so each action carries only its own flag.
     */
    fun trackLoadSubscriptionPlans(plans: List<Pair<String, String>>) {
        val base = getBase()
        base[AdobeTrackingKeys.Products.value] = buildSubscriptionPlansValue(plans)

        base[AdobeTrackingKeys.ProductView.value] = "1"

        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SubscribeOptions.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.ProductView.value, base)

        base.remove(AdobeTrackingKeys.ProductView.value)
        base[AdobeTrackingKeys.ProductImpression.value] = "1"

        trackAction(AdobeTrackingEvents.ProductImpression.value, base)
    }

    /**
     * Same products string and page fields as the plan list, with the ScAdd flag set for the
     * cart-add action.
     */
    fun trackPlanSelected(plans: List<Pair<String, String>>) {
        val base = getBase()

        base[AdobeTrackingKeys.Products.value] = buildSubscriptionPlansValue(plans)

        base[AdobeTrackingKeys.ScAdd.value] = "1"

        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SubscribeOptions.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.ScAdd.value, base)
    }

    fun trackCheckoutPageView(plans: List<Pair<String, String>>) {
        val base = getBase()

        base[AdobeTrackingKeys.Products.value] = buildSubscriptionPlansValue(plans)

        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SubscribeOptions.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.ScView.value, base)
    }

    /**
     * Products is set only when both plan and price are given; otherwise the checkout action goes
     * out without it.
     */
    fun trackCheckoutButtonTapped(
        purchasedPlan: String? = null,
        price: String? = null
    ) {
        val base = getBase()

        if(purchasedPlan != null && price != null) {
            var prodValue = SUBPLAN_PREFIX
            val planName = String.format(PLAN_FORMAT, purchasedPlan)
            prodValue += "$planName;;$price;"
            base[AdobeTrackingKeys.Products.value] = prodValue
        }

        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SubscribeOptions.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.ScCheckout.value, base)
    }

    /**
     * Always records Google as the payment type, and sends the purchase ID along with the
     * single-plan products string.
     */
    fun trackPurchaseConfirmed(
        purchaseId: String,
        purchasedPlan: String,
        price: String
    ) {
        val base = getBase()

        var prodValue = SUBPLAN_PREFIX
        val planName = String.format(PLAN_FORMAT, purchasedPlan)
        prodValue += "$planName;;$price;"
        base[AdobeTrackingKeys.Products.value] = prodValue

        base[AdobeTrackingKeys.Purchase.value] = "1"
        base[AdobeTrackingKeys.PurchaseId.value] = purchaseId
        base[AdobeTrackingKeys.PaymentType.value] = "GOOGLE"

        base[AdobeTrackingKeys.PageName.value] = AdobeTrackingPageViews.SubscribeOptions.value
        base[AdobeTrackingKeys.SectionName.value] = "Subscription Flow"
        base[AdobeTrackingKeys.ContentType.value] = AdobeTrackingContentType.About.value
        base[AdobeTrackingKeys.LinkType.value] = "lnk_o"

        trackAction(AdobeTrackingEvents.Purchase.value, base)
    }

    /**
     * Device, video ID and advertising ID are each added only when present; the advertising ID is
     * there only if the lookup started in init has finished.
     */
    fun trackCastInitiation(castDevice: String?, videoAnalyticsId: String?) {
        val base = getBase()

        if (castDevice != null) {
            base[AdobeTrackingKeys.HBCastDevice.value] = castDevice
        }

        if(videoAnalyticsId != null) {
            base[AdobeTrackingKeys.HBVideoName.value] = videoAnalyticsId
        }

        googleAdId?.let {
            base[AdobeTrackingKeys.UserDeviceId.value] = it
        }

        base[AdobeTrackingKeys.CustomLinkName.value] = "mod:Belsario:Start"

        trackAction(AdobeTrackingEvents.CastInitiated.value, base)
    }

    /*
     * Tracks the display menu appearing, either from a long press on an item
     * or from the more button.
     */
    fun trackDisplayMenu(page: String, section: String, menuLaunchContext: DisplayMenuLaunchContext) {
        val base = getBase()

        // Any launch context other than LONG_PRESS is reported as the more-button.
        if(menuLaunchContext == DisplayMenuLaunchContext.LONG_PRESS) {
            base[AdobeTrackingKeys.CustomLinkName.value] = "mod:long-press:appear"
        } else {
            base[AdobeTrackingKeys.CustomLinkName.value] = "mod:more-button:appear"
        }

        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /*
     * Tracks a click on a displayed menu item, using the menu item's text and
     * how the menu was launched (long press or more button).
     */
    fun trackDisplayedMenuItemClick(
        page: String,
        section: String,
        menuItemTitleText: String,
        menuLaunchContext: DisplayMenuLaunchContext
    ) {
        val base = getBase()

        // A LONG_PRESS launch with item text "Share" gives "mod:long-press:Share"; the item text
        // is used as given.
        val menuName = StringBuilder().run {
            append("mod")
            append(":")
            append(if (menuLaunchContext == DisplayMenuLaunchContext.LONG_PRESS) "long-press" else "more-button")
            append(":")
            append(menuItemTitleText)
            toString()
        }

        base[AdobeTrackingKeys.CustomLinkName.value] = menuName
        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section

        trackAction(AdobeTrackingEvents.CustomLinkClick.value, base)
    }

    /*
     * Tracks a show being added to or removed from the bookmarks.
     */
    fun trackBookmarkedShowChanged(
        page: String,
        section: String,
        added: Boolean
    ) {
        val base = getBase()

        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        base[AdobeTrackingKeys.SearchType.value] = "show"
        // The added flag picks between the AddBookmark and RemoveBookmark events; shows are marked
        // with SearchType "show".
        val action = (if (added) AdobeTrackingEvents.AddBookmark else AdobeTrackingEvents.RemoveBookmark).value

        trackAction(action, base)
    }

    /*
     * In the case of a bookmarked video changing, we record both the
     * videoName as well as the HB Video ID.
     */
    fun trackBookmarkedVideoChanged(
        page: String,
        section: String,
        added: Boolean,
        analyticsId: String?,
        videoName: String?
    ) {
        val base = getBase()

        // Asset ID and video name are each added only when non-null; episodes are marked with
        // SearchType "episode".
        if (analyticsId != null) base[AdobeTrackingKeys.HBVideoAssetID.value] = analyticsId
        if (videoName != null) base[AdobeTrackingKeys.VideoName.value] = videoName

        base[AdobeTrackingKeys.PageName.value] = page
        base[AdobeTrackingKeys.SectionName.value] = section
        base[AdobeTrackingKeys.SearchType.value] = "episode"
        val action = (if (added) AdobeTrackingEvents.AddBookmark else AdobeTrackingEvents.RemoveBookmark).value

        trackAction(action, base)
    }

    /*
     *   For user preferences based on the various states of the PlayerView, such as
     *   muted, fullscreen, closed captions toggled, in focus, picture in picture
     */
    fun trackPlayerStateChange(
        oldPlayerStateData: PlayerStateData,
        newPlayerStateData: PlayerStateData
    ) {
        // Only fields whose values differ between the old and new state are added, as "true" or
        // "false". If nothing changed, the action is still sent with just the base values.
        val base = getBase()

        if (oldPlayerStateData.muted != newPlayerStateData.muted) {
            base[AdobeTrackingKeys.PlayerStateMute.value] = newPlayerStateData.muted.toString()
        }

        if (oldPlayerStateData.fullscreen != newPlayerStateData.fullscreen) {
            base[AdobeTrackingKeys.PlayerStateFullscreen.value] =
                newPlayerStateData.fullscreen.toString()
        }

        if (oldPlayerStateData.closedCaptionsOn != newPlayerStateData.closedCaptionsOn) {
            base[AdobeTrackingKeys.PlayerStateClosedCaptioning.value] =
                newPlayerStateData.closedCaptionsOn.toString()
        }

        if (oldPlayerStateData.inFocus != newPlayerStateData.inFocus) {
            base[AdobeTrackingKeys.PlayerStateInFocus.value] =
                newPlayerStateData.inFocus.toString()
        }

        if (oldPlayerStateData.pictureInPicture != newPlayerStateData.pictureInPicture) {
            base[AdobeTrackingKeys.PlayerStatePictureInPicture.value] =
                newPlayerStateData.pictureInPicture.toString()
        }

            trackAction(AdobeTrackingKeys.PlayerStateChanged.value, base)
    }

    /*
     * Tracks the video details page of a show season, in the "Shows" section.
     */
    fun trackVideoPageView(seasonName: String, showName: String) {
        // The parts are joined with ":" and the whole name is lowercased. The Shows constant is
        // the section, and the VideoDetail constant is also passed as the content type.
        val pageName =
            AdobeTrackingPageViews.Shows.value + ":" + showName + ":" + seasonName + ":" + AdobeTrackingPageViews.VideoDetail.value
        trackContentView(
            pageName.toLowerCase(Locale.ROOT),
            AdobeTrackingPageViews.Shows.value,
            AdobeTrackingPageViews.VideoDetail.value
        )
    }

    /**
     * The two ID lookups and the tracker creation finish later, through callbacks or a coroutine,
     * so early events can lack those values. updateBaseForUser runs last, so login and account
     * status are present even before updateUserInfo is called.
     */
    fun init(context: Context) {
        getGoogleAdvertisingId(context)
        Identity.getExperienceCloudId {
            experienceCloudId = it
        }
        createMediaTracker()
        updateCoreConfig()

        deviceResolution = getDeviceResolutionAsString(context)

        baseMap[AdobeTrackingKeys.PropertyName.value] =
            context.getString(R.string.analytics_app_name)
        baseMap[AdobeTrackingKeys.BuildNumber.value] = BuildConfig.VERSION_CODE.toString()
        baseMap[AdobeTrackingKeys.TrafficType.value] = "Organic"
        // The IP is read once, here, and is not refreshed on network changes; it is an empty
        // string when no IPv4 address is found.
        baseMap[AdobeTrackingKeys.IPAddress.value] = getUserIP(true)

        updateBaseForUser()
    }

    private fun getGoogleAdvertisingId(context: Context) {

        // The advertising ID lookup blocks and must not run on the main thread, so it runs in a
        // coroutine. Any failure is logged and googleAdId stays null.
        AsyncHandler.launchExceptionSafeCoroutine {
            try {
                googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(context)?.id
            } catch (exception: Exception) {
                Timber.d("failed obtaining GAID: ${exception.message}")
            }

        }
    }

    private fun isUserLoggedIn(): Boolean {
        return !isAnonymous
    }

    /**
     * Builds a new map of fixed media settings on each call and logs it before returning it.
     */
    private fun getCoreConfig(): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            AdobeTrackingKeys.MediaAppVersion.value to "4.8.3",
            AdobeTrackingKeys.MediaPlayerName.value to "$BASE_PLAYER_NAME-2.13.1",
            AdobeTrackingKeys.MediaChannel.value to "automotive",
            AdobeTrackingKeys.MediaCollectionServer.value to "media-collection.example"
        ).apply {
            Timber.d("INSTRUMENTED_TEST: coreConfig $this")
        }
    }

    /**
     * Called only from init; this is the only place the media settings reach MobileCore.
     */
    private fun updateCoreConfig() {
        MobileCore.updateConfiguration(getCoreConfig())
    }

    /**
     * A shallow copy; since keys and values are strings, changes to the copy never reach baseMap.
     */
    private fun getBase(): HashMap<String, String> {
        return HashMap(baseMap)
    }

    /**
     * The tracker arrives through a callback, so mediaTracker is set only once Media calls back.
     */
    private fun createMediaTracker() {
        Media.createTracker {
            mediaTracker = it
        }
    }

    /**
     * Starts a media tracking session for the given video, built by
     * `buildMediaSessionStartInfo`.
     */
    fun trackMediaSessionStart(
        context: Context,
        params: VideoMetaData,
        mediaStartPosition: Int,
        videoPlayType: PlayType = PlayType.STANDARD,
        playerStateData: PlayerStateData
    ) {
        mediaTrackingInProgress = true
        // The seek flag is reset inside the builder, so every new session starts with
        // VideoSeekTrack "0".
        val (mediaInfo, mediaMetadata) = buildMediaSessionStartInfo(
            context,
            params,
            mediaStartPosition,
            videoPlayType,
            playerStateData
        )

        Timber.d("INSTRUMENTED_TEST: mediaInfo $mediaInfo")
        Timber.d("INSTRUMENTED_TEST: mediaMetadata $mediaMetadata")
        Timber.d("INSTRUMENTED_TEST: base ${getBase()}")
        // Skipped without an error when the tracker has not been created yet.
        mediaTracker?.trackSessionStart(mediaInfo, mediaMetadata)
    }

    /**
     * Build the session start info
     */
    fun buildMediaSessionStartInfo(
        context: Context,
        params: VideoMetaData,
        mediaStartPosition: Int,
        videoPlayType: PlayType = PlayType.STANDARD,
        playerStateData: PlayerStateData
    ): Pair<HashMap<String, Any>, HashMap<String, String>> {
        userHasSeekedVideoInCurrentSession = false

        var videoName = AnalyticsManager.getAssetTitleForReporting(context, params)
        // A missing free flag counts as not free, so such videos are reported as "Subscribed".
        val isFree: Boolean = params.isFree ?: false

        val isLiveContent: Boolean = params.isLive

        // A missing duration is sent as 0. Integer division by 1000 turns milliseconds into whole
        // seconds and drops the remainder, so 125500 becomes 125.
        val duration = params.duration ?: 0L
        val hbID = params.analyticsId
        val streamType = if (isLiveContent) "live" else "vod"
        val mediaInfo: HashMap<String, Any> = Media.createMediaObject(
            videoName,
            hbID,
            duration / 1000,
            streamType,
            Media.MediaType.Video
        )

        // Consumes the one-shot resume flag, so only this session start is marked as resumed.
        if (shouldResumeTrackingSession) {
            mediaInfo["media.resumed"] = true
            shouldResumeTrackingSession = false
        }

        val base = getBase()

        // All five player-state fields are written at session start, unlike
        // trackPlayerStateChange, which writes only the fields that changed.
        base[AdobeTrackingKeys.PlayerStateMute.value] = playerStateData.muted.toString()
        base[AdobeTrackingKeys.PlayerStateFullscreen.value] = playerStateData.fullscreen.toString()
        base[AdobeTrackingKeys.PlayerStateClosedCaptioning.value] =
            playerStateData.closedCaptionsOn.toString()
        base[AdobeTrackingKeys.PlayerStateInFocus.value] = playerStateData.inFocus.toString()
        base[AdobeTrackingKeys.PlayerStatePictureInPicture.value] =
            playerStateData.pictureInPicture.toString()

        val videoBookmarked = params.video?.isFavorite ?: false
        val showBookmarked = params.show?.isFavorite ?: false

        /* If a video is bookmarked, but the parent show is not, we specify "video".
         * If a video is not bookmarked, but the parent show is, we specify "show".
         * If both the video and parent show are bookmarked, we specify "both".
         * If neither are bookmarked, we specify "NULL".
         */
        when {
            videoBookmarked -> {
                if (showBookmarked) {
                    base[AdobeTrackingKeys.Bookmarked.value] = "both"
                    /* video and show both bookmarked */
                } else {
                    base[AdobeTrackingKeys.Bookmarked.value] = "video"
                    /* video bookmarked */
                }
            }
            showBookmarked -> {
                base[AdobeTrackingKeys.Bookmarked.value] = "show"
                /* show bookmarked (but not video) */
            }
            else -> {
                base[AdobeTrackingKeys.Bookmarked.value] = "NULL"
                /* Neither video nor show is bookmarked */
            }
        }

        // Live content is sent as type "3", all other content as "0".
        base["a.media.type"] = if (isLiveContent) "3" else "0"

        val showName = params.showName?.lowercase()
        base["a.media.show"] = AnalyticsManager.formatStringForHB(showName)

        // Season and episode are sent only for non-live content, and season is left out when it is
        // null.
        if (!isLiveContent) {
            params.seasonNumber?.let { base["a.media.season"] = it.toString() }
            base["a.media.episode"] = params.episodeNumber.toString()
        }

        // A missing start date is passed as an empty string; whenever parseTime throws
        // ParseException, both date fields become empty strings.
        base["a.media.digitalDate"] = getDateString(params.startDate ?: "", "yyyy-MM-dd")
        base[AdobeTrackingKeys.VideoPublishDate.value] = getDateString(params.startDate ?: "", "MM|dd|yyyy")

        // -1 means no continue status is sent; 0 is reported as "0", a fresh start, and any other
        // position as "1".
        if (mediaStartPosition != -1) {
            base[AdobeTrackingKeys.ContinueStatus.value] = if (mediaStartPosition == 0) "0" else "1"
        }

        base[AdobeTrackingKeys.PlatformName.value] = "android"
        base[AdobeTrackingKeys.VideoType.value] = "main-video"
        base[AdobeTrackingKeys.VideoPlayType.value] = videoPlayType.reportingValue
        base[AdobeTrackingKeys.VideoContentType.value] = if (isLiveContent) "live" else "vod"
        base[AdobeTrackingKeys.HBVideoInteractionType.value] =
            if (videoPlayType == PlayType.AUTO) "auto" else "standard"
        // The flag was cleared at the top of this method, so this always reports "0" at session
        // start; later media events report the live value.
        base[AdobeTrackingKeys.VideoSeekTrack.value] =
            if (userHasSeekedVideoInCurrentSession) "1" else "0"
        base[AdobeTrackingKeys.VideoResolution.value] = deviceResolution

        base[AdobeTrackingKeys.VideoAccessType.value] = if (isFree) "Free" else "Subscribed"

        // The first map is the media object for trackSessionStart, and the second is the string
        // context data sent with it.
        return Pair(mediaInfo, base)
    }

    /**
     * Track playback starting (resuming)
     */
    fun trackMediaPlay() {
        mediaTracker?.trackPlay()
    }

    /*
     *   Track playback pause
     */
    fun trackMediaPause() {
        mediaTracker?.trackPause()
    }

    /**
     * Track video playback completed playing through
     */
    fun trackMediaComplete() {
        // Clears the in-progress flag but keeps the seek flag; only trackMediaSessionEnd resets
        // both.
        mediaTrackingInProgress = false
        mediaTracker?.trackComplete()
    }

    /**
     * Track session end
     */
    fun trackMediaSessionEnd() {
        userHasSeekedVideoInCurrentSession = false
        mediaTrackingInProgress = false
        mediaTracker?.trackSessionEnd()
    }

    /*
     *  Tracking errors in the lifecycle of the media session
     */
    fun trackMediaError(errorID: String) {
        mediaTracker?.trackError(errorID)
    }

    /**
     * Track buffer starting
     */
    fun trackMediaBufferStart() {
        trackMediaEvent(Media.Event.BufferStart)
    }

    /*
     * Track buffer completing
     */
    fun trackMediaBufferComplete() {
        trackMediaEvent(Media.Event.BufferComplete)
    }

    /*
     *  TRACK seek start
     *  A seek made by the user is remembered for the rest of the session.
     *
     *  Always calls trackMediaEvent with the event SeekStart
     */
    fun trackMediaSeekStart(
        context: Context,
        params: VideoMetaData,
        startPosition: String,
        userSeek: Boolean = false
    ) {
        // Only a user-initiated seek sets the session flag. Seeks with the default userSeek false
        // still send SeekStart, but leave the flag as it is.
        if (userSeek) {
            userHasSeekedVideoInCurrentSession = true
        }
        trackMediaEvent(Media.Event.SeekStart)
    }

    /*
     * TRACK seek complete
     *
     * Always calls trackMediaEvent with the event SeekComplete
     */
    fun trackMediaSeekComplete() {
        trackMediaEvent(Media.Event.SeekComplete)
    }

    /*
     * UPDATE current playhead time for use during tracked media session
     */
    fun updateCurrentPlayhead(playhead: Double) {
        // Passed straight to the tracker; nothing is sent when no tracker exists.
        mediaTracker?.updateCurrentPlayhead(playhead)
    }

    /*
     * UPDATE quality of experience data (bitrate, startup time, fps, dropped frames)
     * for use during tracked media session
     */
    fun updateQoE(bitrate: Long, startupTime: Double, fps: Double, droppedFrames: Long) {
        // The QoE object is built even when no tracker exists, but it is only handed over when one
        // does.
        val qoe = Media.createQoEObject(bitrate, startupTime, fps, droppedFrames)
        mediaTracker?.updateQoEObject(qoe)
    }

    /*
     *  TRACK Events associated with MediaTracker during the media session lifecycle
     */
    private fun trackMediaEvent(event: Media.Event) {
        // Every media event sends the base values along with the current seek flag.
        val base = getBase()
        base[AdobeTrackingKeys.VideoSeekTrack.value] =
            if (userHasSeekedVideoInCurrentSession) "1" else "0"
        mediaTracker?.trackEvent(event, null, base)
    }

    /**
     * Track a page view state with the given context data.
     */
    private fun trackState(pageName: String, contextData: HashMap<String, String>) {
        // Lowercases the page, section and content-type values inside the caller's map, and also
        // lowercases the state name. Apptimize receives the page name in its original case.
        toLower(AdobeTrackingKeys.PageName.value, contextData)
        toLower(AdobeTrackingKeys.SectionName.value, contextData)
        toLower(AdobeTrackingKeys.ContentType.value, contextData)
        Timber.d("INSTRUMENTED_TEST: trackState $pageName $contextData")
        MobileCore.trackState(pageName.lowercase(), contextData)
        Apptimize.track(pageName)
    }

    /*
     *  Track discrete user actions such as Play, Pause, SignIn, etc.
     */
    private fun trackAction(action: String, contextData: HashMap<String, String>) {
        // Same lowercasing as trackState, but the action name itself is sent to MobileCore and
        // Apptimize unchanged. Because the map is changed in place, a second send of the same map
        // gets values that are already lowercased.
        toLower(AdobeTrackingKeys.PageName.value, contextData)
        toLower(AdobeTrackingKeys.SectionName.value, contextData)
        toLower(AdobeTrackingKeys.ContentType.value, contextData)
        Timber.d("INSTRUMENTED_TEST: trackAction $action $contextData")
        MobileCore.trackAction(action, contextData)
        Apptimize.track(action)
    }

    /**
     * Changes only a key that is present with a non-null value; Kotlin's lowercase() ignores the
     * device locale.
     */
    private fun toLower(key: String, contextData: HashMap<String, String>) {
        if (contextData.containsKey(key)) {
            val value = contextData[key]
            if (value != null) contextData[key] = value.lowercase()
        }
    }

    /**
     * Kept in baseMap so every later event carries it; before the first call, events have no
     * online status at all.
     */
    fun handleNetworkChange(networkAvailability: NetworkAvailability) {
        if (networkAvailability.available) {
            baseMap[AdobeTrackingKeys.OnlineStatus.value] = "Online"
        } else {
            baseMap[AdobeTrackingKeys.OnlineStatus.value] = "Offline"
        }
    }

    private fun getDeviceResolutionAsString(c: Context): String {
        val wm = c.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        // Real metrics give the full display size, so on a 1080 by 2400 screen the result is
        // "1080x2400".
        wm.defaultDisplay.getRealMetrics(metrics)
        val realWidth = metrics.widthPixels
        val realHeight = metrics.heightPixels
        return "${realWidth}x${realHeight}"
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * calls. Locale.US keeps the digits ASCII. Only ParseException is caught and turned into an
     * empty string.
     */
    private fun getDateString(dateString: String, dateFormat: String): String {
        return try {
            val date = parseTime(dateString)
            val sdf = SimpleDateFormat(dateFormat, Locale.US)
            sdf.format(date)
        } catch (e: ParseException) {
            Timber.d("Could not parse date value: ${e.localizedMessage}")
            ""
        }
    }

    /**
     * Walks every interface and returns the first non-loopback address of the requested family. An
     * address counts as IPv4 when it has no ':'. In the IPv6 branch, any zone suffix from '%'
     * onward is dropped and the rest is uppercased. Any exception is logged, and the result is
     * then an empty string.
     */
    private fun getUserIP(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) sAddr.uppercase() else sAddr.substring(
                                    0,
                                    delim
                                ).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.d("failed obtaining user IP: ${exception.message}")
        }
        return ""
    }
}
