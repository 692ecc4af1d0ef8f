/*
 * Provides the shared email and password rules for account forms. Subclasses supply every message
 * string through the abstract getters. validate checks the username as an email, then the
 * password, and collects each FormProblem into a FormValidity. Each field check yields at most one
 * problem, from the first failing test in a fixed order: format, then minimum length, then maximum
 * length. Email limits are fixed, while the password limits are open so subclasses can tighten
 * them.
 */
package com.selvotra.mtodplay.lib.accountvalidation

import com.selvotra.mtodplay.lib.Constants
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest

abstract class LogInValidator() {

    /**
     * These limits are plain vals, so every subclass applies the same email length bounds.
     */
    val minEmailLength: Int = Constants.ServerConstants.SHORTEST_EMAIL
    val maxEmailLength: Int = Constants.ServerConstants.LONGEST_EMAIL
    /**
     * These are read on every validatePassword call, so a subclass that overrides them, or changes
     * them at runtime, affects the next check.
     */
    open val minPasswordLength: Int = Constants.ServerConstants.SHORTEST_PASSWORD
    open val maxPasswordLength: Int = Constants.ServerConstants.LONGEST_PASSWORD

    /**
     * Zero by default, so a login accepts any character mix and only the length limits can reject
     * a password.
     */
    open val minPasswordLowerCaseChars: Int = 0
    open val minPasswordUpperCaseChars: Int = 0
    open val minPasswordSpecialChars: Int = 0

    /**
     * User needs to override this to provide the subclass with appropriate text strings
     */
    abstract fun getEmailString() : String
    abstract fun getPasswordString() : String
    abstract fun getInvalidEmailFormatText() : String
    abstract fun getPasswordRestrictionsText() : String

    abstract fun getTooLongErrorTextBrief() : String
    abstract fun getTooLongErrorTextFull(maxLength: Int): String
    abstract fun getTooShortErrorTextBrief() : String
    abstract fun getTooShortErrorTextFull(minLength: Int): String

    data class FormProblem(val errorType: AccountFieldName, val errorMessage: String)
    /**
     * Starts valid and empty. Every caller here sets valid to false when it adds a problem, so
     * valid is false exactly when problems is non-empty.
     */
    data class FormValidity(var valid: Boolean = true, val problems: ArrayList<FormProblem> = ArrayList())

    /**
     * For TOO_LONG and TOO_SHORT, detail is cast to Int when present, and null selects the brief
     * text. The other types ignore detail.
     */
    private fun getErrorDescription(errorType: ErrorType, detail: Any? = null): String {
        return when(errorType) {
            /**
             * tooLong, tooShort takes in the number of characters allowed
             */
            ErrorType.TOO_LONG -> {
                if(detail != null) {
                    getTooLongErrorTextFull(detail as Int)
                } else {
                    getTooLongErrorTextBrief()
                }
            }
            ErrorType.TOO_SHORT -> {
                if(detail != null) {
                    getTooShortErrorTextFull(detail as Int)
                } else {
                    getTooShortErrorTextBrief()
                }
            }
            ErrorType.INVALID_EMAIL_FORMAT -> getInvalidEmailFormatText()
            ErrorType.NON_COMPLIANT_PASSWORD -> getPasswordRestrictionsText()
        }
    }

    enum class ErrorType {
        TOO_LONG,
        TOO_SHORT,
        INVALID_EMAIL_FORMAT,
        NON_COMPLIANT_PASSWORD,
    }

    /**
     * Both fields are checked independently, so the result can hold two problems.
     * ignoreEmptyFields skips a blank field instead of reporting it.
     */
    open fun validate(logInRequest: UsernamePasswordRequest, ignoreEmptyFields: Boolean): FormValidity {
        val formValidity = FormValidity()
        if(ignoreEmptyFields == false ||
            (ignoreEmptyFields && logInRequest.credentials.username.isNotEmpty())) {
            val formProblem = this.validateEmail(logInRequest.credentials.username)
            formProblem?.let {
                formValidity.problems.add(it)
                formValidity.valid = false
            }
        }

        if(ignoreEmptyFields == false ||
            (ignoreEmptyFields && logInRequest.credentials.password.isNotEmpty())) {
            val formProblem = this.validatePassword(logInRequest.credentials.password)
            formProblem?.let {
                formValidity.problems.add(it)
                formValidity.valid = false
            }
        }


        return formValidity
    }

