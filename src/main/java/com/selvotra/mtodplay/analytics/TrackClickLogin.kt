/*
 * A stateless singleton task whose invocation logs a login click and then reports it to Adobe.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks when the user clicks log-in.
 */
internal object TrackClickLogin : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackClickLogin")
        AdobeTrackingManager.trackLoginClick()
    }
}
