/*
 * Links a request to its price plan through one PricePlan value.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class Relationships(
    val pricePlan: PricePlan,
)
