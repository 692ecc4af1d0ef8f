/*
 * Checks the username of a password-reset request as an email address, reusing the inherited email
 * rules and messages. The password texts return empty strings because this form never runs a
 * password check. The result is a FormValidity holding at most one problem.
 */
package com.selvotra.mtodplay.lib.accountvalidation

import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword

abstract class ForgotPasswordValidator : LogInValidator() {

    // password texts are not used by this form

    override fun getPasswordString(): String = ""

    override fun getPasswordRestrictionsText(): String = ""

    open fun validate(forgotPasswordRequest: ResetPassword, ignoreEmptyFields: Boolean): FormValidity {
        val formValidity = FormValidity()
        // With ignoreEmptyFields true, an empty username is skipped and the result stays valid.
        // Otherwise an empty username reaches validateEmail and fails the format check.
        if(ignoreEmptyFields == false ||
            (ignoreEmptyFields && forgotPasswordRequest.username.isNotEmpty())) {
            val formProblem = this.validateEmail(forgotPasswordRequest.username)
            if(formProblem != null) {
                formValidity.problems.add(formProblem)
                formValidity.valid = false
            }
        }
        return formValidity
    }
}
