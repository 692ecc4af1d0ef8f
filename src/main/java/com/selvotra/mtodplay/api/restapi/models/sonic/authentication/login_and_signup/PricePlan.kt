/*
 * Wraps one PricePlanData value, which holds a plan id and type.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class PricePlan(
    val data: PricePlanData,
)
