/*
 * Carries the campaign screen's arguments between a Bundle and a typed value. toBundle writes both
 * entries under fixed keys, and fromBundle reads them back under the same keys, so the key strings
 * in the two methods must stay identical.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class CampaignFragmentArgs(
    val campaignConfigId: String,
    val isPromo: Boolean = false
) : NavArgs {

    @Suppress("NAME_SHADOWING")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putBoolean("isPromo", this.isPromo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignFragmentArgs {
            bundle.classLoader = CampaignFragmentArgs::class.java.classLoader
            val __campaignConfigId: String?
            if (bundle.containsKey("campaignConfigId")) {
                __campaignConfigId = bundle.getString("campaignConfigId")
                // A key that is present but holds null is rejected just like a missing key, so
                // campaignConfigId is never null in the result.
                if (__campaignConfigId == null) {
                    throw IllegalArgumentException("Argument \"campaignConfigId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"campaignConfigId\" is missing and does not have an android:defaultValue")
            }

            val __isPromo : Boolean
            // isPromo is optional: a missing key yields false, matching the constructor default.
            if(bundle.containsKey("isPromo")){
                __isPromo = bundle.getBoolean("isPromo")
            } else {
                __isPromo = false
            }
            return CampaignFragmentArgs(
                campaignConfigId = __campaignConfigId,
                isPromo = __isPromo
            )
        }
    }
}
