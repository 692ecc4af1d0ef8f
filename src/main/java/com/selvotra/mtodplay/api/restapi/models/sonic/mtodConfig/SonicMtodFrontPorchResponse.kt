/*
 * One front porch entry bound by Jackson. It groups the main, show grid and video sections with
 * the login button, mainCTA and subscription terms text.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodFrontPorchResponse : SonicBase() {
    lateinit var loginButtonTitle: String
    lateinit var mainCTA: String
    lateinit var mainSection: SonicMtodFrontPorchMainSection
    /**
     * A collection of strings, so one entry can list several regions.
     */
    lateinit var region: Collection<String>
    lateinit var showGridSection: SonicMtodFrontPorchShowGridSection
    lateinit var subscriptionTermsDescription: String
    lateinit var videoSection: SonicMtodFrontPorchVideoSection
}
