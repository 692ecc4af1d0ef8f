/*
 * Holds one charge of a subscription plan as an immutable value.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans

/**
 * Only pricing_amount may be null; the Any-typed pricing and period fields need a runtime type
 * check before use.
 */
data class PlanCharge(
    val billing_day: String,
    val billing_period: String,
    val billing_period_alignment: String,
    val description: String,
    val end_date_condition: String,
    val id: String,
    val list_price_base: String,
    val model: String,
    val name: String,
    val pricing_amount: Double?,
    val pricing_currency: String,
    val pricing_discount_amount: Any,
    val pricing_discount_percentage: Any,
    val pricing_include_units: Any,
    val pricing_overage_price: Any,
    val pricing_tiers: Any,
    val product_rate_id: String,
    val specific_billing_period: Any,
    val type: String
)
