/*
 * Invoking it logs the menu launch context and reports the menu display to Adobe, using the last
 * page and section read from AnalyticsManager at that moment.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import timber.log.Timber

/**
 * Tracks display menu displayed.
 */
internal class TrackDisplayMenu(private val menuLaunchContext: DisplayMenuLaunchContext) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackDisplayMenu $menuLaunchContext")
        AdobeTrackingManager.trackDisplayMenu(AnalyticsManager.lastAdobePage, AnalyticsManager.lastAdobeSection, menuLaunchContext)
    }
}
