/*
 * Logs the subscription pair, then reports a plan selection to Kochava, labelled with the pair's
 * Google subscription after a "Google SKU:" prefix.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import com.selvotra.mtodplay.billing.SubscriptionUtils
import timber.log.Timber

internal class TrackSubscriptionPlanSelectedAction(private val sub: SubscriptionUtils.SubscriptionPair) :
    () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: $sub")
        KochavaHandler.selectSubscriptionPlan("Google SKU: ${sub.googleSubscription}")
    }
}
