/*
 * A stateless singleton task whose invocation logs and then reports buffering completion to the
 * Adobe tracking manager.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks media buffer complete.
 */
internal object TrackMediaBufferComplete : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackMediaBufferComplete")
        AdobeTrackingManager.trackMediaBufferComplete()
    }
}
