/*
 * Action that reports a video bookmark being added or removed to Adobe, with the video's analytics
 * id and name.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class BookmarkedVideoChangedAction(
    private val analyticsId: String,
    private val videoName: String,
    private val added: Boolean
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackBookmarkedVideoAdobe $analyticsId $videoName")
        // Page and section come from AnalyticsManager at invoke time, so they reflect the screen
        // current when the action runs rather than when it was created.
        AdobeTrackingManager.trackBookmarkedVideoChanged(
            AnalyticsManager.lastAdobePage,
            AnalyticsManager.lastAdobeSection,
            added,
            analyticsId,
            videoName
        )
    }
}
