/*
 * Content of a campaign's modal screen: colors, images, header and action texts, dismiss-button
 * visibility and the main call-to-action with its action.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodCampaignModalScreenSection {
	lateinit var campaignColor: SonicMtodCampaignModalScreenColors
	lateinit var images: SonicMtodCampaignModalScreenImageUrls
	lateinit var headerTitle: String
	lateinit var headerDescription: String
	lateinit var actionText: String
	lateinit var mainCTA: String
	lateinit var actionDescription: String
	/**
	 * Placed on the backing field so Jackson keeps the JSON key isDismissButtonVisible; the value
	 * stays false when the key is absent.
	 */
	@JsonProperty
	var isDismissButtonVisible: Boolean = false
	lateinit var mainCTAAction: SonicMtodCampaignModalMainCTAAction
}
