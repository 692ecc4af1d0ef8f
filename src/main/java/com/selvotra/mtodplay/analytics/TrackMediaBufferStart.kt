/*
 * A stateless singleton task whose invocation logs and then reports the start of buffering to the
 * Adobe tracking manager.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks media buffer start.
 */
internal object TrackMediaBufferStart : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaBufferStart")
        AdobeTrackingManager.trackMediaBufferStart()
    }
}
