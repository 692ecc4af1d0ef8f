package com.selvotra.mtodplay.start

import com.google.android.exoplayer2.Player
import android.view.View
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.ui.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

/**
 * The app from its start (MyApplication, then the launcher activity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    companion object {
        private lateinit var backend: SonicStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = SonicStandIn().startForTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun aNewUserSeesOnboardingFilledFromTheFrontPorchAndSalesPitchConfigs() {
        val screen = AppDriver().start().also { it.pump(1000) }.screen()
        assertTrue(screen, screen.contains("OnboardingFragment"))
        // The front-porch config's title, buttons and terms line, and the sales-pitch section's heading.
        assertTrue(screen, screen.contains("[splash_tv] Cars, builds and races"))
        assertTrue(screen, screen.contains("[explore_button] Explore for free"))
        assertTrue(screen, screen.contains("[sign_up_button] Start watching"))
        assertTrue(screen, screen.contains("[short_encouragement] Cancel any time."))
        assertTrue(screen, screen.contains("Every episode"))
    }

    @Test
    fun anExploringUserTapsAFreeEpisodeOnHomeItPlaysReportsItsProgressAndLeavingThePlayerStopsIt() {
        val driver = exploreForFree()
        assertTrue(driver.screen(), driver.screen().contains("MainFragment, HomeFragment"))
        assertTrue(driver.screen(), driver.tap("The Barn Find"))
        val activity = driver.activity as MainActivity
        driver.until(15000) { activity.videoFragment.isPlayerReady() }
        // The audio shadow plays the stand-in's clip at once, so it may already be at its end.
        val player = activity.videoFragment.player
        assertTrue("state ${player.playbackState}", player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED)
        val before = player.currentPosition
        driver.pump(500)
        assertTrue("position advances", player.currentPosition > before || player.playbackState == Player.STATE_ENDED && before > 0)
        // The app reports positions past 15 s of the 60 s episode, at the latest when it ends.
        driver.until(5000) { backend.resumePoints("video-101").isNotEmpty() }
        val reported = backend.resumePoints("video-101")
        assertTrue("resume points $reported", reported.isNotEmpty() && reported.all { it in 15000L..60000L })

        EventBus.getDefault().post(ExitVideoPlayerRequest())
        driver.pump(300)
        assertFalse(player.playWhenReady)
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun aPremiumEpisodeTappedByAnExploringUserShowsTheUpsellInsteadOfPlaying() {
        val driver = exploreForFree()
        assertTrue(driver.tap("Search"))
        driver.pump(1000)
        assertTrue(driver.type("search_src_text", "Rust"))
        driver.pump(2000)
        assertTrue(driver.screen(), driver.tap("Rust Removal"))
        driver.pump(500)
        val screen = driver.screen()
        assertTrue(screen, screen.contains("[upsell_title_text] Unlock premium"))
        assertEquals(View.GONE, driver.activity.findViewById<View>(R.id.player_layout).visibility)
    }

    @Test
    fun anEpisodesMenuButtonOpensItsOptionsSheetAndBackClosesIt() {
        val driver = exploreForFree()
        assertTrue(driver.tap("video_menu_button"))
        driver.pump(800)
        val screen = driver.screen()
        assertTrue(screen, screen.contains("[menu_heading] Garage Builds") && screen.contains("[menu_subtext] The Barn Find"))
        driver.back()
        driver.pump(800)
        assertFalse(driver.screen(), driver.screen().contains("[menu_heading]"))
        assertTrue(driver.screen(), driver.screen().contains("HomeFragment"))
    }

    /** From the start to home, as a new user who explores for free. */
    private fun exploreForFree(): AppDriver {
        val driver = AppDriver().start()
        assertTrue(driver.tap("Explore for free"))
        driver.pump(3000)
        return driver
    }

    private fun com.selvotra.mtodplay.ui.fragments.VideoFragment.isPlayerReady() =
        try { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED } catch (e: UninitializedPropertyAccessException) { false }
}
