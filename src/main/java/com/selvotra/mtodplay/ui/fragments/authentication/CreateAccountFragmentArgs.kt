/*
 * Holds the two optional campaign identifiers passed to the create-account screen and converts
 * them to and from a Bundle; toBundle and fromBundle use the same key strings, so renaming one
 * side breaks the round trip.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
    val campaignConfigId: String? = null,
    val campaignId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Null values are still stored, so both keys are present after toBundle.
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
            bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
            val tmpCampaignConfigId : String?
            tmpCampaignConfigId = if (bundle.containsKey("campaignConfigId")) {
                bundle.getString("campaignConfigId")
            } else {
                null
            }
            val tmpCampaignId : String?
            tmpCampaignId = if (bundle.containsKey("campaignId")) {
                bundle.getString("campaignId")
            } else {
                null
            }
            return CreateAccountFragmentArgs(tmpCampaignConfigId, tmpCampaignId)
        }
    }
}
