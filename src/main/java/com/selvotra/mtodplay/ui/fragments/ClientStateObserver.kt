package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.billing.BillingCore
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

class ClientStateObserver(private val fragment: SubscriptionFragment, private val skuList: List<String>) : Observer<BillingCore.ClientState> {
    override fun onChanged(clientState: BillingCore.ClientState?) {

        // Billing plans load only when the client is READY and the fail-to-connect test flag is
        // off. The force-working test flag bypasses both checks. Any other state does nothing.
        if ((clientState == BillingCore.ClientState.READY && !fragment.testFailToConnectToBilling) || fragment.testForceWorkingBilling) {

            fragment.subscriptionViewModel.getAllGoogleSubscriptions(skuList).observe(
                fragment.viewLifecycleOwner,
                Observer { googleSkus: List<SkuDetails> ->

                    val subscriptionPairs = fragment.subscriptionUtils.getIntersection(fragment.mtSubs, googleSkus)
                    // If no plan is in both mtSubs and the Google SKUs, show the dialog instead.
                    // Nothing is added to the list and no analytics event is sent.
                    if (subscriptionPairs.isNullOrEmpty()) {
                        fragment.showNoPlansAvailableDialog()
                    } else {

                        fragment.subscriptionContents.addAll(subscriptionPairs)
                        val headerOrFooterText = fragment.context?.resources?.getString(R.string.sign_out) ?: ""
                        // The sign-out button is appended after all plans, so it is always the
                        // last item. The label is empty if the fragment has no context.
                        fragment.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(headerOrFooterText))

                        fragment.userViewModel.userLocation.observe(
                            fragment.viewLifecycleOwner,
                            Observer {
                                // The campaign config is observed only after the user location
                                // emits. Each location emission registers another config observer.
                                fragment.campaignViewModel.campaignConfigResponse.observe(fragment.viewLifecycleOwner, Observer { sonicMtodCampaignConfig ->

                                    if (sonicMtodCampaignConfig != null) {
                                        val selectPlanHeader = sonicMtodCampaignConfig.selectPlanScreen.selectPlanHeader
                                        fragment.toolBar.findViewById<CaseAdjustedTextView>(R.id.toolBarTitle).text = selectPlanHeader
                                        fragment.observeSelectPlanDisclaimer()
                                    }
                                })
                            }
                        )

                        // Each plan id is paired with its Google price for the analytics event.
                        val idsAndPrices = subscriptionPairs.map { Pair(it.motorTrendSubscription.id, it.googleSubscription.price) }
                        AnalyticsManager.trackLoadSubscriptionPlans(idsAndPrices)
                    }
                }
            )
        }
    }
}
