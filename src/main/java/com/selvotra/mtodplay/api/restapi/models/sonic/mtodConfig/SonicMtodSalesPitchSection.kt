/*
 * A heading paired with its phone and tablet image strings; unknown keys are ignored.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodSalesPitchSection {
    lateinit var heading: String
    lateinit var images: SonicMtodSalesPitchImageUrls
}
