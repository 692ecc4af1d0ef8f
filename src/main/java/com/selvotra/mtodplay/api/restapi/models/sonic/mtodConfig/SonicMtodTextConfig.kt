/*
 * Six alert, sign-up and home page text strings read from JSON, ignoring unknown keys.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SonicMtodTextConfig {
   /**
    * If the JSON lacks a key, that field stays unset and reading it throws.
    */
   lateinit var generalAlertText: String
    lateinit var generalAlertTitle: String
    lateinit var homePageBodyText: String
    lateinit var homePageHeaderText: String
    lateinit var signUpAlertText: String
    lateinit var signUpAlertTitle: String
}
