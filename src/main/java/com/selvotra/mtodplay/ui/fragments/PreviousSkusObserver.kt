/*
 * Receives previously purchased SKUs from Google history, marks them in the adapter and records
 * whether any exist. It then either consumes the current Google purchases or observes the user
 * subscriptions through a UserSubscriptionsObserver. Both branches detach the Google purchases
 * observer so this step is not repeated.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

internal class PreviousSkusObserver(
    val userSubsFromGoogleObserver: UserSubsFromGoogleObserver,
    val purchases: Purchase.PurchasesResult?
) : Observer<List<String>> {
    override fun onChanged(t: List<String>) {
        val fragment = userSubsFromGoogleObserver.clientStateObserver.fragment
        fragment.subscriptionAdapter.setPreviousPurchasesSkuList(t)
        fragment.userHasExpiredSubscriptions = t.isNotEmpty()
        // With testIgnoreGoogleSubs set, myPurchases becomes null and the else branch runs.
        val myPurchases = purchases.takeIf { fragment.testIgnoreGoogleSubs.not() }
        // Any test account-hold or paused flag, or a null or empty purchase list, also sends
        // control to the else branch.
        if (!fragment.testAccountHold && !fragment.testPaused && !fragment.testApplePaused && myPurchases?.purchasesList?.map { it.sku }?.isNotEmpty() == true) {
            fragment.consumeGooglePurchases(myPurchases.purchasesList, fragment.campaignId)
            fragment.subscriptionViewModel.getUserSubscriptionsFromGoogle().removeObserver(userSubsFromGoogleObserver)
        } else {
            fragment.subscriptionViewModel.getUserSubscriptions().observe(
                fragment.viewLifecycleOwner,
                UserSubscriptionsObserver(this)
            )

            fragment.subscriptionViewModel.getUserSubscriptionsFromGoogle().removeObserver(userSubsFromGoogleObserver)
        }
    }
}
