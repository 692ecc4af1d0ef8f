/*
 * A stateless singleton that logs a pause for instrumented tests, then reports a media pause to
 * Adobe.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal object TrackMediaPauseAction : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaPause")
        AdobeTrackingManager.trackMediaPause()
    }
}
