/*
 * Stateless singleton action: logs a debug line, then reports a login failure through
 * AdobeTrackingManager.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

import timber.log.Timber

internal object TrackUserLoginFailure : () -> Unit {

    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackUserLoginFailure")
        AdobeTrackingManager.trackUserLoginFailure()
    }

}
