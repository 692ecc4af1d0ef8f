/*
 * A stateless singleton that logs a play for instrumented tests, then reports media play to Adobe.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal object TrackMediaPlayAction : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaPlay")
        AdobeTrackingManager.trackMediaPlay()
    }
}
