package com.selvotra.mtodplay.start

import com.google.android.exoplayer2.Player
import android.view.View
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.ui.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app from its start (MyApplication, then the launcher activity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest : WithBackendStandIn() {
    @Test
    fun aNewUserSeesOnboardingFilledFromTheFrontPorchAndSalesPitchConfigs() {
        val driver = AppDriver().start()
        driver.until("the sales pitch's heading") { "Every episode" in driver.screen() }
        val screen = driver.screen()
        assertTrue(screen, screen.contains("OnboardingFragment"))
        // The front-porch config's title, buttons and terms line, and the sales-pitch section's heading.
        assertTrue(screen, screen.contains("[splash_tv] Cars, builds and races"))
        assertTrue(screen, screen.contains("[explore_button] Explore for free"))
        assertTrue(screen, screen.contains("[sign_up_button] Start watching"))
        assertTrue(screen, screen.contains("[short_encouragement] Cancel any time."))
        assertTrue(screen, screen.contains("Every episode"))
        // The pitch pages' headers are the show grid's and the video section's titles; the last
        // page lists the video section's collection, then the show grid's.
        assertTrue(screen, screen.contains("[headerOne] Shows"))
        assertTrue(screen, screen.contains("[headerTwo] Free Episodes"))
        driver.until("the last page's lists") { driver.screen().let { "[subtext] S1 E1 The Barn Find" in it && "[show_name] Road Trips" in it } }
    }

    @Test
    fun anExploringUserTapsAFreeEpisodeOnHomeItPlaysReportsItsProgressAndLeavingThePlayerStopsIt() {
        val driver = AppDriver().start().exploreForFree()
        assertTrue(driver.screen(), driver.screen().contains("MainFragment, HomeFragment"))
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        val activity = driver.activity as MainActivity
        driver.until("the player ready") { activity.videoFragment.isPlayerReady() }
        val player = activity.videoFragment.player
        assertTrue("state ${player.playbackState}", player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
        val before = player.currentPosition
        driver.until("the position advancing") { player.currentPosition > before || player.playbackState == Player.STATE_ENDED && before > 0 }
        // The app reports positions past 15 s of the 60 s episode, at the latest when it ends.
        driver.until("a resume point report") { backend.resumePoints("video-101").isNotEmpty() }
        val reported = backend.resumePoints("video-101")
        assertTrue("resume points $reported", reported.isNotEmpty() && reported.all { it in 15000L..60000L })

        EventBus.getDefault().post(ExitVideoPlayerRequest())
        driver.until("the player stopped") { player.playbackState == Player.STATE_IDLE }
        assertFalse(player.playWhenReady)
    }

    @Test
    fun aPremiumEpisodeTappedByAnExploringUserShowsTheUpsellInsteadOfPlaying() {
        val driver = AppDriver().start().exploreForFree()
        driver.openTab("Search", "SearchFragment")
        driver.until("the search field") { driver.type("search_src_text", "Rust") }
        driver.until("the search result") { driver.tap("Rust Removal") }
        driver.until("the upsell") { "[upsell_title_text] Unlock premium" in driver.screen() }
        assertEquals(View.GONE, driver.activity.findViewById<View>(R.id.player_layout).visibility)
        // Leaving the app with the upsell up saves its state; back in the app its button still leads to sign-up.
        driver.leave()
        driver.comeBack()
        driver.tap("Unlock Premium")
        driver.until("the sign-up email form") { "CreateEmailFragment" in driver.screen() }
    }

    @Test
    fun anEpisodesMenuButtonOpensItsOptionsSheetAndBackClosesIt() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("an episode's menu button") { driver.tap("video_menu_button") }
        driver.until("the episode's options sheet") { "[menu_heading] Garage Builds" in driver.screen() }
        assertTrue(driver.screen(), driver.screen().contains("[menu_subtext] The Barn Find"))
        driver.back()
        driver.until("the sheet closed") { "[menu_heading]" !in driver.screen() }
        assertTrue(driver.screen(), driver.screen().contains("HomeFragment"))
    }
}
