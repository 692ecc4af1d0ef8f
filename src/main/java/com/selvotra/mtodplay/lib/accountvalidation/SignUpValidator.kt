/*
 * Validates sign-up credentials: the username as an email and, unless ignorePassword is set, the
 * password under stricter rules than login. Those rules are at least 8 characters, with one
 * lower-case letter, one upper-case letter and one non-letter. They are fixed vals, unlike the
 * mutable ones in the change-password form.
 */
package com.selvotra.mtodplay.lib.accountvalidation

import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials

abstract class SignUpValidator : LogInValidator() {

    override val minPasswordLength: Int = 8
    override val minPasswordLowerCaseChars: Int = 1
    override val minPasswordUpperCaseChars: Int = 1
    override val minPasswordSpecialChars: Int = 1

    fun validate(signUpRequest: Credentials, ignoreEmptyFields: Boolean, ignorePassword: Boolean=false): FormValidity {
        val formValidity = FormValidity()
        if(ignoreEmptyFields == false ||
            (ignoreEmptyFields && signUpRequest.username.isNotEmpty())) {
            val formProblem = this.validateEmail(signUpRequest.username)
            if(formProblem != null) {
                formValidity.problems.add(formProblem)
                formValidity.valid = false
            }
        }

        // ignorePassword skips the password entirely, even when ignoreEmptyFields is false, so
        // only an email problem can appear. For example, "Password1" has 7 lower-case letters, 1
        // upper-case letter and 1 non-letter, so it passes the character rules and the minimum
        // length.
        if(!ignorePassword) {
            if(ignoreEmptyFields == false ||
                (ignoreEmptyFields && signUpRequest.password.isNotEmpty())) {
                val formProblem = this.validatePassword(signUpRequest.password)
                formProblem?.let {
                    formValidity.problems.add(it)
                    formValidity.valid = false
                }
            }
        }
        return formValidity
    }
}
