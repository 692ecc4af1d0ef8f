/*
 * Consent option with a required alias, optional text and approval defaulting to false.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

class SonicConsentOptions {

    lateinit var alias: String

    var text: String? = null

    var approved: Boolean = false
}
