package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

internal class UserObserver(val fragment: SubscriptionFragment) : Observer<SonicUser?> {
    private var ipObserver: IpObserver? = null

    override fun onChanged(user: SonicUser?) {
        // Every user emission replaces the previous IP observer with one that keeps this user for the territory
        // lookup.
        ipObserver?.let { fragment.userViewModel.userIp.removeObserver(it) }
        val observer = IpObserver(this, user)
        ipObserver = observer
        fragment.userViewModel.userIp.observe(fragment.viewLifecycleOwner, observer)
    }
}
