/*
 * Builds a ChangePassword from currentPassword, then newPassword, and suspends until
 * model.updatePasswordRequest returns.
 */
package com.selvotra.mtodplay.ui.viewmodels

import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ChangePassword

internal suspend fun updatePasswordLambda(
    model: UserViewModel,
    currentPassword: String,
    newPassword: String
) {
    model.updatePasswordRequest(ChangePassword(currentPassword, newPassword))
}
