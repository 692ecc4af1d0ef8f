/*
 * Maps an upsell click type to a link name and a search type, then reports an unlock-premium click
 * to Adobe. The last page, section and content type are read from AnalyticsManager.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.AnalyticsManager.UpsellClickType
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks when the user clicks on a link or button to unlock premium.
 */
internal class TrackClickUnlockPremium(private val upsellClickType: UpsellClickType) : () -> Unit {
    override fun invoke() {
        // Banner gets the sticky call-to-action link name, and every modal type shares one upsell
        // modal link name.
        val linkName = when (upsellClickType) {
            UpsellClickType.Banner -> "mod: subscription: sticky-cta:eff-unlock-premium"
            UpsellClickType.VideoModal, UpsellClickType.FeatureModal, UpsellClickType.PostRollModal, UpsellClickType.RegisteredWithoutEntitlementModal -> "mod:system:eff-upsell-modal:unlock-subscribe-CTA"
        }
        // Only Banner reaches else, so a banner click is reported with a null search type.
        val searchType = when (upsellClickType) {
            UpsellClickType.FeatureModal -> "feature"
            UpsellClickType.VideoModal -> "video"
            UpsellClickType.PostRollModal -> "post-roll autoplay"
            UpsellClickType.RegisteredWithoutEntitlementModal -> "registered avod"
            else -> null
        }
        Timber.d("INSTRUMENTED_TEST: trackClickUnlockPremium $upsellClickType, linkName: $linkName, searchType: $searchType")
        AdobeTrackingManager.trackClickUnlockPremium(AnalyticsManager.lastAdobePage, AnalyticsManager.lastAdobeSection, AnalyticsManager.lastAdobeContentType, linkName, searchType)
    }
}
