package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

internal class UserObserver(val fragment: SubscriptionFragment) : Observer<SonicUser?> {
    override fun onChanged(user: SonicUser?) {
        // Every user emission adds another IP observer, which keeps this user for the territory
        // lookup.
        fragment.userViewModel.userIp.observe(fragment.viewLifecycleOwner, IpObserver(this, user))
    }
}
