/*
 * Drives Google Cast for the player. The constructor takes the shared CastContext and marks
 * playback REMOTE if a connected session already exists. Once registerCastingStateListener
 * subscribes, a started or resumed session is stored, playbackLocation becomes REMOTE, and the HLS
 * stream is loaded remotely, with autoplay matching the local player's state. Ended or failed
 * sessions switch back to LOCAL. loadRemoteMedia attaches a one-shot RemoteMediaClient callback
 * that opens ExpandedControlsActivity and finishes the current activity. castSession is shared by
 * the listener, init and loadRemoteMedia.
 */
package com.selvotra.mtodplay.ui.video.casting.implementation

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.selvotra.mtodplay.ui.activities.ExpandedControlsActivity
import com.selvotra.mtodplay.ui.video.casting.CastingSupport

class GoogleCastingSupportImpl(private val castingSupport: CastingSupport): ICastingSupportImpl {

    /**
     * Null until a session is found; assigned in init, registerCastingStateListener and
     * onApplicationConnected, and read by loadRemoteMedia.
     */
    private var castSession: CastSession? = null
    private var castContext: CastContext

    private val sessionManagerListener = object : SessionManagerListener<CastSession> {

        // Ended, resume-failed and start-failed all return to LOCAL; the ending, resuming,
        // starting and suspended callbacks do nothing, so the location keeps its last value during
        // those transitions.
        override fun onSessionEnded(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionEnding(session: CastSession) {

        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            onApplicationConnected(session)
        }

        override fun onSessionResuming(session: CastSession, sessionId: String?) {

        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionStarted(session: CastSession, sessionId: String?) {
            onApplicationConnected(session)
        }

        override fun onSessionStarting(session: CastSession) {

        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            onApplicationDisconnected()
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {

        }

        private fun onApplicationConnected(castSession: CastSession) {
            // Stored before loading because loadRemoteMedia reads castSession; nothing else
            // happens if the URL is empty or there is no player.
            this@GoogleCastingSupportImpl.castSession = castSession

            val videoUrl = castingSupport.videoInfo.hlsVideoUri.toString()

            if (videoUrl.isNotEmpty()) {
                val player = castingSupport.player
                if (player != null) {
                    castingSupport.playbackLocation =
                        CastingSupport.PlaybackLocation.REMOTE
                    // A playing local player is paused and the cast autoplays; a paused one loads
                    // paused. Both use startingPosition, not the player's current position, and a
                    // null startingPosition becomes 0.
                    if (player.playWhenReady) {
                        player.playWhenReady = false
                        loadRemoteMedia(castingSupport.startingPosition ?: 0L, true)
                    } else {
                        loadRemoteMedia(castingSupport.startingPosition ?: 0L, false)
                    }
                }
            }
        }

        private fun onApplicationDisconnected() {
            castingSupport.playbackLocation = CastingSupport.PlaybackLocation.LOCAL
        }

    }

    init {
        // Requires a non-null activity, because casting null to Context throws here.
        castContext = CastContext.getSharedInstance(castingSupport.activity as Context)
        castSession = castContext.sessionManager.currentCastSession
        // Only a connected session sets REMOTE; otherwise playbackLocation is left as it was.
        if (castSession != null && castSession!!.isConnected) {
            castingSupport.playbackLocation = CastingSupport.PlaybackLocation.REMOTE
        }
    }

    override fun registerCastingStateListener() {
        // Refreshed because the session may have changed since construction.
        castSession = castContext.sessionManager.currentCastSession
        castContext.sessionManager.addSessionManagerListener(
            sessionManagerListener, CastSession::class.java)
    }

    override fun unregisterCastingStateListener() {
        castContext.sessionManager.removeSessionManagerListener(
            sessionManagerListener, CastSession::class.java)
    }

    override fun tearDown() {

    }

    override fun loadRemoteMedia(position: Long, autoPlay: Boolean) {
        // Without a session nothing is loaded and no callback is registered.
        if (castSession == null) {
            return
        }

        val remoteMediaClient = castSession!!.remoteMediaClient ?: return

        val callback = object : RemoteMediaClient.Callback() {
            override fun onSendingRemoteMediaRequest() {

            }

            override fun onAdBreakStatusUpdated() {

            }

            override fun onQueueStatusUpdated() {

            }

            override fun onPreloadStatusUpdated() {

            }

            override fun onMetadataUpdated() {

            }

            // Fires on the first status update of any kind, not only once playback starts.
            override fun onStatusUpdated() {
                val activity = castingSupport.activity
                if (activity != null) {
                    val intent = Intent(activity.applicationContext, ExpandedControlsActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()
                }

                // Unregisters itself, so later updates cannot start the expanded controls again.
                remoteMediaClient.unregisterCallback(this)
            }

        }

        remoteMediaClient.registerCallback(callback)
        // position is passed unchanged as the start time.
        remoteMediaClient.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position)
                .build()
        )
    }

    private fun buildMediaInfo(): MediaInfo {
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)

        castingSupport.videoInfo.title?.let { metadata.putString(MediaMetadata.KEY_TITLE, it) }
        // Images are added with width and height 16 by 24 and 9 by 9, and only when their URI is
        // present.
        castingSupport.videoInfo.tallImageUri?.let { metadata.addImage(WebImage(it, 16, 24)) }
        castingSupport.videoInfo.squareImageUri?.let { metadata.addImage(WebImage(it, 9, 9)) }

        return MediaInfo.Builder(castingSupport.videoInfo.hlsVideoUri.toString())
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/x-mpegURL")
            .setMetadata(metadata)
            .setStreamDuration(castingSupport.videoInfo.duration * 1000)
            .build()

    }

    override fun smartPlay(position: Long): Boolean {
        // Always false, so callers never get a smart-play path from Google Cast.
        return false
    }

    override fun stopCasting() {

    }

}
