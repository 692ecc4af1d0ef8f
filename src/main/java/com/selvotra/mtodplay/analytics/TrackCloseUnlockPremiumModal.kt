/*
 * Reports the closing of the unlock premium upsell modal to Adobe. It sends the last page, section
 * and content type from AnalyticsManager, along with a search type derived from the click type.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.AnalyticsManager.UpsellClickType
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks when the user closes the unlock premium upsell modal.
 */
internal class TrackCloseUnlockPremiumModal(private val upsellClickType: UpsellClickType) : () -> Unit {
    override fun invoke() {
        // Uses the same mapping as the unlock-premium click task: Banner falls to else and yields
        // null.
        val searchType = when (upsellClickType) {
            UpsellClickType.FeatureModal -> "feature"
            UpsellClickType.VideoModal -> "video"
            UpsellClickType.PostRollModal -> "post-roll autoplay"
            UpsellClickType.RegisteredWithoutEntitlementModal -> "registered avod"
            else -> null
        }
        Timber.d("INSTRUMENTED_TEST: trackCloseUnlockPremiumModal $upsellClickType, searchType: $searchType")
        AdobeTrackingManager.trackCloseUnlockPremiumUpsell(AnalyticsManager.lastAdobePage, AnalyticsManager.lastAdobeSection, AnalyticsManager.lastAdobeContentType, searchType)
    }
}
