/*
 * Stateless action that logs, then ends the Adobe media tracking session; one shared instance
 * serves every caller.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal object ReleaseAdobeAnalyticsAction : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaSessionEnd")
        AdobeTrackingManager.trackMediaSessionEnd()
    }
}
