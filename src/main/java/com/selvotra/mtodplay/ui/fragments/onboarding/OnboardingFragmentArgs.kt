/*
 * Carries an optional campaign config id as navigation arguments: toBundle writes it under
 * "campaignConfigId" and fromBundle reads that same key back, so a round trip keeps the value,
 * null included.
 */
package com.selvotra.mtodplay.ui.fragments.onboarding

import android.os.Bundle

import androidx.navigation.NavArgs

data class OnboardingFragmentArgs(
    val campaignConfigId: String? = null
): NavArgs {
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("campaignConfigId", this.campaignConfigId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): OnboardingFragmentArgs {
            __bundle.setClassLoader(OnboardingFragmentArgs::class.java.classLoader)
            var campaignConfigId: String? = null
            // A bundle without the key yields a null id, the same as the constructor default.
            if (__bundle.containsKey("campaignConfigId")) {
                campaignConfigId = __bundle.getString("campaignConfigId")
            }
            return OnboardingFragmentArgs(campaignConfigId)
        }
    }
}
