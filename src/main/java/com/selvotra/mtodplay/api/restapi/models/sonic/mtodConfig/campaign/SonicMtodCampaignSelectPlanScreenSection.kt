/*
 * Select-plan screen content of a campaign, holding only its header text.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignSelectPlanScreenSection {
	lateinit var selectPlanHeader: String
}
