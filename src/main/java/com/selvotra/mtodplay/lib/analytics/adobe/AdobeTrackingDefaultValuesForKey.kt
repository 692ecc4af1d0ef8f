/*
 * Collects fixed string values for tracking fields, often as pairs of alternatives such as logged
 * versus not logged, subscribed versus in-active, or online versus offline. All are compile-time
 * constants, so callers inline the text itself.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

object AdobeTrackingDefaultValuesForKey {

    const val ContentView = "Content View"
    const val TRAFFIC_TYPE_ORGANIC = "Organic"

    const val LOGGEDIN = "Logged"
    const val GUEST = "Not Logged"

    const val Subscribed = "Subscribed"
    const val NO_SUBSCRIPTION = "in-active"

    const val Partner = "partner"

    const val HERO = "hero"
    const val GOOGLE = "GOOGLE"

    /**
     * Null is the text NULL, not a Kotlin null, so comparing a field against it checks the string
     * only.
     */
    const val Null = "NULL"

    const val Video = "video"
    const val Show = "show"
    const val Feature = "feature"
    const val Episode = "episode"
    const val Gallery = "gallery"

    const val Autofill = "autofill"

    const val Detail = "detail"

    const val Both = "both"
    const val OfflineStatus = "Offline"
    const val OnlineStatus = "Online"
    const val HBPlatformName = "android"
    const val MediaCollectionServer = "discovery.hb-api.omtrdc.net"

    const val CampaignPromotionCTA = "MOD:subscription:redeem-offer-CTA"
    /**
     * Read as a pair with the ending below, a promotion name p placed between them gives
     * MOD:internal-promo:p-CTA.
     */
    const val InternalPromotionCTABeginning = "MOD:internal-promo:"
    const val InternalPromotionCTAEnding = "-CTA"

    const val BelsarioCastStart = "mod:Belsario:Start"

    const val DisplayLongPressMenu = "mod:long-press:appear"
    const val DisplayEllipsisMenu = "mod:more-button:appear"
    const val HeroSwipeLeft = "PhotoGallery:MainImage:Arrows:Left"
    const val HeroSwipeRight = "PhotoGallery:MainImage:Arrows:Right"

    const val HBVideoInteractionTypeStandard = "standard"
    const val HBVideoInteractionTypeAuto = "auto"
    /**
     * These media types are the digit strings "0" and "3", not numbers, so they compare as text.
     */
    const val HBAssetMediaTypeFull = "0"
    const val HBAssetMediaTypeOther = "3"
    const val HBVideoTypeMain = "main-video"
    const val PostRollAutoplay = "post-roll autoplay"
    const val HBDefaultChannel = "automotive"

    const val RegisteredAvod = "registered avod"
    const val Free = "Free"
}
