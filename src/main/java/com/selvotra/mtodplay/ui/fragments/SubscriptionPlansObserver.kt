/*
 * Matches Google SKU details against the fragment's mtSubs. With no match it shows a no-plans
 * dialog; otherwise it adds the matched plans and a sign-out button to the list contents, observes
 * the plan disclaimer and sends each plan's id and price to analytics.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter

internal class SubscriptionPlansObserver(val menuStep: SubscriptionMenuStep) :
    Observer<List<SkuDetails>> {
    override fun onChanged(skuList: List<SkuDetails>) {
        val fragment = menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment
        val subPlans = fragment.subscriptionUtils.getIntersection(fragment.mtSubs,skuList)
        if (subPlans == null || subPlans.isEmpty()) {
            fragment.showNoPlansAvailableDialog()
        } else {
            fragment.subscriptionContents.addAll(subPlans)
            // Without a context the button label falls back to an empty string.
            val signOut: String = fragment.context?.resources?.getString(R.string.sign_out) ?: ""

            fragment.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(signOut))

            fragment.observeSelectPlanDisclaimer()

            // Each pair holds the matched plan's id and its Google price string.
            val params = subPlans.map { pair ->
                Pair(
                    pair.motorTrendSubscription.id,
                    pair.googleSubscription.price
                )
            }

            AnalyticsManager.trackLoadSubscriptionPlans(params)
        }
    }
}
