/*
 * Holds a username and password pair as two plain strings.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class Credentials(
    val password: String,
    val username: String,
)
