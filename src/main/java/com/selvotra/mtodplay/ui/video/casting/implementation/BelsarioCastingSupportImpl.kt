/*
 * Connects the Belsario SDK to CastingSupport. The constructor sets playbackLocation from the
 * current connection and wires the player's remote button. registerCastingStateListener subscribes
 * to session changes and replays the current state at once. When a connected state arrives,
 * videoStatusListener is attached; it reports cast analytics and, when a cast was started from
 * here by the button or by smartPlay, dismisses the local player.
 * shouldDismissActivityOnRemoteCast is the state those paths share, and tearDown removes both
 * listeners.
 */
package com.selvotra.mtodplay.ui.video.casting.implementation

import android.text.TextUtils
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.video.casting.CastingSupport
import com.selvotra.mtodplay.belsario.BelsarioManager
import com.selvotra.mtodplay.belsario.BelsarioPlayable
import tv.belsario.api.RemoteButton
import tv.belsario.api.session.SessionStateListener
import tv.belsario.api.session.VideoClient

/**
 * Mirrors Belsario session state into playbackLocation, and dismisses the local player once a cast
 * started from here begins playing remotely.
 */
class BelsarioCastingSupportImpl(private val castingSupport: CastingSupport): ICastingSupportImpl {

    /**
     * Set by the cast button or a successful smartPlay, then read and cleared by
     * videoStatusListener, so one request dismisses the local player at most once.
     */
    private var shouldDismissActivityOnRemoteCast: Boolean = false

    private val sessionStateListener: SessionStateListener = object : SessionStateListener {
        override fun onSessionStateChanged(sessionState: Int) {
            // State 4 means a remote screen is connected
            if (sessionState == 4) {
                castingSupport.playbackLocation = CastingSupport.PlaybackLocation.REMOTE
                BelsarioManager.getInstance().addVideoStatusListener(videoStatusListener)
                // Replays the current status right away, so a cast that is already running when
                // the session connects is handled without waiting for the next update.
                videoStatusListener.onVideoStatusUpdated(BelsarioManager.getInstance().videoStatus)
            } else {
                castingSupport.playbackLocation = CastingSupport.PlaybackLocation.LOCAL
                // Every state other than 4 detaches the status listener, so no analytics or
                // dismissal happens while playback is local.
                BelsarioManager.getInstance().removeVideoStatusListener(videoStatusListener)
            }
        }
    }

    /**
     * Declared after sessionStateListener but read only when that listener fires, which happens
     * after construction, so the property is already set by then.
     */
    private val videoStatusListener: VideoClient.VideoStatusListener = VideoClient.VideoStatusListener { videoStatus ->
        if (videoStatus != null) {
            if (videoStatus.playerState == 1) {
                val screenModelName = BelsarioManager.getInstance().connectedScreen?.screenInfo?.model
                // Runs on every status update whose playerState is 1, not only the first one; the
                // model is null when there is no connected screen or no screen info.
                AnalyticsManager.trackCastInitiation(screenModelName, castingSupport.videoInfo.analyticsId)
            }

            if (videoStatus.playerState != 0 && shouldDismissActivityOnRemoteCast) {
                // The flag is cleared before dismissing, so a later non-zero status cannot dismiss
                // a second time.
                shouldDismissActivityOnRemoteCast = false
                castingSupport.dismissLocalPlayer()
            }
        }
    }

    /**
     * Runs before registerCastingStateListener, so playbackLocation reflects isConnected before
     * any session callback arrives.
     */
    init {
        updatePlaybackLocation()
        setUpPlayerCastButton()
    }

    override fun registerCastingStateListener() {
        BelsarioManager.getInstance().addSessionStateListener(sessionStateListener)
        // Pushes the current state through the listener right after subscribing, so location and
        // status listener match the session without waiting for a change.
        sessionStateListener.onSessionStateChanged(BelsarioManager.getInstance().sessionState)
    }

    /**
     * Intentionally empty: both Belsario listeners are removed only in tearDown.
     */
    override fun unregisterCastingStateListener() {

    }

    override fun tearDown() {
        BelsarioManager.getInstance().removeVideoStatusListener(videoStatusListener)
        BelsarioManager.getInstance().removeSessionStateListener(sessionStateListener)
    }

    override fun loadRemoteMedia(position: Long, autoPlay: Boolean) {
        // position and autoPlay are not used here; the only effect is dismissing the local player.
        castingSupport.dismissLocalPlayer()
    }

    override fun smartPlay(position: Long): Boolean {
        // Returns false when there is no videoId or activity. Otherwise the Belsario result is also
        // stored in belsarioInterruptedUs and the dismissal flag.
        if (TextUtils.isEmpty(castingSupport.videoInfo.videoId)) return false

        val activity = castingSupport.activity ?: return false

        val supportsCasting = BelsarioManager.getInstance().smartPlay(activity, castingSupport.videoInfo, position)
        castingSupport.belsarioInterruptedUs = supportsCasting
        shouldDismissActivityOnRemoteCast = supportsCasting
        return supportsCasting
    }

    private fun setUpPlayerCastButton() {
        val activity = castingSupport.activity ?: return

        // Searched in the activity's whole view tree; if the button is absent, or there is no
        // activity, no click handler is set.
        val button : RemoteButton? = activity.window.decorView.rootView.findViewById(R.id.belsario_remote_button_player)

        button?.setOnClickListener {
            // Runs before either branch, so the next pause skips picture-in-picture whether this
            // click connects or only opens an existing session.
            SharedPrefsHandler(activity.applicationContext).doNotEnterPipOnNextPause()
            if (BelsarioManager.getInstance().isConnected) {
                // Already connected: plain click with no playable, and the dismissal flag is left
                // unchanged.
                button.click()
            } else {
                val playable = BelsarioPlayable(castingSupport.videoInfo, true)
                playable.authToken = SharedPrefsHandler(activity.applicationContext).getToken()
                // Starts from the local position, or 0 without a player; a player at 42000 sends
                // 42000.
                button.click(playable, castingSupport.player?.currentPosition ?: 0L)
                shouldDismissActivityOnRemoteCast = true
                castingSupport.castButtonPressed()
            }
        }
    }

    private fun updatePlaybackLocation() {
        // Only a snapshot at construction; later changes arrive through sessionStateListener once
        // it is registered.
        castingSupport.playbackLocation =
            if (BelsarioManager.getInstance().isConnected) CastingSupport.PlaybackLocation.REMOTE
            else CastingSupport.PlaybackLocation.LOCAL

    }

    override fun stopCasting() {

    }

}
