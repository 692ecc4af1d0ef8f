package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter

internal class SubscriptionPlansObserver(val menuStep: SubscriptionMenuStep) :
    Observer<List<SkuDetails>> {
    override fun onChanged(skuList: List<SkuDetails>) {
        // Only plans found in both mtSubs and the Google SKU list are offered.
        val subPlans = menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.subscriptionUtils.getIntersection(menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.mtSubs,skuList)
        // A null or empty intersection adds nothing and shows the no-plans dialog.
        if (subPlans == null || subPlans.isEmpty()) {
            menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.showNoPlansAvailableDialog()
        } else {
            menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.subscriptionContents.addAll(subPlans)
            val context = menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.context
            // Without a context the sign-out label is empty.
            val signOut: String = context?.resources?.getString(R.string.sign_out) ?: ""

            // Added after the plans, so the sign-out button comes last.
            menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(signOut))

            menuStep.googleSubscriptionsObserver.subscriptionListObserver.fragment.observeSelectPlanDisclaimer()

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
