/*
 * Supplies the user-facing texts for the inherited change-password checks. Every string resource
 * is read once in the constructor. Each override then returns a stored text or formats one with a
 * length limit.
 */
package com.selvotra.mtodplay.validation

import android.content.Context
import com.selvotra.mtodplay.R

class ChangePasswordValidator(context: Context) : com.selvotra.mtodplay.lib.accountvalidation.ChangePasswordValidator() {

    /**
     * These texts are resolved at construction, so they follow the locale of the given context. A
     * locale change afterwards is not reflected in this instance.
     */
    private val password: String = context.getString(R.string.password)
    private val tooShortStringBrief: String = context.getString(R.string.too_short_error_brief)
    private val tooShortStringFull: String = context.getString(R.string.too_short_error_full)
    private val tooShortStringSingular: String = context.getString(R.string.too_short_error_one)
    private val tooLongStringBrief: String = context.getString(R.string.too_long_error_brief)
    private val tooLongStringFull: String = context.getString(R.string.too_long_error_full)
    private val passwordRestrictions: String = context.getString(R.string.password_restrictions)

    override fun getTooShortErrorTextBrief(): String {
        return tooShortStringBrief
    }

    /**
     * A minLength of 1 picks the singular text, which has no number. Any other value, for example
     * 8, is filled into the full template.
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

    override fun getTooLongErrorTextFull(maxLength: Int): String {
        return String.format(tooLongStringFull, maxLength)
    }

    override fun getPasswordRestrictionsText(): String {
        return passwordRestrictions
    }

    override fun getPasswordString(): String {
        return password
    }
}
