/*
 * Holds one charge of a subscription plan as an immutable record with snake_case properties,
 * several of them loosely typed as Any.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.allsubscriptionplans

/**
 * Every property is non-nullable, even the Any ones, so Kotlin callers must pass a value for each;
 * the generated equals and hashCode compare all nineteen properties.
 */
data class PlanCharge(
    val billing_day: Any,
    val billing_period: Any,
    val billing_period_alignment: Any,
    val description: String,
    val end_date_condition: String,
    val id: String,
    val list_price_base: Any,
    val model: String,
    val name: String,
    val pricing_amount: Double,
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
