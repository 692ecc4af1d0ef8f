/*
 * Attributes part of a consent update, holding its list of consent options.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.legal

data class Attributes(
    val consentOptions: List<ConsentOptions>
)
