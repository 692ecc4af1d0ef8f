/*
 * Invoking it logs the given list of plan string pairs and passes it unchanged to the Adobe
 * checkout page view tracker.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks the landing of the checkout page.
 */
internal class TrackCheckoutPageView(private val plans: List<Pair<String, String>>) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackCheckoutPageView $plans")
        AdobeTrackingManager.trackCheckoutPageView(plans)
    }
}
