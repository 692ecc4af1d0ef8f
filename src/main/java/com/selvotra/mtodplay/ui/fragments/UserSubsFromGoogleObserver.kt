/*
 * Keeps the user's current Google purchases, which may be null, and hands them to a
 * PreviousSkusObserver that runs once the Google subscription history arrives.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.Purchase

internal class UserSubsFromGoogleObserver(val clientStateObserver: ClientStateObserver) :
    Observer<Purchase.PurchasesResult> {
    override fun onChanged(t: Purchase.PurchasesResult?) {

        clientStateObserver.fragment.subscriptionViewModel.getUserSubscriptionHistoryFromGoogle().observe(
            clientStateObserver.fragment.viewLifecycleOwner,
            PreviousSkusObserver(this, t)
        )

    }
}
