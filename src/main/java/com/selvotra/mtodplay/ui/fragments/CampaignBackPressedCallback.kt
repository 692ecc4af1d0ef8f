/*
 * On back, an invalid or promo campaign removes this callback and then forwards back to the
 * activity, so the call does not re-enter here; otherwise the app task moves to the background.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.activity.OnBackPressedCallback

class CampaignBackPressedCallback(
    private val fragment: CampaignFragment,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        if (fragment.hasInvalidCampaignError || fragment.isPromo) {
            this.remove()
            fragment.activity?.onBackPressed()
        } else {
            fragment.activity?.moveTaskToBack(true)
        }
    }

}
