/*
 * Models one subscription plan: per-platform SKUs, effective dates as strings, trial length,
 * display order and its PlanCharge list.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans

/**
 * Only the Amazon and Android SKUs are String?; the appletv, iOS and Roku SKUs, autoApplyCoupon
 * and subscriptionType are Any?, so callers must check their runtime type; every other field is
 * non-null.
 */
data class Data(
    val amazon_sku: String?,
    val android_sku: String?,
    val appletv_sku: Any?,
    val autoApplyCoupon: Any?,
    val description: String,
    val effective_end_date: String,
    val effective_start_date: String,
    val featured: String,
    val featuredDescription: String,
    val freeTrialDays: Int,
    val id: String,
    val ios_sku: Any?,
    val mobile: Boolean,
    val name: String,
    val order: Int,
    val planCharge: List<PlanCharge>,
    val plan_type_c: String,
    val productCode: String,
    val product_id: String,
    val roku_sku: Any?,
    val status: String,
    val subscriptionType: Any?
)
