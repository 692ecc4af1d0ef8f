/*
 * Defines the context-data key names under which tracking values are sent, each read through
 * value. Values for some keys, such as online status, come from AdobeTrackingDefaultValuesForKey.
 * The keys run roughly from page and user context, through commerce and video fields, to
 * heartbeat-prefixed player fields and module interaction fields.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingKeys(val value: String) {
    PageName("myapp.pageName"),
    PlatformName("myapp.PlatformName"),
    SectionName("myapp.SectionName"),
    ContentType("myapp.ContentType"),
    PropertyName("myapp.PropertyName"),
    TrafficType("myapp.TrafficType"),
    IPAddress("myapp.IPAddress"),
    LoginStatus("myapp.LoginStatus"),
    SubscriberID("myapp.SubscriberID"),
    SubscriptionID("myapp.SubscriptionID"),
    JanrainID("myapp.JanrainID"),
    SubscriptionPlan("myapp.SubscriptionPlan"),
    CustomLinkName("myapp.CustomLinkName"),
    SearchTerm("myapp.SearchTerm"),
    SearchResultsCount("myapp.SearchResults"),
    /**
     * Unlike the other keys, this one starts with a double ampersand and has no dotted namespace,
     * so its string must stay exactly as written.
     */
    Products("&&products"),
    ProductView("myapp.prodView"),
    ProductImpression("myapp.productImpression"),
    ScAdd("myapp.scAdd"),
    Purchase("myapp.purchase"),
    PurchaseId("myapp.purchaseid"),
    PaymentType("myapp.PaymentType"),
    MediaName("a.media.name"),
    VideoPublishDate("myapp.VideoPublishDate"),
    VideoResolution("myapp.VideoResolution"),
    VideoAccessType("video.VideoAccessType"),
    OnlineStatus("myapp.OnlineStatus"),
    VideoContentType("a.contentType"),
    VideoSeekTrack("myapp.SeekTrack"),
    AccountStatus("myapp.AccountStatus"),
    VideoType("myapp.VideoType"),
    VideoPlayType("myapp.VideoPlayType"),
    ContinueStatus("video.ContinueStatus"),
    /**
     * These two are short bare codes rather than namespaced names.
     */
    LinkType("pe"),
    LinkPEV2("pev2"),

    MediaPlayerName("media.playerName"), //HB

    MediaAppVersion("media.appVersion"),
    MediaChannel("media.channel"),
    HBMediaFriendlyName("a.media.friendlyName"),
    HBMediaNetwork("a.media.network"),
    /**
     * The asset keys begin with a single letter and colons instead of the dotted form used around
     * them.
     */
    HBAssetVideoID("s:asset:video_id"),
    HBAssetName("s:asset:name"),
    HBAssetMediaType("a.media.type"),
    HBAssetContentLength("l:asset:length"),
    HBPlayerName("a.media.playerName"),
    HBVideoInteractionType("video.videoInteractionType"),
    HBVideoName("video.videoName"),
    HBVideoAssetID("video.assetID"),
    HBVideoDuration("video.duration"),
    HBVideoPublishDate("video.publishDate"),
    HBVideoAccessType("video.accessType"),
    HBVideoSeekFromTime("video.seekFromTime"),

    /**
     * The module keys all share the module. prefix, while AlertDismiss below has none.
     */
    ModuleName("module.name"),
    ModuleType("module.type"),
    ModuleDetails("module.details"),
    ModuleTargetElement("module.targetElement"),
    ModuleTargetName("module.targetName"),
    ModuleHierarchy("module.hierarchy"),
    ModuleClick("module.moduleClick"),
    ModuleLocation("module.location"),
    AlertDismiss("sysDialogueConfirm")
}
