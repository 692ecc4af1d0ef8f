/*
 * Describes one plan entry by its id, name, description and sku, with its start and end dates kept
 * as plain strings and a list of rate plans.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.allsubscriptionplans

data class Data(
    val description: String,
    val effective_end_date: String,
    val effective_start_date: String,
    val geo_c: String,
    val id: String,
    val name: String,
    val ratePlans: List<RatePlan>,
    val sku: String
)
