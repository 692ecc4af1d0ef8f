/*
 * Reports a content view of the settings screen to Adobe, with the Settings page view value, the
 * literal name Settings and the Settings content type.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingContentType
import com.selvotra.mtodplay.lib.analytics.adobe.AdobeTrackingPageViews
import timber.log.Timber

internal object TrackSettingsFragmentPageViewAction : () -> Unit {
    override fun invoke() {
        // Logs exactly the three values passed to trackContentView below, so this line must change
        // whenever those arguments change.
        Timber.d(
            "INSTRUMENTED_TEST: trackSettingsFragmentPageView ${AdobeTrackingPageViews.Settings.value} Settings ${AdobeTrackingContentType.Settings.value}"
        )
        AdobeTrackingManager.trackContentView(
            AdobeTrackingPageViews.Settings.value,
            "Settings",
            AdobeTrackingContentType.Settings.value
        )
    }
}
