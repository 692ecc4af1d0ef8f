/*
 * Pairs a list of plan Data entries with a success flag and an Err.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class SubscriptionPlans(
    val `data`: List<Data>,
    val err: Err,
    val success: Boolean
)
