/*
 * Logs the plan info string, then forwards it unchanged to Kochava as a subscription plan
 * purchase.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.kochava.KochavaHandler
import timber.log.Timber

internal class TrackPurchaseSubscriptionPlanAction(private val planInfo: String) : () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackPurchaseSubscriptionPlan $planInfo")
        KochavaHandler.purchaseSubscriptionPlan(planInfo)
    }
}
