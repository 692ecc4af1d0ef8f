/*
 * Supplies the texts for the inherited sign-up checks on an email and a password. The same nine
 * resources as the log-in texts are read once at construction. The overrides return them directly
 * or build the too-short and too-long messages from a length.
 */
package com.selvotra.mtodplay.validation

import android.content.Context
import com.selvotra.mtodplay.R

class SignUpValidator(context: Context) : com.selvotra.mtodplay.lib.accountvalidation.SignUpValidator() {

    /**
     * Each getString call needs a valid context at this point. The instance keeps only the
     * resulting strings, not the context.
     */
    private val email: String = context.getString(R.string.email_address)
    private val password: String = context.getString(R.string.password)
    private val tooShortStringBrief: String = context.getString(R.string.too_short_error_brief)
    private val tooShortStringFull: String = context.getString(R.string.too_short_error_full)
    private val tooShortStringSingular: String = context.getString(R.string.too_short_error_one)
    private val tooLongStringBrief: String = context.getString(R.string.too_long_error_brief)
    private val tooLongStringFull: String = context.getString(R.string.too_long_error_full)
    private val invalidEmailFormat: String = context.getString(R.string.email_format_hint)
    private val passwordRestrictions: String = context.getString(R.string.password_restrictions)

    override fun getTooShortErrorTextBrief(): String {
        return tooShortStringBrief
    }

    /**
     * Exactly 1 avoids the template that carries a number. Values such as 0 or 12 are both passed
     * to String.format as the placeholder value.
     */
    override fun getTooShortErrorTextFull(minLength: Int): String {
        val result: String

        if (minLength == 1) {
            result = tooShortStringSingular
        } else {
            result = String.format(tooShortStringFull, minLength)
        }
        return result
    }

    override fun getTooLongErrorTextBrief(): String {
        return tooLongStringBrief
    }

    /**
     * Formats maxLength into the full template, with no singular branch.
     */
    override fun getTooLongErrorTextFull(maxLength: Int): String {
        return String.format(tooLongStringFull, maxLength)
    }

    override fun getInvalidEmailFormatText(): String {
        return invalidEmailFormat
    }

    override fun getPasswordRestrictionsText(): String {
        return passwordRestrictions
    }

    override fun getEmailString(): String {
        return email
    }

    override fun getPasswordString(): String {
        return password
    }
}
