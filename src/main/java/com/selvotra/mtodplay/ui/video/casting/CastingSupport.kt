/*
 * Wraps casting for a video screen: it holds the current video's metadata and playback location,
 * and forwards cast operations to a BelsarioCastingSupportImpl built with this instance. Button
 * presses and local-player dismissal are passed back to the owner through the two constructor
 * callbacks. Property order matters, because the implementation is constructed during this class's
 * initialisation and can read only the properties declared above it.
 */
package com.selvotra.mtodplay.ui.video.casting

import android.app.Activity
import android.net.Uri
import com.google.android.exoplayer2.Player
import com.selvotra.mtodplay.ui.video.casting.implementation.ICastingSupportImpl
import com.selvotra.mtodplay.ui.video.casting.implementation.BelsarioCastingSupportImpl
import java.util.HashMap

class CastingSupport(
    val activity: Activity?,
    private val remoteCastingButtonPressed: () -> Unit,
    private val onDismissLocalPlayer: () -> Unit
) {
    /**
     * Replaced only by reassignment; setMediaInfo changes this object in place, so any holder of
     * the reference sees the new values.
     */
    var videoInfo = VideoInfo()

    /**
     * This and the next three methods pass straight through to the implementation, with no extra
     * state changes here.
     */
    fun registerCastingStateListener() {
        castingSupportImpl.registerCastingStateListener()
    }

    fun unregisterCastingStateListener() {
        castingSupportImpl.unregisterCastingStateListener()
    }

    fun tearDown() {
        castingSupportImpl.tearDown()
    }

    fun stopCasting() {
        castingSupportImpl.stopCasting()
    }

    /**
     * Set when the cast button has been pressed.
     */
    var belsarioInterruptedUs = false

    /**
     * Starts as LOCAL; nothing in this class switches it, so whoever writes it decides where
     * playback is.
     */
    var playbackLocation = PlaybackLocation.LOCAL

    // Created after videoInfo and playbackLocation have been initialised
    private val castingSupportImpl: ICastingSupportImpl = BelsarioCastingSupportImpl(this)

    /**
     * Declared after castingSupportImpl, so it is still null while BelsarioCastingSupportImpl(this)
     * runs. It stays null until a player is assigned.
     */
    var player: Player? = null
    /**
     * Read from the player on every access, so it is null until a player is assigned.
     */
    val startingPosition: Long?
        get() {
            return player?.currentPosition
        }

    fun castButtonPressed() {
        // The flag is set before the callback runs, so the callback already sees it as true.
        belsarioInterruptedUs = true
        remoteCastingButtonPressed.invoke()
    }

    fun loadRemoteMedia(position: Long, autoPlay: Boolean) {
        castingSupportImpl.loadRemoteMedia(position, autoPlay)
    }

    /**
     * The result is whatever the implementation returns.
     */
    fun smartPlay(position: Long): Boolean {
        return castingSupportImpl.smartPlay(position)
    }

    companion object {
        /**
         * Fields are mutable vars so one instance can be updated field by field.
         */
        data class VideoInfo(
            var videoId: String? = null,
            var hlsVideoUri: Uri = Uri.parse(""),
            var dashVideoUri: Uri = Uri.parse(""),
            var squareImageUri: Uri? = null,
            var tallImageUri: Uri? = null,
            var imageUrl: Uri? = null,
            var title: String? = null,
            var subtitle: String? = null,
            var duration: Long = 0,
            var isLive: Boolean = false,
            var episodeNumber: Int? = 0,
            var nextVideoId: String? = null,
            var upNextCollectionAlias: String? = null,
            var season: String? = null,
            var seasonId: Int? = null,
            var series: String? = null,
            var seriesId: String? = null,
            var analyticsId: String? = null,
            var adobeAnalyticsInfo: Pair<HashMap<String, Any>, HashMap<String, String>>? = null
        )
    }

    /**
     * Overwrites sixteen fields; hlsVideoUri, dashVideoUri and adobeAnalyticsInfo keep their
     * earlier values.
     */
    fun setMediaInfo(
        id: String,
        title: String,
        subtitle: String,
        duration: Long,
        isLive: Boolean,
        episodeNumber: Int?,
        nextVideoId: String?,
        upNextCollectionAlias: String?,
        season: String?,
        seasonId: Int?,
        series: String?,
        seriesId: String?,
        analyticsId: String?,
        squareImageUri: Uri?,
        tallImageUri: Uri?,
        imageUrl: Uri?
    ) {
        videoInfo.videoId = id
        videoInfo.title = title
        videoInfo.subtitle = subtitle
        videoInfo.duration = duration
        videoInfo.isLive = isLive
        videoInfo.episodeNumber = episodeNumber
        videoInfo.nextVideoId = nextVideoId
        videoInfo.upNextCollectionAlias = upNextCollectionAlias
        videoInfo.season = season
        videoInfo.seasonId = seasonId
        videoInfo.series = series
        videoInfo.seriesId = seriesId
        videoInfo.analyticsId = analyticsId
        videoInfo.squareImageUri = squareImageUri
        videoInfo.tallImageUri = tallImageUri
        videoInfo.imageUrl = imageUrl
    }

    fun dismissLocalPlayer() {
        onDismissLocalPlayer.invoke()
    }

    enum class PlaybackLocation {
        LOCAL,
        REMOTE
    }
}
