/*
 * Request body that wraps a single Credentials value as its only field.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class UsernamePasswordRequest(
    val credentials: Credentials
)
