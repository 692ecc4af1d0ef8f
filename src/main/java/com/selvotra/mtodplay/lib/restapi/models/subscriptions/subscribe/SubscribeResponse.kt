/*
 * Subscribe reply whose data is a non-null Boolean, alongside Err and success.
 */
package com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscribe

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class SubscribeResponse(
    val `data`: Boolean,
    val err: Err,
    val success: Boolean
)
