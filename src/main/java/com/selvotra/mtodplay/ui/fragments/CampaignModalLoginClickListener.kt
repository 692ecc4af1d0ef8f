/*
 * Handles the campaign modal's login tap: outside promo mode it opens the login screen with the
 * fragment's campaign config id and this listener's campaign id; in promo mode it only calls the
 * activity's back handling.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign.SonicMtodCampaignModalScreenSection
import com.selvotra.mtodplay.ui.extensions.navigate

internal class CampaignModalLoginClickListener(
        private val section: SonicMtodCampaignModalScreenSection,
        private val fragment: CampaignFragment,
        private val campaignId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!fragment.isPromo) {
            CampaignFragmentDirections.actionCampaignFragmentToLogInFragment(
                    campaignConfigId = fragment.campaignConfigId, campaignId = campaignId)
                    .navigate(fragment.activity)
        } else {
            fragment.activity?.onBackPressed()
        }
    }
}
