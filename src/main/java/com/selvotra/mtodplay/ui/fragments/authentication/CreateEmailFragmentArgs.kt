/*
 * Carries the email screen's two optional campaign ids as typed navigation arguments and converts
 * them to and from a Bundle under fixed keys.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle

import androidx.navigation.NavArgs

data class CreateEmailFragmentArgs(
        val campaignConfigId: String? = null,
        val campaignId: String? = null) : NavArgs {
    /**
     * Both keys are always written, even as null, so fromBundle reads a stored null back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateEmailFragmentArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.classLoader = CreateEmailFragmentArgs::class.java.classLoader
            val __campaignConfigId : String?
            if (bundle.containsKey("campaignConfigId")) {
                __campaignConfigId = bundle.getString("campaignConfigId")
            } else {
                __campaignConfigId = null
            }
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            return CreateEmailFragmentArgs(__campaignConfigId, __campaignId)
        }
    }
}
