/*
 * JSON:API resource registered under type "config" that names a campaign configuration by alias
 * and name and nests its settings payload.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign

import com.github.jasminb.jsonapi.annotations.Type
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@Type("config")
class SonicMtodCampaignConfig : SonicBase() {
    lateinit var alias: String
    lateinit var name: String
    lateinit var config: SonicMtodCampaignConfigResponse
}
