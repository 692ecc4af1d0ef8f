/*
 * Bundles a DataX, an Err and a success flag; none are nullable.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.update

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class SubscriptionUpdateResponse(
    val data: DataX,
    val err: Err,
    val success: Boolean
)
