/*
 * Wraps the list of sales pitch entries; unknown JSON keys are ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodSalesPitchImages {
    lateinit var salesPitchImages: List<SonicMtodSalesPitchImage>
}
