/*
 * Validates a new password during a password change by rewriting the inherited password rules
 * before each check. The rules are either a strict set or a relaxed baseline. Because validate
 * stores the chosen rules in mutable fields, the latest call decides what any later direct
 * validatePassword call on this instance applies.
 */
package com.selvotra.mtodplay.lib.accountvalidation

abstract class ChangePasswordValidator : LogInValidator() {

    override var minPasswordLength = 8
    override var minPasswordLowerCaseChars = 1
    override var minPasswordUpperCaseChars = 1
    override var minPasswordSpecialChars = 1

    fun validate(password: String, legacySupport: Boolean = false): FormProblem? {
        if(legacySupport) {
            // legacy baseline to support old password settings during password change
            minPasswordLength = 1
            minPasswordLowerCaseChars = 0
            minPasswordUpperCaseChars = 0
            minPasswordSpecialChars = 0
        }
        else {
            minPasswordLength = 8
            minPasswordLowerCaseChars = 1
            minPasswordUpperCaseChars = 1
            minPasswordSpecialChars = 1
        }
       // With the strict rules, "abc" fails the character-count checks. With the legacy rules, it
       // passes them and the one-character minimum length. Failures are reported under PASSWORD.
       return super.validatePassword(password)
    }

    /**
     * Email texts are empty; nothing in this class checks an email.
     */
    override fun getEmailString(): String = ""

    override fun getInvalidEmailFormatText(): String = ""
}
