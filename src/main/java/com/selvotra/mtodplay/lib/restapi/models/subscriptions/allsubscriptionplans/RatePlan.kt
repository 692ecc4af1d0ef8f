/*
 * Holds one subscription rate plan as an immutable value, with its charges nested as a list of
 * PlanCharge and several loosely typed fields kept as Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.allsubscriptionplans

/**
 * As a data class, equals, hashCode, toString and copy cover all twenty-two properties; none is
 * nullable, including the Any fields, and both effective dates stay unparsed strings.
 */
data class RatePlan(
    val amazon_sku: Any,
    val android_sku: Any,
    val appletv_sku: Any,
    val autoApplyCoupon: Any,
    val description: Any,
    val effective_end_date: String,
    val effective_start_date: String,
    val featured: String,
    val featuredDescription: Any,
    val freeTrialDays: Int,
    val id: String,
    val ios_sku: Any,
    val mobile: Boolean,
    val name: String,
    val order: Int,
    val planCharge: List<PlanCharge>,
    val plan_type_c: String,
    val productCode: String,
    val product_id: String,
    val roku_sku: Any,
    val status: String,
    val subscriptionType: String
)
