package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

internal class EntitlementCheckObserver(val fragment: SubscriptionFragment, val profile: SonicUser) :
    Observer<String> {
    override fun onChanged(t: String?) {
        // A null address is passed on as an empty string.
        val usersAddress = t ?: ""
        fragment.subscriptionViewModel.requestingIp = usersAddress
        val sonicSubs =
            fragment.subscriptionViewModel.getAllSubscriptionsFromSonicTheHedgeHog(profile.currentLocationTerritory)
        val observer = SonicSubObserver(this, sonicSubs)
        // Each emission creates a new observer; it removes itself once the plans arrive.
        sonicSubs.observe(fragment.viewLifecycleOwner, observer)
    }
}
