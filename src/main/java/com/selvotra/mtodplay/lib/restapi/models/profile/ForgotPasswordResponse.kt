/*
 * Pairs a success flag with an optional boolean result and optional error.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class ForgotPasswordResponse(
    val success: Boolean,
    val data: Boolean?,
    val err: Err?
)
