/*
 * Phone and tablet image strings for one section; unknown JSON keys are ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodSalesPitchImageUrls {
     lateinit var imagePhone: String
    lateinit var imageTablet: String
}
