/*
 * Same shape as the forgot-password response: success flag, nullable data and error.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class UpdatePasswordResult(
    val success: Boolean,
    val data: Boolean?,
    val err: Err?
)
