/*
 * Holds a purchased plan and a price as strings and, when invoked, logs them and forwards both
 * unchanged to the Adobe checkout button tracker.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks a tap on the checkout button.
 */
internal class TrackCheckoutButtonTapped(private val purchasedPlan: String, private val price: String) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackCheckoutButtonTapped $purchasedPlan $price")
        AdobeTrackingManager.trackCheckoutButtonTapped(purchasedPlan, price)
    }
}
