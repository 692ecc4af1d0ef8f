/*
 * Pairs the entitlement payload with an error object and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.entitlement

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class EntitlementDetails(
    val data: Data,
    val err: Err,
    val success: Boolean
)
