/*
 * Keeps per-video and per-show state overrides fed by EventBus events: bookmark responses set
 * favourite flags, resume points set play positions, and a clear message removes them all. Each
 * kind has a working HashMap guarded by its own lock and a LiveData that gets a fresh copy after
 * every change. Observers read those copies through allVideoOverrides and allShowOverrides. Both
 * LiveData values stay null until the first put or clear.
 */
package com.selvotra.mtodplay.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.BookmarkShowResponse
import com.selvotra.mtodplay.messages.BookmarkVideoResponse
import com.selvotra.mtodplay.messages.ClearUserDataOverrides
import com.selvotra.mtodplay.messages.ResumePoint
import org.greenrobot.eventbus.Subscribe

class StateOverrideHelper {

    /**
     * Bookmark answers become overrides, so every screen shows the state the server now holds.
     */
    @Subscribe
    fun handleBookmarkShowResponse(response: BookmarkShowResponse) {
        putFavoriteShowOverride(response.showId, response.isBookmarked)
    }

    @Subscribe
    fun handleBookmarkVideoResponse(response: BookmarkVideoResponse) {
        putFavoriteVideoOverride(response.videoId, response.isBookmarked)
    }

    /**
     * The player's reported positions (ContinueWatchingSupport) become overrides, so lists show the progress.
     */
    @Subscribe
    fun handleResumePoint(resumePoint: ResumePoint) {
        putPlaybackVideoOverride(resumePoint.videoId, resumePoint.position)
    }

    @Subscribe
    fun handleClearUserDataOverrides(@Suppress("UNUSED_PARAMETER") clear: ClearUserDataOverrides) {
        clearAllOverrides()
    }

    /**
     * Holds only the published copies; the pending map below is the one that gets changed.
     */
    private val videoOverrides = MutableLiveData<HashMap<String, SonicVideoStateOverride>>()

    private val pendingVideoOverrides = HashMap<String, SonicVideoStateOverride>()

    private val showOverrides = MutableLiveData<HashMap<String, SonicShowStateOverride>>()

    private val pendingShowOverrides = HashMap<String, SonicShowStateOverride>()

    /**
     * Replaces the entry but carries over any stored play position, so marking a video as a
     * favourite keeps its progress.
     */
    fun putFavoriteVideoOverride(videoId: String, isFavorite: Boolean) = synchronized(pendingVideoOverrides) {

        val favorites = pendingVideoOverrides

        favorites[videoId] = SonicVideoStateOverride(
            isFavorite = isFavorite,
            playPosition = favorites[videoId]?.playPosition
        )

        // postValue allows calls from any thread; observers get a copy of the map later on the main thread.
        videoOverrides.postValue(HashMap(favorites))
    }

    fun putPlaybackVideoOverride(videoId: String, position: Long) = synchronized(pendingVideoOverrides) {

        val favorites = pendingVideoOverrides

        // This mirrors the favourite put: if video a is stored as a favourite, a position of 120
        // gives isFavorite true and playPosition 120.
        favorites[videoId] = SonicVideoStateOverride(
            isFavorite = favorites[videoId]?.isFavorite,
            playPosition = position
        )

        // Every post is a full copy. So if postValue merges several posts before the main thread
        // runs, the map that is delivered still holds every entry.
        videoOverrides.postValue(HashMap(favorites))
    }

    val allVideoOverrides: LiveData<HashMap<String, SonicVideoStateOverride>>
        get() = videoOverrides

    fun putFavoriteShowOverride(showId: String, isFavorite: Boolean) = synchronized(pendingShowOverrides) {

        val favorites = pendingShowOverrides

        // Show overrides hold only the favourite flag, so each put simply replaces the entry.
        favorites[showId] = SonicShowStateOverride(
            isFavorite = isFavorite
        )

        showOverrides.postValue(HashMap(favorites))
    }

    val allShowOverrides: LiveData<HashMap<String, SonicShowStateOverride>>
        get() = showOverrides

    /**
     * The two maps are cleared under separate locks, so an observer can briefly see the shows
     * cleared while the videos still hold old values.
     */
    fun clearAllOverrides() {
        // Posts empty maps, so observers are notified.
        synchronized(pendingShowOverrides) {
            pendingShowOverrides.clear()
            showOverrides.postValue(HashMap())
        }
        synchronized(pendingVideoOverrides) {
            pendingVideoOverrides.clear()
            videoOverrides.postValue(HashMap())
        }
    }

}
