package com.selvotra.mtodplay.validation

import android.app.Application
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.lib.accountvalidation.AccountFieldName
import com.selvotra.mtodplay.lib.accountvalidation.LogInValidator.FormProblem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The forms' validators with the app's texts: what a user is told for an empty, malformed and valid entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormValidatorsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val badEmail = "Enter an email address such as name@example.com"
    private val weakPassword = "Use 8 or more characters with a mix of letters, numbers and symbols"

    @Test
    fun signUpNamesEachFieldsProblem() {
        val validator = SignUpValidator(context)

        val empty = validator.validate(Credentials(password = "", username = ""), false)
        assertFalse(empty.valid)
        assertEquals(listOf(FormProblem(AccountFieldName.EMAIL, badEmail),
            FormProblem(AccountFieldName.PASSWORD, weakPassword)), empty.problems)

        val malformed = validator.validate(Credentials(password = "abcdefgh", username = "name@example"), false)
        assertEquals(listOf(FormProblem(AccountFieldName.EMAIL, badEmail),
            FormProblem(AccountFieldName.PASSWORD, weakPassword)), malformed.problems)

        // the format passes, the length does not
        val short = validator.validate(Credentials(password = "Ab1", username = "a@b.io"), false)
        assertEquals(listOf(FormProblem(AccountFieldName.PASSWORD, "Must be at least 8 characters")), short.problems)

        val valid = validator.validate(Credentials(password = "Passw0rd", username = "name@example.com"), false)
        assertTrue(valid.valid)
        assertTrue(valid.problems.isEmpty())

        // an untouched form shows nothing, and the email step leaves the password alone
        assertTrue(validator.validate(Credentials("", ""), true).valid)
        assertTrue(validator.validate(Credentials("x", "name@example.com"), false, ignorePassword = true).valid)
    }

    @Test
    fun logInTakesAnyPasswordButNoneEmpty() {
        val validator = LogInValidator(context)

        val empty = validator.validate(UsernamePasswordRequest(Credentials(password = "", username = "")), false)
        assertEquals(listOf(FormProblem(AccountFieldName.EMAIL, badEmail),
            FormProblem(AccountFieldName.PASSWORD, "Must not be empty")), empty.problems)

        val malformed = validator.validate(UsernamePasswordRequest(Credentials(password = "x", username = "name.example.com")), false)
        assertEquals(listOf(FormProblem(AccountFieldName.EMAIL, badEmail)), malformed.problems)

        assertTrue(validator.validate(UsernamePasswordRequest(Credentials(password = "x", username = "name@example.com")), false).valid)
        val tooLong = validator.validate(UsernamePasswordRequest(Credentials(password = "p".repeat(41), username = "name@example.com")), false)
        assertEquals(listOf(FormProblem(AccountFieldName.PASSWORD, "Must be at most 40 characters")), tooLong.problems)
    }

    @Test
    fun forgotPasswordAndChangePasswordCheckTheirOneField() {
        val forgot = ForgotPasswordValidator(context)
        assertEquals(listOf(FormProblem(AccountFieldName.EMAIL, badEmail)), forgot.validate(ResetPassword(""), false).problems)
        assertTrue(forgot.validate(ResetPassword("name@example.com"), false).valid)

        val change = ChangePasswordValidator(context)
        assertEquals(FormProblem(AccountFieldName.PASSWORD, weakPassword), change.validate("password1"))
        assertEquals(null, change.validate("Passw0rd!"))
        // an old weak password may still be given as the current one
        assertEquals(null, change.validate("old", legacySupport = true))
        assertEquals(FormProblem(AccountFieldName.PASSWORD, "Must not be empty"), change.validate("", legacySupport = true))
    }
}
