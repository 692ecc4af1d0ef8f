/*
 * Consent change for one preference key, with the caller's IP, agent and location; key falls back
 * to emailMarketing when omitted.
 */
package com.selvotra.mtodplay.lib.restapi.models.kinsey

data class UpdatePreferences(
    val key: String = "emailMarketing",
    val consentGiven: Boolean,
    val reason: String,
    val userIP: String,
    val userAgent: String,
    val userLocation: String
)
