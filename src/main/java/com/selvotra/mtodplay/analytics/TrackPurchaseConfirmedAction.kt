/*
 * Reports a confirmed purchase to Adobe with its purchase ID, plan and price, all as strings,
 * after logging those three values.
 */
package com.selvotra.mtodplay.analytics

import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import timber.log.Timber

internal class TrackPurchaseConfirmedAction(private val purchaseId: String, private val purchasedPlan: String, private val price: String) :
    () -> Unit {
    override fun invoke() {
        Timber.d("INSTRUMENTED_TEST: trackPurchaseConfirmed $purchaseId $purchasedPlan $price")
        AdobeTrackingManager.trackPurchaseConfirmed(purchaseId, purchasedPlan, price)
    }
}
