/*
 * Maps each tracking key case to the context-data key string in value, which is what gets sent.
 * Renaming a case leaves the wire key alone, but editing a string changes it. Most values are a
 * prefix from AdobeTrackingConstants.Prefix, a dot and a field name.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

enum class AdobeTrackingKeys(val value: String) {

    PageName("myapp.pageName"),

    PlatformName("myapp.PlatformName"),

    SectionName("myapp.SectionName"),

    ContentType("myapp.ContentType"),

    SubSection("myapp.subSection"),

    PropertyName("myapp.PropertyName"),

    TrafficType("myapp.TrafficType"),

    IPAddress("myapp.IPAddress"),

    LoginStatus("myapp.LoginStatus"),

    OnlineStatus("myapp.OnlineStatus"),

    UserID("myapp.userID"),

    SubscriptionID("myapp.SubscriptionID"),

    PlanID("myapp.planID"),

    CustomLinkName("myapp.CustomLinkName"),

    /**
     * These four commerce keys reuse the names of the matching AdobeTrackingEvents cases with
     * myapp. added, so prodView becomes myapp.prodView, and a key and an event with the same case
     * name hold different strings.
     */
    ProductView("myapp.prodView"),

    ProductImpression("myapp.productImpression"),

    ScAdd("myapp.scAdd"),

    Purchase("myapp.purchase"),

    PurchaseId("myapp.purchaseid"),

    PaymentType("myapp.PaymentType"),

    VideoPublishDate("myapp.VideoPublishDate"),

    VideoResolution("myapp.VideoResolution"),

    VideoSeekTrack("myapp.SeekTrack"),

    AccountStatus("myapp.AccountStatus"),

    VideoType("myapp.VideoType"),

    VideoPlayType("myapp.VideoPlayType"),

    TestVariant("myapp.testVariant"),

    UserDeviceId("myapp.UserDeviceID"),

    BuildNumber("myapp.buildNumber"),

    CampaignKeywords("myapp.campaignKeywords"),

    Bookmarked("myapp.bookmarked"),

    /**
     * Three keys break the prefix pattern: this one uses a., LinkType is the bare "pe", and
     * PlayerStateChanged uses state. rather than playerStates.
     */
    VideoContentType("a.contentType"),

    LinkType("pe"),

    MediaPlayerName("media.playerName"),

    MediaAppVersion("media.appVersion"),

    MediaChannel("media.channel"),

    MediaCollectionServer("media.collectionServer"),

    SearchTerm("search.term"),

    SearchType("search.type"),

    SearchResults("search.results"),

    SearchRank("search.rank"),

    SearchResultsClick("search.resultsClick"),

    PlayerStateChanged("state.change"),

    PlayerStateMute("playerStates.mute"),

    PlayerStateFullscreen("playerStates.fullscreen"),

    PlayerStateClosedCaptioning("playerStates.closedcaptioning"),

    PlayerStateInFocus("playerStates.infocus"),

    PlayerStatePictureInPicture("playerStates.pictureinpicture"),

    GalleryName("picture.galleryName"),

    SlideName("picture.slideName"),

    SlideNumber("picture.slideNumber"),

    PageType("myapp.pageType"),

    HBVideoInteractionType("video.videoInteractionType"),

    /**
     * HBVideoName shares the video. namespace with VideoName, so video.videoName and video.name
     * are two distinct keys.
     */
    HBVideoName("video.videoName"),
    HBVideoAssetID("video.assetID"),
    HBCastDevice("video.universalCastDevice"),

    ContinueStatus("video.ContinueStatus"),

    VideoAccessType("video.VideoAccessType"),

    VideoName("video.name"),

    ModuleName("module.name"),

    ModuleType("module.type"),

    ModuleDetails("module.details"),

    ModuleTargetElement("module.targetElement"),

    ModuleTargetName("module.targetName"),

    ModuleHierarchy("module.hierarchy"),

    ModuleClick("module.moduleClick"),

    ModuleLocation("module.location"),


    // Analytics-commerce events
    Products("&&products"),

    /**
     * S_Products and the Products entry above it are separate keys with different strings,
     * s.products and &&products.
     */
    S_Products("s.products")
}
