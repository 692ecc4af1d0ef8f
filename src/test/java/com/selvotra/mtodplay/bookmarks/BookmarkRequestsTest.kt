package com.selvotra.mtodplay.bookmarks

import android.app.Application
import com.selvotra.mtodplay.messages.BookmarkShowRequest
import com.selvotra.mtodplay.messages.BookmarkVideoRequest
import com.selvotra.mtodplay.messages.ClearUserDataOverrides
import com.selvotra.mtodplay.network.RestApi
import com.selvotra.mtodplay.start.AppDriver
import com.selvotra.mtodplay.ui.StateOverrideHelper
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

/**
 * Bookmark requests posted from any screen reach the app-wide BookmarkManager, and its answers
 * become StateOverrideHelper overrides (registered as MyApplication registers them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkRequestsTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var standIn: SonicStandIn
    private lateinit var manager: BookmarkManager
    private val overrides = StateOverrideHelper()

    @Before
    fun setUp() {
        standIn = SonicStandIn().startForTheApp()
        manager = BookmarkManager(context)
        EventBus.getDefault().register(manager)
        EventBus.getDefault().register(overrides)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(manager)
        EventBus.getDefault().unregister(overrides)
        standIn.stop()
    }

    private fun <T : Any> awaitOverride(what: String, read: () -> T?): T = AppDriver().await(what, read = read)

    private fun serverFavoriteShows() = runBlocking {
        RestApi.createSonic(context, null).getShow("show-2").body()!!.get()!!.isFavorite
    }

    @Test
    fun aShowBookmarkedAndUnbookmarkedOnTheServerShowsThatStateEverywhere() {
        EventBus.getDefault().post(BookmarkShowRequest("show-2", true))
        assertEquals(true, awaitOverride("the show's saved override") { overrides.allShowOverrides.value?.get("show-2")?.isFavorite })
        assertEquals(true, serverFavoriteShows())

        EventBus.getDefault().post(BookmarkShowRequest("show-2", false))
        assertEquals(false, awaitOverride("the show's unsaved override") {
            overrides.allShowOverrides.value?.get("show-2")?.isFavorite?.takeIf { !it }
        })
        assertEquals(false, serverFavoriteShows())
    }

    @Test
    fun aVideoBookmarkTheServerRefusesLeavesTheVideoUnbookmarked() {
        EventBus.getDefault().post(BookmarkVideoRequest("no-such-video", null, null, true))

        assertEquals(false, awaitOverride("the refused video's override") { overrides.allVideoOverrides.value?.get("no-such-video")?.isFavorite })
    }

    @Test
    fun clearingUserDataDropsTheOverrides() {
        EventBus.getDefault().post(BookmarkShowRequest("show-1", true))
        awaitOverride("the show's saved override") { overrides.allShowOverrides.value?.get("show-1") }

        EventBus.getDefault().post(ClearUserDataOverrides())

        awaitOverride("the cleared overrides") { overrides.allShowOverrides.value?.takeIf { it.isEmpty() } }
    }
}
