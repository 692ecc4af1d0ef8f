/*
 * When the observed country code changes, this fetches the campaign config for the fixed config id
 * and that country. It then reloads the subscription screen with the first sonic campaign id from
 * the response. A null response, a null id list or an empty list ends the chain without
 * navigating.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.ui.extensions.navigate

class CampaignConfigObserver(private val fragment: SubscriptionFragment, private val campaignConfigId: String) : Observer<String> {
    override fun onChanged(countryCode: String) {
        // Each new country code adds another observer, tied to the fragment's view lifecycle.
        fragment.campaignViewModel.getCampaignConfig(campaignConfigId, countryCode).observe(
            fragment.viewLifecycleOwner,
            Observer { response ->
                response?.let { campaignConfigResponse ->

                    campaignConfigResponse.sonicCampaignId?.let { sonicCampaignIds ->

                        sonicCampaignIds.firstOrNull()?.let { firstSonicCampaignId ->
                            navigate(
                                SubscriptionFragmentDirections.actionReloadSubscriptionFragment(
                                    campaignConfigId = campaignConfigId,
                                    campaignId = firstSonicCampaignId
                                ),
                                fragment.activity
                            )
                        }
                    }
                }
            }
        )
    }
}
