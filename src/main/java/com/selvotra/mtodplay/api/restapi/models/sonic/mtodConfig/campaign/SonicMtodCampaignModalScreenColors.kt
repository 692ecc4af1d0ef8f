/*
 * Pair of color strings for a campaign modal, one normal and one highlighted.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignModalScreenColors {
	lateinit var normal: String
	lateinit var highlighted: String
}
