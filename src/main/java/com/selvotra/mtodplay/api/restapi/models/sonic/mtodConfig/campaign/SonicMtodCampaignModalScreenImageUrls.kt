/*
 * Image links for a campaign modal: a logo plus separate phone and tablet images.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignModalScreenImageUrls {
	lateinit var logoURL: String
	lateinit var imagePhone: String
	lateinit var imageTablet: String
}
