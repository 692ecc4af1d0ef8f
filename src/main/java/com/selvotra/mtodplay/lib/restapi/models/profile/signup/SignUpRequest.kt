/*
 * Holds the five account fields of a sign-up, with the password as a plain String.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.signup

data class SignUpRequest(
    val displayName: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val password: String
)
