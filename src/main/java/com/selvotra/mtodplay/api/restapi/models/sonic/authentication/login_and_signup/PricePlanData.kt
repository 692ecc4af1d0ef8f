/*
 * Identifies a price plan by its id plus a type string.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class PricePlanData(
    val id: String,
    val type: String,
)
