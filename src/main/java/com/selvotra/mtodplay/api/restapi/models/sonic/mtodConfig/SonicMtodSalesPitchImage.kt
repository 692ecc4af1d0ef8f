/*
 * One sales pitch entry, with its region list and its sections; unknown JSON keys are skipped.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodSalesPitchImage {
    lateinit var region: List<String>
    lateinit var sections: List<SonicMtodSalesPitchSection>
}
