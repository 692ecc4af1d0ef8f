package com.selvotra.mtodplay.ui

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicViewingHistory
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.ui.adapters.HorizontalPlaylistAdapter
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Local favourite and playback overrides against the server's values.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateOverrideTest {
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )

    private fun video(id: String) = SonicVideo().apply { this.id = id }

    @Test
    fun aFavouriteAndAPlaybackOverrideOfOneVideoKeepEachOther() {
        val helper = StateOverrideHelper()
        helper.putFavoriteVideoOverride("v1", true)
        shadowOf(Looper.getMainLooper()).idle()
        helper.putPlaybackVideoOverride("v1", 5_000L)
        shadowOf(Looper.getMainLooper()).idle()
        helper.putFavoriteShowOverride("s1", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SonicVideoStateOverride(true, 5_000L), helper.allVideoOverrides.value!!["v1"])
        assertEquals(SonicShowStateOverride(false), helper.allShowOverrides.value!!["s1"])
    }

    @Test
    fun overridesMadeBeforeTheFirstReachesTheScreenAreAllKept() {
        val helper = StateOverrideHelper()
        helper.putFavoriteVideoOverride("v1", true)
        helper.putPlaybackVideoOverride("v2", 5_000L)
        helper.putFavoriteShowOverride("s1", true)
        helper.putFavoriteShowOverride("s2", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("v1", "v2"), helper.allVideoOverrides.value!!.keys)
        assertEquals(setOf("s1", "s2"), helper.allShowOverrides.value!!.keys)
    }

    @Test
    fun onlyItemsWhoseOverrideIsNewOrChangedAreRedrawn() {
        val utils = StateOverrideUtils()
        val videos = listOf(video("a"), video("b"), video("c"))
        val applied = hashMapOf("a" to SonicVideoStateOverride(true, null))
        val redrawn = mutableListOf<Int>()

        utils.setVideoOverrideListTo(applied,
            hashMapOf("a" to SonicVideoStateOverride(true, null), "c" to SonicVideoStateOverride(null, 10L)),
            videos.size, { videos[it] }, { redrawn.add(it) })
        assertEquals(listOf(2), redrawn)

        redrawn.clear()
        utils.setVideoOverrideListTo(applied,
            hashMapOf("a" to SonicVideoStateOverride(false, null), "c" to SonicVideoStateOverride(null, 10L)),
            videos.size, { videos[it] }, { redrawn.add(it) })
        assertEquals(listOf(0), redrawn)
        // the applied map now holds the latest overrides for the next comparison
        assertEquals(false, applied["a"]?.isFavorite)
    }

    @Test
    fun aPlaybackOverrideWinsOverTheServersHistoryOnTheProgressBar() {
        val card = LayoutInflater.from(context).inflate(R.layout.episode_constrained_width_item, null)
        val bar = card.findViewById<ProgressBar>(R.id.progressBar)
        val support = ContinueWatchingSupport(context)
        val server = SonicViewingHistory().apply { position = 9_000L }

        support.configureProgressBar(SonicVideoStateOverride(null, 3_000L), server, card, 10_000L)
        assertEquals(3_000, bar.progress)

        support.configureProgressBar(null, server, card, 10_000L)
        assertEquals(9_000, bar.progress)

        // a video the server marks completed shows full, and none watched hides the bar
        support.configureProgressBar(null, server.apply { completed = true }, card, 10_000L)
        assertEquals(10_000, bar.progress)
        support.configureProgressBar(null, null, card, 10_000L)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun aFavouriteOverrideWinsOverTheServersStateOnAShowTile() {
        val adapter = HorizontalPlaylistAdapter(1, "carousel-shows", "Shows")
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 1) as HorizontalPlaylistAdapter.ShowViewHolder
        val show = SonicShow().apply { id = "s1"; name = "Show One"; isFavorite = true }
        val favouriteMark = holder.itemView.findViewById<View>(R.id.favorite_show_iv_background_container)

        holder.onBind(0, show, SonicShowStateOverride(false))
        assertEquals(View.GONE, favouriteMark.visibility)

        holder.onBind(0, show, null)
        assertEquals(View.VISIBLE, favouriteMark.visibility)
    }
}
