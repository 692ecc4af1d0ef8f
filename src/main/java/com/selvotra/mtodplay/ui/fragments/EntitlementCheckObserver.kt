/*
 * Receives the requesting IP and stores it on the subscription view model, then requests price
 * plans for the profile's current territory and passes them to a SonicSubObserver.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

internal class EntitlementCheckObserver(val fragment: SubscriptionFragment, val profile: SonicUser) :
    Observer<String> {
    override fun onChanged(t: String?) {
        // A null IP is stored as an empty string.
        fragment.subscriptionViewModel.requestingIp = t ?: ""
        val sonicSubs =
            fragment.subscriptionViewModel.getAllSubscriptionsFromSonicTheHedgeHog(profile.currentLocationTerritory)
        sonicSubs.observe(fragment.viewLifecycleOwner, SonicSubObserver(this, sonicSubs))
    }
}
