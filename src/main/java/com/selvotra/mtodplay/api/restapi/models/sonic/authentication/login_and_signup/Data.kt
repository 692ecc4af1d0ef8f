/*
 * Groups attributes, an optional relationships block and a type tag into one payload.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class Data(
    val attributes: Attributes,
    val relationships: Relationships?,
    val type: String,
)
