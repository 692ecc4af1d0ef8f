/*
 * Supplies every text the inherited log-in validation asks for, covering both an email and a
 * password field. Nine string resources are read once in the constructor and held as fields. Each
 * override returns one of them or fills a length limit into a template.
 */
package com.selvotra.mtodplay.validation

import android.content.Context
import com.selvotra.mtodplay.R

class LogInValidator(context: Context) : com.selvotra.mtodplay.lib.accountvalidation.LogInValidator() {

    /**
     * Because the texts are fetched here, a context whose locale changes later leaves this
     * instance with the old wording.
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
     * Returns the singular text for exactly 1. For any other value, for example 6, the full
     * template receives that number.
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
     * maxLength is always formatted, even when it is 1.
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
