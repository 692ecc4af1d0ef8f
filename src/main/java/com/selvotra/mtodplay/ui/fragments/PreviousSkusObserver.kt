package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

internal class PreviousSkusObserver(
    val outer: UserSubsFromGoogleObserver,
    val purchases: Purchase.PurchasesResult?
) : Observer<List<String>> {
    override fun onChanged(t: List<String>) {
        val f = outer.outer.fragment
        f.subscriptionAdapter.setPreviousPurchasesSkuList(t)
        // Any previously bought SKU counts as an expired subscription.
        f.userHasExpiredSubscriptions = t.isNotEmpty()
        // testIgnoreGoogleSubs forces null purchases, so the else branch runs.
        val myPurchases = purchases.takeIf { f.testIgnoreGoogleSubs.not() }
        // Google purchases are consumed only with no test flags set and at least one purchase
        // present.
        if (!f.testAccountHold && !f.testPaused && !f.testApplePaused && myPurchases?.purchasesList?.map { it.sku }?.isNotEmpty() == true) {
            f.consumeGooglePurchases(myPurchases.purchasesList, f.campaignId)
            // Both branches detach the Google purchases observer, so this path runs once.
            f.subscriptionViewModel.getUserSubscriptionsFromGoogle().removeObserver(outer)
        } else {
            f.subscriptionViewModel.getUserSubscriptions().observe(
                f.viewLifecycleOwner,
                UserSubscriptionsObserver(this)
            )

            f.subscriptionViewModel.getUserSubscriptionsFromGoogle().removeObserver(outer)
        }
    }
}
