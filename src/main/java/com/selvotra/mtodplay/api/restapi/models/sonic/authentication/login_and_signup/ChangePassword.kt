/*
 * Pairs the user's current password with the new one to set.
 */
package com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup

data class ChangePassword(
    val currentPassword: String,
    val password: String,
)
