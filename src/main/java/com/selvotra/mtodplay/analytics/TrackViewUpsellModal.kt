/*
 * Reports that a premium upsell modal was viewed. The click type is mapped to a previous-action
 * label, which goes to AdobeTrackingManager with the page, section and content type last stored on
 * AnalyticsManager.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

import timber.log.Timber

internal class TrackViewUpsellModal(private val upsellClickType: AnalyticsManager.UpsellClickType) : () -> Unit {

    override fun invoke() {
        // Four modal types have labels; any other click type gives null, which is still logged and
        // passed on.
        val previousActionType = when (upsellClickType) {
            AnalyticsManager.UpsellClickType.FeatureModal -> "feature"
            AnalyticsManager.UpsellClickType.VideoModal -> "video"
            AnalyticsManager.UpsellClickType.PostRollModal -> "post-roll autoplay"
            AnalyticsManager.UpsellClickType.RegisteredWithoutEntitlementModal -> "registered avod"
            else -> null
        }

        Timber.d("INSTRUMENTED_TEST: trackViewUpsellModal $upsellClickType, searchType: $previousActionType")

        AdobeTrackingManager.trackViewPremiumUpsell(
            AnalyticsManager.lastAdobePage,
            AnalyticsManager.lastAdobeSection,
            AnalyticsManager.lastAdobeContentType,
            previousActionType
        )
    }
}
