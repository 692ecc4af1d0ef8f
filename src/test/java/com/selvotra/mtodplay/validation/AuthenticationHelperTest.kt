package com.selvotra.mtodplay.validation

import android.app.Application
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.start.AppDriver
import com.selvotra.mtodplay.validation.AuthenticationHelper.Companion.SignUpError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationHelperTest {

    private val standIn = SonicStandIn().start().also { System.setProperty("mtodplay.sonicUrl", it.baseUrl) }

    @After
    fun tearDown() {
        System.clearProperty("mtodplay.sonicUrl")
        standIn.stop()
    }

    @Test
    fun signingUpWithATakenEmailGivesTheUsernameConflict() {
        val application = RuntimeEnvironment.getApplication()
        runBlocking { RestApi.createSonic(application, null).signUp(signUpRequest = Credentials("secret1", "taken@example.com")) }
        val helper = AuthenticationHelper(application)
        val response = helper.getSignUpResponse()
        helper.getSignUpRequest().value = Credentials("secret2", "taken@example.com")

        helper.signUp()
        val (token, error) = AppDriver().await("the sign-up answer") { response.value }
        assertNull(token)
        assertEquals(SignUpError.CONFLICT_USERNAME, SignUpError.getErrorFromString(error!!.code))
    }
}
