/*
 * The state of the billing client drives the plan screen. A usable client either hands off to a
 * Google-purchases observer, or matches the given SKUs against the fragment's own plans and fills
 * the plan list. An ERROR state shows a Play Services dialog, and any other state shows a
 * connection alert. The matched plans, a sign-out button entry and the toolbar title are written
 * into the fragment's shared state. The disclaimer is observed only after a campaign config
 * arrives, and that config is requested only once a user location arrives.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.Constants
import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.GoogleApiAvailability
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.billing.BillingCore
import com.selvotra.mtodplay.ui.adapters.SubscriptionAdapter
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

/**
 * Reacts to the billing client's state. Without a SKU list it checks the user's Google purchases
 * (then their history, then the server's subscriptions); with one it loads those plans for the
 * plan menu.
 */
class ClientStateObserver(val fragment: SubscriptionFragment, private val skuList: List<String>? = null) : Observer<BillingCore.ClientState> {
    override fun onChanged(clientState: BillingCore.ClientState?) {

        // Billing plans load only when the client is READY and the fail-to-connect test flag is
        // off. The force-working test flag bypasses both checks.
        if ((clientState == BillingCore.ClientState.READY && !fragment.testFailToConnectToBilling) || fragment.testForceWorkingBilling) {
            if (skuList == null) {
                // This observer is passed along, and the early return skips the plan-loading path
                // below.
                fragment.subscriptionViewModel.getUserSubscriptionsFromGoogle().observe(fragment.viewLifecycleOwner, UserSubsFromGoogleObserver(this))
                return
            }

            fragment.subscriptionViewModel.getAllGoogleSubscriptions(skuList).observe(
                fragment.viewLifecycleOwner,
                Observer { googleSkus: List<SkuDetails> ->

                    val subscriptionPairs = fragment.subscriptionUtils.getIntersection(fragment.mtSubs, googleSkus)
                    // A null or empty intersection shows the no-plans dialog, and no analytics
                    // event is sent.
                    if (subscriptionPairs.isNullOrEmpty()) {
                        fragment.showNoPlansAvailableDialog()
                    } else {

                        // The plans are appended first and the sign-out button goes last; the span
                        // lookup gives that button a full row. The label falls back to empty text
                        // when the fragment has no context.
                        fragment.subscriptionContents.addAll(subscriptionPairs)
                        val headerOrFooterText = fragment.context?.resources?.getString(R.string.sign_out) ?: ""
                        fragment.subscriptionContents.add(SubscriptionAdapter.SubscriptionButton(headerOrFooterText))

                        fragment.userViewModel.userLocation.observe(
                            fragment.viewLifecycleOwner,
                            Observer {
                                // A new config observer is registered each time the location
                                // emits.
                                fragment.campaignViewModel.getCampaignConfigResponse().observe(fragment.viewLifecycleOwner, Observer { sonicMtodCampaignConfig ->

                                    if (sonicMtodCampaignConfig != null) {
                                        val selectPlanHeader = sonicMtodCampaignConfig.selectPlanScreen.selectPlanHeader
                                        fragment.toolBar.findViewById<CaseAdjustedTextView>(R.id.toolBarTitle).text = selectPlanHeader
                                        fragment.observeSelectPlanDisclaimer()
                                    }
                                })
                            }
                        )

                        // Each matched plan's own id is paired with its Google price, so two
                        // matched plans give two (id, price) pairs in intersection order.
                        val idsAndPrices = subscriptionPairs.map { Pair(it.motorTrendSubscription.id, it.googleSubscription.price) }
                        AnalyticsManager.trackLoadSubscriptionPlans(idsAndPrices)
                    }
                }
            )
        } else if (clientState == BillingCore.ClientState.ERROR) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val context = fragment.context
            // A user-resolvable Play Services result gets Google's error dialog, which carries the
            // FIX_BILLING request code.
            val result = googleApiAvailability.isGooglePlayServicesAvailable(context)
            val handleError = googleApiAvailability.isUserResolvableError(result)

            fragment.activity?.let { activity ->

                if (handleError) {
                    val dialog = googleApiAvailability.getErrorDialog(
                        activity, result, Constants.RequestCodes.FIX_BILLING_REQUEST_CODE,
                        DialogCancelListener()
                    )

                    dialog.show()
                } else {
                    // Otherwise a simple alert is shown whose callback sends the user to explore
                    // for free.
                    SimpleAlertDialog.showSimpleAlertDialog(
                        fragment.parentFragmentManager,
                        null, fragment.getString(R.string.unresolvable_billing_issue), false, null, Constants.RequestCodes.REQUEST_CODE_GOOGLE_PLAY_UNAVAILABLE,
                        { fragment.exploreForFree(true) }
                    )
                }
            }
        } else {
            // Any other state lands here, including READY with the fail-to-connect test flag on
            // and the force flag off.
            SimpleAlertDialog.showSimpleAlertDialog(
                fragment.parentFragmentManager, null,
                fragment.getString(R.string.subscription_error_unable_to_connect)
            )
        }
    }
}
