/*
 * Stores each emitted IP on the subscription view model, then observes its price plans through a
 * SubscriptionListObserver.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

internal class IpObserver(val userObserver: UserObserver, private val user: SonicUser?) : Observer<String?> {
    override fun onChanged(ip: String?) {
        // A null IP is stored as an empty string.
        userObserver.fragment.subscriptionViewModel.requestingIp = ip ?: ""

        userObserver.fragment.subscriptionViewModel.getAllSubscriptionsFromSonicTheHedgeHog(user?.currentLocationTerritory).observe(userObserver.fragment.viewLifecycleOwner, SubscriptionListObserver(this))
    }
}
