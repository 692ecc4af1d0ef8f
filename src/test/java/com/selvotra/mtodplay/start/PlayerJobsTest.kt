package com.selvotra.mtodplay.start

import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.adapters.EpisodeAdapter
import com.selvotra.mtodplay.ui.fragments.VideoFragment
import com.selvotra.mtodplay.ui.video.pip.PipModes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The player's jobs from the start: the full player over the screen under it, up next (an explorer's
 * and a subscriber's), the mini player, picture-in-picture, full screen by rotation, casting and the
 * media analytics of one play.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlayerJobsTest : WithBackendStandIn() {
    @Test
    fun anExplorerIsOfferedTheUpsellForTheNextPremiumEpisodeAndWatchMoreListsItTillCloseOrBack() {
        val driver = AppDriver().start().exploreForFree()
        driver.playTheBarnFindToItsEnd()
        driver.until("the watch-more button") { driver.tap("watch_more") }
        driver.until("the up-next overlay with the next episode") { "[subtext] S1 E2 Rust Removal" in driver.screen() }
        // Its heading above its list, the first card whole in the list, the close button within the window.
        val overlay = driver.activity.findViewById<View>(R.id.up_next_overlay_menu)
        val cards = overlay.findViewById<RecyclerView>(R.id.episodeRecyclerViewFullScreen)
        assertTrue(overlay.findViewById<View>(R.id.fullscreenUpNext).bottom <= cards.top && cards.getChildAt(0).bottom <= cards.height &&
            overlay.findViewById<View>(R.id.closeUpNextFullscreen).bottom <= overlay.height)
        driver.tap("closeUpNextFullscreen")
        driver.until("the overlay closed by its button") { "[fullscreenUpNext]" !in driver.screen() }
        driver.until("the watch-more button again") { driver.tap("watch_more") }
        driver.until("the overlay again") { "[fullscreenUpNext]" in driver.screen() }
        driver.back()
        driver.until("the overlay closed by back") { "[fullscreenUpNext]" !in driver.screen() }
        assertTrue(driver.screen(), "[episode_title] The Barn Find" in driver.screen())
    }

    @Test
    fun aSubscriberIsCountedDownToTheNextEpisodeWhichThenPlays() {
        val driver = AppDriver().start().subscribe()
        // Robolectric's frames run the 10 s countdown within one turn of the loop, so each frame is looked at.
        var offered = ""
        driver.activity.window.decorView.viewTreeObserver.addOnPreDrawListener {
            val name = driver.activity.findViewById<TextView>(R.id.next_episode_name)
            if (offered.isEmpty() && name.isShown && driver.activity.findViewById<View>(R.id.cancel).isShown) offered = name.text.toString()
            true
        }
        var next = ""
        driver.atPlayStart { driver.atPlayStart { next = driver.activity.findViewById<TextView>(R.id.episode_title).text.toString() } }
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        driver.until("the countdown to the next episode", EPISODE_AND_MORE) { offered == "Garage Builds - S1 E2 Rust Removal" }
        driver.until("the next episode playing") { next == "Rust Removal" }
    }

    @Test
    fun theTitleMinimisesThePlayerOverTheShowPageAndEachMiniPlayerControlWorks() {
        val driver = AppDriver().start().exploreForFree()
        val player = driver.playTheBarnFindToItsEnd()
        driver.until("the player's title") { driver.tap("toolbarTitle") }
        driver.until("the mini player's expand and close") { driver.screen().let { "[mini_player_expand]" in it && "[mini_player_close]" in it } }
        driver.until("the show page under it") { "ShowDetailFragment" in driver.screen() }
        driver.tap("mini_player_expand")
        driver.until("the full player") { "[episode_title] The Barn Find" in driver.screen() && "[mini_player_close]" !in driver.screen() }

        // The show page under the player has its own title, first in the window.
        driver.tap("toolbarTitle", 2)
        driver.until("the mini player's controls hiding themselves") { "ShowDetailFragment" in driver.screen() && "[mini_player_close]" !in driver.screen() }
        driver.until("the mini player's cover") { driver.tap("mini_player_cover") }
        driver.until("the mini player's play button") { "[mini_player_play]" in driver.screen() }
        driver.tap("mini_player_play")
        driver.until("playing, with the pause button") { player.playWhenReady && "[mini_player_pause]" in driver.screen() }
        driver.tap("mini_player_pause")
        driver.until("paused, with the play button") { !player.playWhenReady && "[mini_player_play]" in driver.screen() }
        driver.tap("mini_player_close")
        driver.until("the player closed") { driver.activity.findViewById<View>(R.id.player_layout).visibility == View.GONE }
        assertEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun leavingTheAppWhileAnEpisodePlaysTakesItIntoPictureInPictureAndComingBackToTheFullPlayer() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val driver = AppDriver().start().exploreForFree()
        var left = false
        driver.atPlayStart { driver.leave(); left = true }
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        driver.until("leaving as the episode plays") { left }
        val navHost = driver.activity.findViewById<View>(R.id.nav_host_fragment)
        driver.until("the player alone in picture-in-picture") {
            driver.activity.isInPictureInPictureMode && VideoFragment.pipSupport?.pipMode == PipModes.REAL_PIP && navHost.visibility == View.GONE
        }
        driver.until("the picture-in-picture state reported") { adobeActions().any { "playerStates.pictureinpicture=true" in it } }
        driver.comeBack()
        driver.until("the full player with the screens under it") {
            VideoFragment.pipSupport?.pipMode == PipModes.DEFAULT_VIDEO_PLAYBACK && navHost.visibility == View.VISIBLE &&
                "[episode_title] The Barn Find" in driver.screen()
        }
    }

    @Test
    fun theFullPlayerHidesAndHoldsTheScreenUnderItAndListsTheNextEpisodeUnderItsMetadata() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        val list = driver.activity.findViewById<RecyclerView>(R.id.episodeRecyclerView)
        driver.until("the next episode's title shown in the list under the player") {
            list.findViewById<TextView>(R.id.subtext)?.let { it.text.toString() == "S1 E2 Rust Removal" && it.getGlobalVisibleRect(Rect()) } == true
        }
        // The show's next four episodes and, to make five, a new episode not among them.
        driver.until("five up next") {
            (list.adapter as? EpisodeAdapter)?.sonicVideos?.map { it.name } == listOf("Rust Removal", "First Start", "A New Project", "Paint Day", "Wagon Laps")
        }
        // A finger where home's Saved tab lies, handed to the window as the system hands it: the player takes it.
        val saved = driver.activity.findViewById<View>(R.id.saved)
        driver.touch(driver.activity.window.decorView, saved, MotionEvent.ACTION_DOWN, settleMs = 0)
        driver.touch(driver.activity.window.decorView, saved, MotionEvent.ACTION_UP, settleMs = 500)
        assertFalse(driver.screen(), "SavedFragment" in driver.screen())
    }

    @Test
    fun turningThePhoneShowsThePlayerFullScreenAndTurningItBackWindowed() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        driver.until("the windowed player's own texts and buttons") {
            driver.screen().let { "[episode_title] The Barn Find" in it && "[season_and_episode_numbers] S1 E1" in it && "[expand]" in it }
        }
        val first = driver.screen()
        assertFalse(first, listOf("[shrink]", "[zoom]", "[mini_player_").any { it in first })
        driver.rotate()
        driver.until("the full-screen player") { driver.screen().let { "[shrink]" in it && "[zoom]" in it && "[episode_title]" !in it && "[expand]" !in it } }
        driver.until("the full-screen state reported") { adobeActions().any { "playerStates.fullscreen=true" in it } }
        driver.rotate()
        driver.until("the windowed player again") { driver.screen().let { "[expand]" in it && "[episode_title] The Barn Find" in it && "[shrink]" !in it } }
        driver.until("the windowed state reported") { adobeActions().any { "playerStates.fullscreen=false" in it } }
    }

    @Test
    fun homesAndThePlayersCastButtonsSayThatNoReceiverWasFoundAndTheCastCarriesTheStream() {
        val driver = AppDriver().start().exploreForFree()
        driver.until("home's cast button") { driver.tap("belsario_remote_button") }
        driver.until("home's cast message") { "toast: No cast receiver found" in driver.screen() }
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        driver.until("the player's cast button") { "[belsario_remote_button_player]" in driver.screen() }
        driver.tap("belsario_remote_button_player")
        driver.until("the player's cast message") { "toast: No cast receiver found" in driver.screen() }
        val cast = (driver.activity as MainActivity).videoFragment.castingSupport.videoInfo
        assertTrue("${cast.hlsVideoUri}", cast.hlsVideoUri.toString().endsWith("/media/video-101.wav"))
    }

    @Test
    fun onePlayReachesAdobeKochavaAndMuxFromItsStartToTheUpsellClosingThePlayer() {
        val driver = AppDriver().start().exploreForFree()
        var paused = false
        // The controller's pause button, pressed as the episode starts.
        driver.atPlayStart { driver.activity.findViewById<View>(R.id.player_layout).findViewById<View>(R.id.exo_pause).performClick(); paused = true }
        driver.until("home's free episode") { driver.tap("The Barn Find") }
        driver.until("the user's pause") { paused }
        // The paused player loads on, buffering for a moment; play is pressed when it has loaded and is ready.
        driver.until("the paused player loaded and ready") {
            (driver.activity as MainActivity).videoFragment.player.let { it.playbackState == Player.STATE_READY && !it.isLoading }
        }
        driver.until("the player's play button") { driver.tap("exo_play") }
        driver.until("the upsell at the episode's end", EPISODE_AND_MORE) { "[upsell_title_text] Unlock premium" in driver.screen() }
        driver.tap("Unlock Premium")
        driver.until("the player closed") { driver.activity.findViewById<View>(R.id.player_layout).visibility == View.GONE }

        driver.until("Adobe's session from start to end") {
            logs("AdobeMedia").inOrder({ it.startsWith("sessionStart") && "media.id=analytics-video-101" in it },
                { it == "play" }, { it == "pause" }, { it == "play" }, { it == "complete" }, { it == "sessionEnd" })
        }
        driver.until("Kochava's watched video") { logs("Kochava").any { "Watched Video" in it && "Video ID=video-101" in it && "Percentage Watched=100" in it } }
        driver.until("Mux's view, reported as the player closed") {
            logs("MuxStats").any { "id=analytics-video-101" in it && "plays 2, pauses 1" in it && "ended true" in it }
        }
    }

    /** Plays home's free episode to its end, and puts the explorer's upsell away. */
    private fun AppDriver.playTheBarnFindToItsEnd(): Player {
        until("home's free episode") { tap("The Barn Find") }
        until("the upsell at the episode's end", EPISODE_AND_MORE) { "[upsell_title_text] Unlock premium" in screen() }
        tap("Not now")
        until("the upsell put away") { "[upsell_title_text]" !in screen() }
        return (activity as MainActivity).videoFragment.player
    }

    private companion object {
        /** A wait through a whole episode: the stand-in's one minute, by the app's clock, and a half more. */
        const val EPISODE_AND_MORE = 90000L
    }

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun adobeActions() = logs("AdobeMobileCore").filter { it.startsWith("action state.change") }

    /** True when entries matching [steps] come in this order (others may come between). */
    private fun List<String>.inOrder(vararg steps: (String) -> Boolean): Boolean {
        var next = 0
        for (entry in this) if (next < steps.size && steps[next](entry)) next++
        return next == steps.size
    }
}
