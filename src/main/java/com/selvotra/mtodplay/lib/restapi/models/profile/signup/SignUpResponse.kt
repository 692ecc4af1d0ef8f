/*
 * Sign-up reply; unlike LoginResult, err here is non-null and data is required.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.signup

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class SignUpResponse(
    val data: Data,
    val err: Err,
    val success: Boolean
)
