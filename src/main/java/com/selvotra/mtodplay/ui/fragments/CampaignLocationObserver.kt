/*
 * Any userLocation emission, null included, sets the fragment's hasUserLocation flag to true.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer

class CampaignLocationObserver(val listener: CampaignLocationChangeObserver) : Observer<String> {
    override fun onChanged(t: String?) {
        listener.fragment.hasUserLocation = true
    }
}
