/*
 * Action that logs its shouldTrackBoth flag, then passes it unchanged to
 * AdobeTrackingManager.trackUserRegisterOrLogin when invoked.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager

import timber.log.Timber

internal class TrackUserRegisterOrLogin(private val shouldTrackBoth: Boolean) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackUserRegisterOrLogin $shouldTrackBoth")

        AdobeTrackingManager.trackUserRegisterOrLogin(shouldTrackBoth)
    }

}
