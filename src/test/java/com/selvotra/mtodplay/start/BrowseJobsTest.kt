package com.selvotra.mtodplay.start

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.selvotra.mtodplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Browsing jobs from the app's start against the backend stand-in: Discover's live page, continue
 * watching, saving, the legal terms, the long-press menus and search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseJobsTest : WithBackendStandIn() {
    /** The shown lines that contain one of [marks], in screen order. */
    private fun AppDriver.lines(vararg marks: String) = screen().lines().filter { line -> marks.any { it in line } }.map { it.trim() }

    @Test
    fun discoversLivePageShowsTheLiveCollectionOnNowSoonAndAsReplays() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("the Shows tab's pages") { driver.tap("Shows") && driver.tap("Live") }
        driver.until("the live page") { "[titleTv] Live Replays" in driver.screen() }
        assertEquals(listOf("[] All Shows", "[] Live"), driver.lines("[] All Shows", "[] Live", "[] Free Episodes"))
        assertEquals(listOf("[titleTv] Live Now", "[live_now] Live Now", "[heading] Race Live", "[titleTv] Upcoming",
            "[live_soon] Live Soon", "[heading] Race Live", "[titleTv] Live Replays", "[heading] Race Live"),
            driver.lines("[titleTv]", "[live_now]", "[live_soon]", "[heading]"))
    }

    @Test
    fun aSubscribersPartlyWatchedEpisodeShowsInContinueWatchingWithItsProgress() {
        val driver = AppDriver().start().subscribe()
        driver.until("the Play services prompt answered") { driver.tap("No") }
        // The user pauses the episode as it starts and drags the time bar to its middle.
        var paused = false
        driver.atPlayStart { driver.activity.findViewById<View>(R.id.player_layout).findViewById<View>(R.id.exo_pause).performClick(); paused = true }
        driver.until("a Most Popular episode") { driver.tap("Rust Removal") }
        driver.until("the user's pause") { paused }
        val bar = driver.find("exo_progress")!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            MotionEvent.obtain(now, now, action, bar.width / 2f, bar.height / 2f, 0).also { bar.dispatchTouchEvent(it) }.recycle()
            driver.pump(100)
        }
        driver.until("the middle reported") { backend.resumePoints("video-102") == listOf(30000L) }
        driver.back()
        driver.until("home's continue watching row") { "[title_tv] Continue Watching" in driver.screen() }
        assertEquals(listOf("[title_tv] Continue Watching", "[heading] Garage Builds", "[progressBar]  (progress 30000 of 60000)",
            "[subtext] S1 E2 Rust Removal"), driver.lines("[title_tv]", "[heading]", "[progressBar]", "[subtext]").take(4))
    }

    @Test
    fun aSubscriberSavesAShowAndAnEpisodeFindsBothInSavedAndUnsavesTheEpisode() {
        val email = "saver-${System.nanoTime()}@example.com"
        val driver = AppDriver().start().subscribe(email)
        val user = backend.user(email)!!
        driver.until("the Play services prompt answered") { driver.tap("No") }
        driver.openTab("Shows", "ShowsFragment")
        driver.until("the show's tile") { driver.tap("Garage Builds") }
        driver.until("the show page") { "[toolbarTitle] Garage Builds" in driver.screen() }
        assertTrue(driver.tap("bookmark"))
        driver.until("the show saved") { user.favoriteShows == setOf("show-1") }
        driver.until("the first episode's Save") { driver.tap("Save") }
        driver.until("the episode saved") { user.favoriteVideos == setOf("video-101") }

        driver.back()
        driver.openTab("saved", "SavedFragment")
        driver.until("the saved lists") { "[heading] The Barn Find" in driver.screen() }
        assertEquals(listOf("[title_tv] Saved Shows", "[show_name] Garage Builds", "[list_header_tv] Saved Videos",
            "[heading] The Barn Find"), driver.lines("[title_tv]", "[show_name]", "[list_header_tv]", "[heading]"))
        assertFalse(driver.screen(), "[instructionsText]" in driver.screen())

        assertTrue(driver.tap("bookmark"))
        driver.until("the episode gone") { "[heading] The Barn Find" !in driver.screen() && user.favoriteVideos.isEmpty() }
        assertTrue(driver.screen(), "[show_name] Garage Builds" in driver.screen())
        assertEquals(setOf("show-1"), user.favoriteShows)
    }

    @Test
    fun aReturningUserWithPendingTermsIsAskedAfterLoggingInAndAcceptingReachesTheServer() {
        val driver = AppDriver().start()
        driver.until("the log-in form") { driver.tap("Log in") && driver.type("email_et", "returning@example.com") }
        driver.type("password_et", "Secret#123")
        driver.pump(500)
        assertTrue(driver.tap("Submit"))
        driver.until("the log-in challenge") { driver.tap("Verify") }
        driver.until("the terms dialog") { "[accept] Accept" in driver.screen() }
        assertTrue(driver.tap("Accept"))
        driver.until("the consent on the stand-in") { backend.user("returning@example.com")!!.consents["term-1"] != null }
        assertEquals(listOf(mapOf("alias" to "terms-of-use", "approved" to true)), backend.user("returning@example.com")!!.consents["term-1"])
        assertFalse(driver.screen(), "[accept]" in driver.screen())
    }

    @Test
    fun longPressingAShowTileOpensItsMenuBackClosesItAnEpisodesMenuSharesAndTheShowMenuPlays() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("the show's tile") { driver.longPress("Garage Builds") }
        driver.until("the show's menu") { "[menu_heading] Garage Builds" in driver.screen() }
        assertEquals(listOf("[menu_play_button] Play", "[menu_watchlist_button] Add Show To My Stuff"),
            driver.lines("[menu_play_button]", "[menu_share_button]", "[menu_watchlist_button]"))
        driver.back()
        driver.until("the menu closed") { "[menu_heading]" !in driver.screen() }

        driver.until("the episode's tile") { driver.longPress("The Barn Find") }
        driver.until("the episode's menu") { "[menu_subtext] The Barn Find" in driver.screen() }
        assertTrue(driver.tap("Share"))
        driver.until("the share chooser") { "[menu_heading]" !in driver.screen() }
        @Suppress("DEPRECATION")
        val shared = driver.startedActivities.filter { it.action == Intent.ACTION_CHOOSER }
            .map { it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT) }
        assertEquals(listOf("https://video.example/detail/episode_title/video-101"), shared)

        driver.until("the show's menu again") { driver.longPress("Garage Builds") && "[menu_heading] Garage Builds" in driver.screen() }
        driver.tap("menu_play_button")
        driver.until("its first episode playing") { "[episode_title] The Barn Find" in driver.screen() }
    }

    @Test
    fun submittingATwoLetterSearchShowsShowsAndEpisodesAndKeepsItUnderRecentSearches() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("the search field") { driver.tap("Search") && driver.type("search_src_text", "Tr") }
        assertTrue(driver.submit("search_src_text"))
        driver.until("the results") { "[heading] Hatchback Laps" in driver.screen() }
        assertEquals(listOf("[search_shows_tv] Shows", "[list_header_tv] Episodes"), driver.lines("[search_shows_tv]", "[list_header_tv]"))

        assertTrue(driver.tap("search_close_btn"))
        driver.until("the recent searches") { "[search_history_tv] Tr" in driver.screen() }
        assertEquals(listOf("[search_recent_searches_tv] Recent Searches", "[search_history_tv] Tr"),
            driver.lines("[search_recent_searches_tv]", "[search_history_tv]", "[new_episode_badge_tv]"))
    }
}
