/*
 * Rebuilds the fragment's plan and adapter lists from each emitted collection of price plans. Both
 * lists are cleared first, and the store IDs of the kept plans become the SKU list. With the
 * fragment's test billing flag set, hard-coded SkuDetails are matched against the plans locally.
 * Otherwise the SKU list goes to the view model's Google subscriptions query, whose results reach
 * a GoogleSubscriptionsObserver holding this observer.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter

internal class SubscriptionListObserver (private val ipObserver: IpObserver) : Observer<Collection<SonicPricePlan>> {
    /**
     * Shortcut to the fragment, reached through the IP and user observers.
     */
    val fragment: SubscriptionFragment get() = ipObserver.userObserver.fragment

    override fun onChanged(sonicPricePlans: Collection<SonicPricePlan>) {
        // Only plans with a non-null, non-empty store ID are kept; for example, plans with IDs
        // "a", "" and null leave just "a".
        ipObserver.userObserver.fragment.mtSubs.clear()
        ipObserver.userObserver.fragment.mtSubs.addAll(sonicPricePlans.filter { plan ->
            plan.inAppStoreId?.isNotEmpty() ?: false
        })

        ipObserver.userObserver.fragment.subscriptionContents.clear()
        var skuList : MutableList<String> = mutableListOf<String>()
        for (plan in ipObserver.userObserver.fragment.mtSubs) {
            skuList.add(plan.inAppStoreId ?: "")
        }

        if (ipObserver.userObserver.fragment.testForceWorkingBilling) {
            // Fixed SKU details used instead of querying Google Play
            val skuDetailsFromSubs = listOf(
                SkuDetails("{\"productId\":\"com.selvotra.mtodplay.sub.1month.north_am_2.basic\",\"type\":\"subs\",\"price\":\"$4.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P2W\",\"title\":\"BASIC (MotorTrend: Stream Hot Car Shows)\",\"description\":\"1-Month Subscription\"}"),
                SkuDetails("{\"productId\":\"com.selvotra.mtodplay.sub.1year.north_am_2.gold\",\"type\":\"subs\",\"price\":\"$49.99\",\"price_amount_micros\":4990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P2W\",\"title\":\"BASIC (MotorTrend: Stream Hot Car Shows)\",\"description\":\"1-Year Subscription\"}")
            )
            val subscriptionPairs = ipObserver.userObserver.fragment.subscriptionUtils.getIntersection(ipObserver.userObserver.fragment.mtSubs, skuDetailsFromSubs)

            // A null or empty intersection shows the no-plans dialog and stops, leaving
            // subscriptionContents empty.
            if (subscriptionPairs.isNullOrEmpty()) {
                ipObserver.userObserver.fragment.showNoPlansAvailableDialog()
                return
            }

            ipObserver.userObserver.fragment.subscriptionContents.addAll(subscriptionPairs)

            // A sign-out button follows the plans; its label is empty when the fragment has no
            // context.
            ipObserver.userObserver.fragment.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(ipObserver.userObserver.fragment.context?.resources?.getString(R.string.sign_out) ?: ""))

            ipObserver.userObserver.fragment.observeSelectPlanDisclaimer()
        } else {
            ipObserver.userObserver.fragment.subscriptionViewModel.getAllGoogleSubscriptions(skuList).observe(ipObserver.userObserver.fragment.viewLifecycleOwner, GoogleSubscriptionsObserver(this))
        }
    }
}
