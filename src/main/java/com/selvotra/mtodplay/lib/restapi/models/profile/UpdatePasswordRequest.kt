/*
 * Bundles an email, the current password and two new-password fields.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile

data class UpdatePasswordRequest(
    val email: String,
    val password: String,
    val newPassword: String,
    val newPasswordAgain: String
)
