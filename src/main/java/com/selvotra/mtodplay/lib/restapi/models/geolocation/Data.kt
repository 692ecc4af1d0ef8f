/*
 * Plain value holder for a location's country details, a default flag and a GDPR flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.geolocation

data class Data(
    val code: String,
    val country: String,
    val default: Boolean,
    val gdpr: Boolean,
    val zip: Int
)
