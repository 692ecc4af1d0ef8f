package com.selvotra.mtodplay.ui.fragments

import com.android.billingclient.api.SkuDetails

/**
 * The plan menu's step of the plan chain: offers the plans the store knows.
 */
internal class SubscriptionMenuStep(val googleSubscriptionsObserver: GoogleSubscriptionsObserver) {
    fun show(skuList: List<SkuDetails>) {
        SubscriptionPlansObserver(this).onChanged(skuList)
    }
}
