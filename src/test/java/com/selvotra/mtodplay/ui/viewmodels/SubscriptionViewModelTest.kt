package com.selvotra.mtodplay.ui.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.SubscribeRequest
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.start.AppDriver
import com.selvotra.mtodplay.ui.viewmodels.SubscriptionViewModel.Companion.SubscriptionError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

/** The paywall's server side through SubscriptionViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionViewModelTest {

    private lateinit var standIn: SonicStandIn
    private lateinit var viewModel: SubscriptionViewModel

    @Before
    fun setUp() {
        standIn = SonicStandIn().startForTheApp()
        val application = RuntimeEnvironment.getApplication()
        runBlocking { RestApi.createSonic(application, null).signUp(signUpRequest = Credentials("secret1", "buyer@example.com")) }
        viewModel = SubscriptionViewModel(application)
    }

    @After
    fun tearDown() = standIn.stop()

    private fun <T : Any> await(what: String, liveData: LiveData<T>): T = AppDriver().await(what) { liveData.value }

    @Test
    fun thePlansOnOfferAreTheProductsPricePlansForTheConfiguredSkus() {
        val plans = await("the plans", viewModel.getAllSubscriptionsFromSonicTheHedgeHog("us"))

        assertEquals(listOf("com.selvotra.mtodplay.sub.1month.north_am_2.basic", "com.selvotra.mtodplay.sub.1year.north_am_2.gold"),
            plans.map { it.inAppStoreId })
    }

    @Test
    fun aPurchaseTokenSubscribesOnceAndItsReuseNamesTheHolder() {
        val request = SubscribeRequest.Builder().provider("Google").receipt("purchase-token-1").planId("plan-yearly").build()

        val (subscription, noError) = await("the first subscription answer", viewModel.subscribeGooglePurchaseWithMotortrend(request))
        val (none, error) = await("the second subscription answer", viewModel.subscribeGooglePurchaseWithMotortrend(request))

        assertEquals("ACTIVE", subscription!!.status)
        assertEquals(SubscriptionError.UNKNOWN, noError.errorType)
        assertNull(none)
        assertEquals(SubscriptionError.TOKEN_ALREADY_USED, error.errorType)
        assertEquals("b***@example.com", error.hint)
    }
}
