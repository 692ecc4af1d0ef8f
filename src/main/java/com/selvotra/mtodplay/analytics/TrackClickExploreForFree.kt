/*
 * A stateless singleton task that, when invoked, reads the last page, section and content type
 * from AnalyticsManager, logs them, and reports the explore-for-free click to Adobe with them.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks when the user clicks explore for free.
 */
internal object TrackClickExploreForFree : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackClickExploreForFree page: ${AnalyticsManager.lastAdobePage}, section: ${AnalyticsManager.lastAdobeSection}, contentType: ${AnalyticsManager.lastAdobeContentType}")
        AdobeTrackingManager.trackClickExploreForFree(AnalyticsManager.lastAdobePage, AnalyticsManager.lastAdobeSection, AnalyticsManager.lastAdobeContentType)
    }
}
