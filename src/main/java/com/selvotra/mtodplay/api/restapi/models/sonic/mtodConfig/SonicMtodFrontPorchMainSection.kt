/*
 * Main section of a front porch entry: title, secondaryCTA text, and separate phone and tablet
 * image strings.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodFrontPorchMainSection {
    lateinit var imagePhone: String
    lateinit var imageTablet: String
    lateinit var secondaryCTA: String
    lateinit var title: String
}
