/*
 * One campaign entry listing its regions, with the content for its modal screen and its
 * select-plan screen.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

class SonicMtodCampaignResponse : SonicBase() {
    lateinit var region: Collection<String>
    lateinit var modalScreen: SonicMtodCampaignModalScreenSection
    lateinit var selectPlanScreen: SonicMtodCampaignSelectPlanScreenSection
}
