/*
 * Action that reports a show bookmark being added or removed to Adobe, tagged with
 * AnalyticsManager's last page and section.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class BookmarkedShowChangedAction(
    private val added: Boolean
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackBookmarkedShowAdobe")
        // Page and section are read when the action runs, not when it is built.
        AdobeTrackingManager.trackBookmarkedShowChanged(
            AnalyticsManager.lastAdobePage,
            AnalyticsManager.lastAdobeSection,
            added
        )
    }
}
