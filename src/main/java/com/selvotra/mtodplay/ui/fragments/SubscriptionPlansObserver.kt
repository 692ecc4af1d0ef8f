package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter

internal class SubscriptionPlansObserver(val outer: SubscriptionMenuStep) :
    Observer<List<SkuDetails>> {
    override fun onChanged(skuList: List<SkuDetails>) {
        // Only plans found in both mtSubs and the Google SKU list are offered.
        val subPlans = outer.outer.outer.outer.subscriptionUtils.getIntersection(outer.outer.outer.outer.mtSubs,skuList)
        // A null or empty intersection adds nothing and shows the no-plans dialog.
        if (subPlans == null || subPlans.isEmpty()) {
            outer.outer.outer.outer.showNoPlansAvailableDialog()
        } else {
            outer.outer.outer.outer.subscriptionContents.addAll(subPlans)
            val context = outer.outer.outer.outer.context
            // Without a context the sign-out label is empty.
            val signOut: String = context?.resources?.getString(R.string.sign_out) ?: ""

            // Added after the plans, so the sign-out button comes last.
            outer.outer.outer.outer.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(signOut))

            outer.outer.outer.outer.observeSelectPlanDisclaimer()

            // Analytics receives one pair per plan: plan id and Google price.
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
