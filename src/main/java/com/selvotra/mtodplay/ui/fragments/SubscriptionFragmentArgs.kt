/*
 * Holds the subscription screen's three navigation arguments and converts them to and from a
 * Bundle under matching keys, so a round trip gives an equal object.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubscriptionFragmentArgs(
        val campaignConfigId: String? = null,
        val campaignId: String? = null,
        val shouldDisplaySelectPlans: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        // All three keys are always written, even when a string is null.
        result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.setClassLoader(SubscriptionFragmentArgs::class.java.classLoader)
            return SubscriptionFragmentArgs(
                    if (bundle.containsKey("campaignConfigId")) {
                        bundle.getString("campaignConfigId")
                    } else null,
                    if (bundle.containsKey("campaignId")) {
                        bundle.getString("campaignId")
                    } else null,
                    if (bundle.containsKey("shouldDisplaySelectPlans")) {
                        bundle.getBoolean("shouldDisplaySelectPlans")
                    } else {
                        false
                    })
        }
    }
}
