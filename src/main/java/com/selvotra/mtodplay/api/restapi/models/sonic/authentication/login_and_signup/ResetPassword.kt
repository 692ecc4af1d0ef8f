/*
 * Carries only the username whose password reset is requested.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class ResetPassword(
    val username: String,
)
