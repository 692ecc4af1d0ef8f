/*
 * Analytics block of a campaign config, carrying only a campaign identifier; any other JSON keys
 * are skipped.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignAnalyticsResponse {
	lateinit var campaignIdentifier: String
}
