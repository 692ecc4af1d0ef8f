/*
 * Action that sends one Adobe content-view event for the Theme page, combining the Theme page-view
 * value, the literal name Theme and the Theme content-type value.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingContentType
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews

/**
 * Theme trackContentView event.
 */
internal object ThemeContentViewAction : () -> Unit {
    override fun invoke() {
        AdobeTrackingManager.trackContentView(
            AdobeTrackingPageViews.Theme.value,
            "Theme",
            AdobeTrackingContentType.Theme.value
        )
    }
}
