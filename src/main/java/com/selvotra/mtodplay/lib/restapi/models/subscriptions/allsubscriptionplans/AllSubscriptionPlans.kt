/*
 * Bundles a list of plan entries with an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.allsubscriptionplans

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class AllSubscriptionPlans(
    val data: List<Data>,
    val err: Err,
    val success: Boolean
)
