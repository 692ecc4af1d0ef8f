/*
 * Once the requesting IP arrives, stores it for legal requests, asks the fragment for unaccepted
 * terms, then observes the user profile through a ProfileObserver.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer

internal class OnStartObserver(val fragment: SubscriptionFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.legalViewModel.requestingIp = t
        fragment.getUnacceptedTerms()
        fragment.userViewModel.getProfile(true)
            .observe(fragment.viewLifecycleOwner, ProfileObserver(this))
    }
}
