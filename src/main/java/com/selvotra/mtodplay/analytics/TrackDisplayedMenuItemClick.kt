/*
 * Reports a selected display menu item to Adobe. It combines the item title and launch context
 * given at construction with the last page and section that AnalyticsManager holds when the task
 * is invoked.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import timber.log.Timber

/**
 * Tracks display menu item selected.
 */
internal class TrackDisplayedMenuItemClick(
    private val menuItemTitleText: String,
    private val menuLaunchContext: DisplayMenuLaunchContext
) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackDisplayedMenuItemClick $menuItemTitleText $menuLaunchContext")
        AdobeTrackingManager.trackDisplayedMenuItemClick(
            AnalyticsManager.lastAdobePage,
            AnalyticsManager.lastAdobeSection,
            menuItemTitleText,
            menuLaunchContext
        )
    }
}
