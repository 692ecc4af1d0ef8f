package com.selvotra.mtodplay.network

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.github.jasminb.jsonapi.models.errors.Errors
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.api.APIConstants
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.SubscribeRequest
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executors
import retrofit2.Response
import stubs.backend.SonicStandIn

/** The app's Sonic client (interceptor, Retrofit interface, JSON:API models) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SonicClientTest {

    class LogOutListener {
        val seen = mutableListOf<LogOutRequest>()
        @Subscribe fun onLogOut(request: LogOutRequest) { seen += request }
    }

    private val urlSetting = "mtodplay.sonicUrl"
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var standIn: SonicStandIn
    private lateinit var prefs: SharedPrefsHandler
    private lateinit var sonic: SonicInterface

    @Before
    fun setUp() {
        standIn = SonicStandIn().startForTheApp()
        prefs = SharedPrefsHandler(context)
        sonic = RestApi.createSonic(context, null)
    }

    @After
    fun tearDown() = standIn.stop()

    private fun errorCodes(response: Response<*>): List<String> =
        jacksonObjectMapper().readValue<Errors>(response.errorBody()!!.byteStream()).errors.map { it.code }

    private fun register(email: String) = runBlocking { sonic.signUp(signUpRequest = Credentials("secret1", email)) }

    @Test
    fun theUrlSettingChoosesTheServerAndTheBuildsUrlStaysTheDefault() {
        assertEquals(standIn.baseUrl, DebugModeSupport(context).getBaseUrls().sonic)
        System.clearProperty(urlSetting)
        assertEquals(APIConstants.Url.getBaseUrlsProd(), DebugModeSupport(context).getBaseUrls())
    }

    @Test
    fun anAnonymousTokenIsFetchedStoredAndSent() = runBlocking {
        val first = sonic.getUser()
        val token = prefs.getToken()
        val second = sonic.getUser()

        assertTrue(first.body()!!.get()!!.anonymous)
        assertTrue(token.isNotBlank())
        assertEquals(token, prefs.getToken())
        assertEquals(first.body()!!.get()!!.id, second.body()!!.get()!!.id)
    }

    @Test
    fun anInvalidTokenGetsANewOneAndARetryForAnAnonymousUser() = runBlocking {
        sonic.getUser()
        val oldToken = prefs.getToken()
        standIn.expireTokens()

        val route = sonic.getRoute("mobile-home-avod")

        assertTrue(route.isSuccessful)
        assertNotEquals(oldToken, prefs.getToken())
    }

    @Test
    fun anInvalidTokenAsksALoggedInUserToLogOut() = runBlocking {
        val listener = LogOutListener()
        EventBus.getDefault().register(listener)
        try {
            val signUp = register("driver@example.com")
            val userToken = prefs.getToken()
            prefs.saveUser("driver@example.com", signUp.body()!!.get()!!.id)
            standIn.expireTokens()

            val me = sonic.getUser()

            assertEquals(400, me.code())
            assertEquals(listOf("invalid.token"), errorCodes(me))
            assertEquals(listOf(LogOutRequest(true)), listener.seen)
            assertEquals(userToken, prefs.getToken())
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun aTokenInAnAnswerReplacesTheStoredOne() = runBlocking {
        register("leaver@example.com")
        val userToken = prefs.getToken()

        val logOut = sonic.logOut()

        assertNotEquals(userToken, prefs.getToken())
        assertEquals(logOut.body()!!.get()!!.token, prefs.getToken())
        assertTrue(sonic.getUser().body()!!.get()!!.anonymous)
    }

    @Test
    fun aRouteComesWithItsCollectionsShowsVideosAndImages() = runBlocking {
        val route = sonic.getRoute("mobile-home-svod").body()!!.get()!!
        val collections = route.page.items!!.map { it.collection!! }.associateBy { it.alias }

        assertTrue(collections.keys.containsAll(listOf("mobile-svod-phone-featured", "carousel-popular-shows", "carousel-continue-watching")))
        val shows = collections.getValue("carousel-popular-shows").items!!.map { it.show!! }
        assertEquals(listOf("Garage Builds", "Track Day", "Road Trips"), shows.map { it.name })
        assertEquals(listOf(1, 2), shows[0].seasons!!.map { it.seasonNumber })
        assertTrue(shows[0].verticalCard!!.src.startsWith(standIn.baseUrl))
        val featured = collections.getValue("mobile-svod-phone-featured").items!!.map { it.video!! }
        assertEquals("Garage Builds", featured[0].show.name)
        assertTrue(featured[0].isFree)
        assertTrue(featured[0].default!!.src.startsWith(standIn.baseUrl))
    }

    /** Each view model makes its own client on the app's one cache directory, and their calls overlap. */
    @Test
    fun callsOfManyClientsAtOnceAllRead() {
        val pool = Executors.newFixedThreadPool(8)
        val calls = (1..200).map { pool.submit<Boolean> { runBlocking { RestApi.createSonic(context, null).getRoute("mobile-home-svod").body()?.get() != null } } }

        assertEquals(200, calls.count { runCatching { it.get() }.getOrDefault(false) })
        pool.shutdown()
    }

    @Test
    fun aCallAnsweredWithNoBodySucceedsAndTakesEffect() = runBlocking {
        val saved = sonic.putShowBookmark("show-2")

        assertEquals(204, saved.code())
        assertTrue(sonic.getShow("show-2").body()!!.get()!!.isFavorite!!)
    }

    @Test
    fun errorBodiesCarryTheCodesTheScreensBranchOn() = runBlocking {
        register("racer@example.com")

        val wrongPassword = sonic.logIn(loginRequest = UsernamePasswordRequest(Credentials("wrong-one", "racer@example.com")))
        val unknown = sonic.logIn(loginRequest = UsernamePasswordRequest(Credentials("secret1", "nobody@example.com")))
        val premium = sonic.getVideoPlaybackInfo("video-102")

        assertEquals(listOf("unauthorized"), errorCodes(wrongPassword))
        assertEquals(listOf("unauthorized.username.unknown"), errorCodes(unknown))
        assertEquals(listOf("access.denied.missingpackage"), errorCodes(premium))
    }

    @Test
    fun aSubscriptionForAStoreSkuUnlocksPremiumVideos() = runBlocking {
        register("buyer@example.com")
        assertTrue(sonic.getUser().body()!!.get()!!.products!!.isEmpty())
        val request = SubscribeRequest.Builder().provider("Google").receipt("purchase-token-1").planId("plan-monthly").build()

        val subscription = sonic.subscribeUser(request)

        assertEquals("ACTIVE", subscription.body()!!.get()!!.status)
        assertEquals("com.selvotra.mtodplay.sub.1month.north_am_2.basic", subscription.body()!!.get()!!.pricePlan!!.inAppStoreId)
        assertFalse(sonic.getUser().body()!!.get()!!.products!!.isEmpty())
        val playback = sonic.getVideoPlaybackInfo("video-102").body()!!.get()!!
        assertTrue(playback.streaming.hls!!.url.startsWith(standIn.baseUrl))
    }
}
