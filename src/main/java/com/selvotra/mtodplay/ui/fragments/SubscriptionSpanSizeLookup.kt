/*
 * Span sizes for the plans grid: a single plan fills the row, several plans take one span each,
 * and every other entry, such as the sign-out button, fills the row.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.selvotra.mtodplay.billing.SubscriptionUtils

class SubscriptionSpanSizeLookup(private val manager: GridLayoutManager, private val fragment: SubscriptionFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Plans are recounted on every call, and positions index subscriptionContents directly.
        val subscriptionPairCount = fragment.subscriptionContents.count { it is SubscriptionUtils.SubscriptionPair }
        return when {
            subscriptionPairCount == 1 && fragment.subscriptionContents[position] is SubscriptionUtils.SubscriptionPair -> {
                // a single subscription plan takes the entire row
                manager.spanCount
            }

            subscriptionPairCount > 1 && fragment.subscriptionContents[position] is SubscriptionUtils.SubscriptionPair -> {
                // with several plans, each plan cell takes one span
                1
            }

            else -> manager.spanCount
        }
    }
}
