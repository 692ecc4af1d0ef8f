/*
 * Holds a rate plan's product fields, with no charges, campaign or coupon.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

data class RatePlanX(
    val productId: String,
    val productName: String,
    val productRatePlanId: String,
    val productSku: String,
    val ratePlanName: String
)
