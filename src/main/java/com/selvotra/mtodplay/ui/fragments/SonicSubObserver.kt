/*
 * Takes the territory's price plans, keeps those with a non-empty in-app store id in the
 * fragment's mtSubs, starts Google subscription processing, then stops observing the plans.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan

internal class SonicSubObserver(
    val entitlementCheckObserver: EntitlementCheckObserver,
    val sonicSubs: LiveData<Collection<SonicPricePlan>>
) : Observer<Collection<SonicPricePlan>> {
    override fun onChanged(motortrendSubs: Collection<SonicPricePlan>) {
        // Clearing first makes each emission replace the list instead of appending to it.
        entitlementCheckObserver.fragment.mtSubs.clear()
        entitlementCheckObserver.fragment.mtSubs.addAll(motortrendSubs.filter { it.inAppStoreId?.isNotEmpty() == true })
        entitlementCheckObserver.fragment.processGoogleSubs()
        // Removing observers after the first value makes this a one-shot step.
        sonicSubs.removeObservers(entitlementCheckObserver.fragment.viewLifecycleOwner)
    }
}
