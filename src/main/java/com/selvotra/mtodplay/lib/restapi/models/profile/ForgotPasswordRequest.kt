/*
 * Holds one email string as the body of a forgot-password request.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile

data class ForgotPasswordRequest(
    val email: String

)
