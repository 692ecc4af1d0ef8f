/*
 * Passes the user subscription list to the fragment's processSubscriptionState, reaching the
 * fragment through the chain of parent observers.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription

internal class UserSubscriptionsObserver(val previousSkusObserver: PreviousSkusObserver) :
    Observer<List<SonicSubscription>> {
    override fun onChanged(t: List<SonicSubscription>) {
        previousSkusObserver.userSubsFromGoogleObserver.clientStateObserver.fragment.processSubscriptionState(t)
    }
}
