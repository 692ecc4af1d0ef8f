/*
 * Invoking it logs the given list of plan string pairs and passes it unchanged to the Adobe
 * subscription plan load tracker.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

/**
 * Tracks the loaded subscription plans.
 */
internal class TrackLoadSubscriptionPlans(private val plans: List<Pair<String, String>>) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackLoadSubscriptionPlans $plans")
        AdobeTrackingManager.trackLoadSubscriptionPlans(plans)
    }
}
