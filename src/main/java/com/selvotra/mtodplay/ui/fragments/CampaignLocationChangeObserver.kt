/*
 * Each emitted value adds a new CampaignLocationObserver on userLocation, bound to the fragment's
 * view lifecycle.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer

class CampaignLocationChangeObserver(val fragment: CampaignFragment) : Observer<String> {
    override fun onChanged(t: String?) {
        fragment.userViewModel.userLocation.observe(fragment.viewLifecycleOwner, CampaignLocationObserver(this))
    }
}
