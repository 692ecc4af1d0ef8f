/*
 * Rescue reply with a success flag, Err, and a nullable Data payload.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.rescue

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class RescueSubscriptionResponse(
    val `data`: Data?,
    val err: Err,
    val success: Boolean
)
