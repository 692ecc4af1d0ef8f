package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import com.selvotra.mtodplay.start.AppDriver
import com.selvotra.mtodplay.ui.viewmodels.CampaignViewModel.Companion.CampaignError
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel.Companion.LoginError
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

/**
 * How a refused log-in reaches the log-in screen (the error the view model picks and the case it maps to), and a refused
 * campaign code the paywall.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogInErrorsTest {

    private val urlSetting = "mtodplay.sonicUrl"
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: MockWebServer

    /** Answers the log-in with the given error codes, in that order. */
    private fun refuseLogInWith(vararg codes: String) {
        val errors = codes.joinToString(",") { """{"status":"401","code":"$it","detail":"refused"}""" }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setResponseCode(if (request.path!!.contains("login")) 401 else 404)
                    .setHeader("Content-Type", "application/json").setBody("""{"errors":[$errors]}""")
        }
    }

    private fun logIn(password: String = "secret1") =
        UserViewModel(context).logUserIn(email = "driver@example.com", password = password).let { AppDriver().await("the log-in answer") { it.value } }

    @Before
    fun setUp() {
        server = MockWebServer().apply { start() }
        System.setProperty(urlSetting, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(urlSetting)
        server.shutdown()
    }

    @Test
    fun theChallengeAndAResetAreAskedForByTheirCodes() {
        refuseLogInWith("arkose.required")
        val challenge = logIn()
        assertFalse(challenge.isSuccess)
        assertEquals(LoginError.ARKOSE_REQUIRED, LoginError.getErrorFromString(challenge.error!!.code))

        // the first code the screen knows is the one it acts on
        refuseLogInWith("some.other.code", "password.needs.reset", "unauthorized")
        assertEquals(LoginError.PASSWORD_NEEDS_RESET, LoginError.getErrorFromString(logIn().error!!.code))

        refuseLogInWith("some.other.code", "yet.another")
        assertEquals(LoginError.UNKNOWN, LoginError.getErrorFromString(logIn().error!!.code))
    }

    @Test
    fun aCampaignRefusalWithoutAKnownErrorListStillAnswersAsAnUnknownError() {
        // A gateway's page instead of an error list, then an error without a code.
        for (body in listOf("<html>Bad Gateway</html>", """{"errors":[{"status":"400","detail":"refused"}]}""")) {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    MockResponse().setResponseCode(if (request.path!!.contains("campaigns")) 502 else 404).setBody(body)
            }
            val answer = CampaignViewModel(context).validateSonicCampaignCode("SPRING", null, "US")
                .let { AppDriver().await("the validation's answer") { it.value } }
            assertEquals(null to CampaignError.UNKNOWN, answer.first to answer.second.errorType)
        }
    }

    @Test
    fun aWrongPasswordIsRefusedAsUnauthorized() {
        val standIn = SonicStandIn().start()
        try {
            System.setProperty(urlSetting, standIn.baseUrl)
            kotlinx.coroutines.runBlocking {
                com.selvotra.mtodplay.network.RestApi.createSonic(context, null).signUp(signUpRequest =
                    com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials("secret1", "driver@example.com"))
            }
            val refused = logIn(password = "not-the-password")
            assertFalse(refused.isSuccess)
            assertEquals(LoginError.UNAUTHORIZED, LoginError.getErrorFromString(refused.error!!.code))
        } finally {
            standIn.stop()
        }
    }
}
