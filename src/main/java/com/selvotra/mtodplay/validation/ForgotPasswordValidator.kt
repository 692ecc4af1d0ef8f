/*
 * Supplies the user-facing texts for the inherited forgot-password checks, which name an email
 * address and its expected format. All string resources are read once in the constructor. The
 * overrides return them directly or format one with a length limit.
 */
package com.selvotra.mtodplay.validation

import android.content.Context
import com.selvotra.mtodplay.R

class ForgotPasswordValidator(context: Context) : com.selvotra.mtodplay.lib.accountvalidation.ForgotPasswordValidator() {

    private val email: String = context.getString(R.string.email_address)
    private val tooShortStringBrief: String = context.getString(R.string.too_short_error_brief)
    private val tooShortStringFull: String = context.getString(R.string.too_short_error_full)
    private val tooShortStringSingular: String = context.getString(R.string.too_short_error_one)
    private val tooLongStringBrief: String = context.getString(R.string.too_long_error_brief)
    private val tooLongStringFull: String = context.getString(R.string.too_long_error_full)
    private val invalidEmailFormat: String = context.getString(R.string.email_format_hint)

    override fun getTooShortErrorTextBrief(): String {
        return tooShortStringBrief
    }

    /**
     * Only 1 switches to the singular text. Values such as 0, negatives or 5 go through
     * String.format, which uses the default locale.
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
     * Unlike the too-short text, there is no singular case here, so a maxLength of 1 is formatted
     * like any other value.
     */
    override fun getTooLongErrorTextFull(maxLength: Int): String {
        return String.format(tooLongStringFull, maxLength)
    }

    override fun getInvalidEmailFormatText(): String {
        return invalidEmailFormat
    }

    override fun getEmailString(): String {
        return email
    }
}
