/*
 * Campaign config payload: campaign ids, campaign entries and analytics; reading any lateinit
 * field before deserialization sets it throws.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

class SonicMtodCampaignConfigResponse : SonicBase() {
    lateinit var campaignId: Collection<String>
    lateinit var campaignResponse: Collection<SonicMtodCampaignResponse>
    lateinit var analytics: SonicMtodCampaignAnalyticsResponse
}