    private fun validateEmailFormat(email: String): Boolean {
        // check against regular expression
        val emailPattern = "\\A[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\z"
        val regex = Regex(emailPattern)
        return regex.matches(email)
    }

    fun validateEmail(email: String): FormProblem? {
        var formProblem: FormProblem? = null
       // Format is tested first, so an empty or malformed address gets the format message and
       // never a length message.
       if(this.validateEmailFormat(email) == false) {
           formProblem = FormProblem(
               AccountFieldName.EMAIL,
               getErrorDescription(ErrorType.INVALID_EMAIL_FORMAT)
           )
       }
       else if(email.count() < this.minEmailLength) {
           formProblem = FormProblem(
               AccountFieldName.EMAIL,
               getErrorDescription(ErrorType.TOO_SHORT, minEmailLength)
           )
       }
       else if(email.count() > this.maxEmailLength) {
           formProblem = FormProblem(
               AccountFieldName.EMAIL,
               getErrorDescription(ErrorType.TOO_LONG, maxEmailLength)
           )
       }
       return formProblem
    }


    /**
     * Uses Char.isLowerCase, so non-ASCII lower-case letters count too.
     */
    private fun passwordHasEnoughLowerCaseLetters(password: String): Boolean {
        var numLowerCase = 0
        for(i in 0 until password.length) {
            if(password[i].isLowerCase()) {
                numLowerCase++
            }
        }
        return numLowerCase >= minPasswordLowerCaseChars
    }

    private fun passwordHasEnoughUpperCaseLetters(password: String): Boolean {
        var numUpperCase = 0
        for(i in 0 until password.length) {
            if(password[i].isUpperCase()) {
                numUpperCase++
            }
        }
        return numUpperCase >= minPasswordUpperCaseChars
    }

    /**
     * For example, "Pass1!" has two special characters, the '1' and the '!'; digits and spaces
     * qualify.
     */
    private fun passwordHasEnoughSpecialCharacters(password: String): Boolean {
        // every character that is not a letter counts as a special character
        var numSpecialChars = 0
        for(i in 0 until password.length) {
            if(password[i].isLetter() == false) {
                numSpecialChars++
            }
        }
        return numSpecialChars >= minPasswordSpecialChars
    }

    /**
     * Returns false at the first rule whose count falls below its minimum.
     */
    private fun validatePasswordFormat(password: String): Boolean {
        if(passwordHasEnoughLowerCaseLetters(password) == false) {
            return false
        }
        if(passwordHasEnoughUpperCaseLetters(password) == false) {
            return false
        }
        if(passwordHasEnoughSpecialCharacters(password) == false) {
            return false
        }
        return true
    }

    fun validatePassword(password: String): FormProblem? {
        var formProblem : FormProblem? = null
        // Character rules come before length. Under the stricter subclass minimums, "ab" is
        // reported as NON_COMPLIANT_PASSWORD, not TOO_SHORT, because it has no upper-case letter.
        if(this.validatePasswordFormat(password) == false) {
            formProblem = FormProblem(
                AccountFieldName.PASSWORD,
                getErrorDescription(ErrorType.NON_COMPLIANT_PASSWORD)
            )
        }
        else if(password.count() < this.minPasswordLength) {
            formProblem = FormProblem(
                AccountFieldName.PASSWORD,
                getErrorDescription(ErrorType.TOO_SHORT, minPasswordLength)
            )
        }
        else if(password.count() > this.maxPasswordLength) {
            formProblem = FormProblem(
                AccountFieldName.PASSWORD,
                getErrorDescription(ErrorType.TOO_LONG, maxPasswordLength)
            )
        }
        return formProblem
    }

}
