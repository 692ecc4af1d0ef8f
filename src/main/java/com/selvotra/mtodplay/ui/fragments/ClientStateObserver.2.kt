package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.google.android.gms.common.GoogleApiAvailability
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.billing.BillingCore
import com.selvotra.mtodplay.ui.dialogs.SimpleAlertDialog

internal class ClientStateObserver(val fragment: SubscriptionFragment) :
    Observer<BillingCore.ClientState> {
    override fun onChanged(t: BillingCore.ClientState?) {
        // && binds tighter than ||, so testForceWorkingBilling takes this branch whatever the
        // state is.
        if (t == BillingCore.ClientState.READY && fragment.testFailToConnectToBilling.not() || fragment.testForceWorkingBilling) {
            val observer = UserSubsFromGoogleObserver(this)

            fragment.subscriptionViewModel.userSubscriptionsFromGoogle.observe(fragment.viewLifecycleOwner, observer)
        } else if (t == BillingCore.ClientState.ERROR) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val context = fragment.context
            // The Play services status decides which error UI is shown.
            val result = googleApiAvailability.isGooglePlayServicesAvailable(context)
            val handleError = googleApiAvailability.isUserResolvableError(result)

            // Nothing is shown if the fragment has no activity.
            fragment.activity?.let { activity ->

                if (handleError) {
                    val dialog = googleApiAvailability.getErrorDialog(
                        activity, result, 321,
                        DialogCancelListener()
                    )

                    dialog.show()
                } else {
                    // Errors the user cannot fix get an alert whose action calls
                    // exploreForFree(true).
                    SimpleAlertDialog.showSimpleAlertDialog(
                        fragment.parentFragmentManager,
                        null, fragment.getString(R.string.unresolvable_billing_issue), false, null, 8888,
                        { fragment.exploreForFree(true) }
                    )
                }
            }
        } else {
            // Any other state, including null, shows the generic connection error.
            SimpleAlertDialog.showSimpleAlertDialog(
                fragment.parentFragmentManager, null,
                fragment.getString(R.string.subscription_error_unable_to_connect)
            )
        }
    }
}
