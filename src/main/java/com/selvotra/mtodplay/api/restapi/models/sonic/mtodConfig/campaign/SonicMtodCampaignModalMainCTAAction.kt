/*
 * Main call-to-action of a campaign modal, given as a type string and a value string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignModalMainCTAAction {
	lateinit var type: String
	lateinit var value: String
}
