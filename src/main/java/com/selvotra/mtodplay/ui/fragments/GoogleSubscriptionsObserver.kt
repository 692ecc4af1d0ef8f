package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.android.billingclient.api.SkuDetails

/**
 * The store's details for the server's plans: the plan menu is built from them.
 */
internal class GoogleSubscriptionsObserver(val subscriptionListObserver: SubscriptionListObserver) : Observer<List<SkuDetails>> {
    override fun onChanged(skuList: List<SkuDetails>) {
        SubscriptionMenuStep(this).show(skuList)
    }
}
