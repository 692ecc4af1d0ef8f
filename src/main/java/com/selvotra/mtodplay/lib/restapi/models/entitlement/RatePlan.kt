/*
 * Describes a rate plan, its product identifiers and its list of charges.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

data class RatePlan(
    val CampaignID__c: Any,
    val CampaignType__c: String,
    val CouponCode__c: Any,
    val id: String,
    val productId: String,
    val productName: String,
    val productRatePlanId: String,
    val productSku: String,
    val ratePlanCharges: List<RatePlanCharge>,
    val ratePlanName: String
)
