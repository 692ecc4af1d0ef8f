/*
 * Carries a login outcome as a success flag and an error that may be null.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.login

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class LoginResult(
    val success: Boolean,
    val err: Err?,
)
