/*
 * Tracks how far a viewer has watched a non-live video, sends that position to the Sonic REST
 * service and posts it on the EventBus. Positions come from three sources: a scrub bar listener, a
 * player listener reacting to state changes and errors, and a Handler loop that samples the player
 * at a fixed interval. Every source funnels into rememberPlaybackPosition, which relies on the
 * shared videoDuration, currentPosition and isNewSession. No report goes out until videoDuration
 * is set. The class also sizes a list item's progress bar from stored viewing history.
 */
package com.selvotra.mtodplay.ui.video.continue_watching

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ProgressBar

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicViewingHistory
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint as CrumbResumePoint
import com.selvotra.mtodplay.messages.ResumePoint
import com.selvotra.mtodplay.network.RestApi

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

import com.selvotra.mtodplay.R

class ContinueWatchingSupport(context: Context?) {
    var requestingIp: String? = null
    /**
     * Lazy, so requestingIp can be assigned before the first network call; context must be
     * non-null by then or the !! throws.
     */
    private val sonicRestApi: SonicInterface by lazy { RestApi.createSonic(context!!, requestingIp) }
    private val stateOverrideUtils = StateOverrideUtils()
    var skipToMillisecond = 0L
    var videoDuration: Long = -1
    var episodeSeason: String = ""
    var showName: String = ""
    var nextVideoID: String = ""
    var episodeThumbnail: String = ""
    var episodeTitle: String = ""
    var videoId: String = ""
    var episodeNumber: Int = -1
    var episodeSeasonID: Int = -1
    var showID: String = ""
    var isLive: Boolean = false
    /**
     * While true, a successful report creates the resume point with setResumePoint; after the
     * first success it turns false and later reports use reportUpdatedPlayback.
     */
    var isNewSession = true

    private var mHandler: Handler = Handler()
    private var reportProgressInterval: Long? = -1L
    private var currentPosition = 0L

    private lateinit var player: Player

    fun listenToScrubBar(timeBar: DefaultTimeBar?) {
        timeBar?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {}

            override fun onScrubMove(timeBar: TimeBar, position: Long) {}

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                skipToMillisecond = position
                rememberPlaybackPosition(skipToMillisecond)
            }
        })
    }

    /**
     * Checks the player position at the report interval (5 seconds by default) and remembers it,
     * then schedules the next check.
     */
    private var mRunnable: Runnable = object : Runnable {
        override fun run() {
            // Only null takes the 5000 ms default; any other value passed to
            // startPlaybackPositionReporting is used unchanged.
            val interval = reportProgressInterval ?: (5 * 1000L)
            // player is lateinit, so running this before startPlaybackPositionReporting assigns it
            // would throw.
            rememberPlaybackPosition(player.currentPosition, interval)
            mHandler.postDelayed(this, interval)
        }
    }


    // Playback positions are not remembered for LIVE content
    fun rememberPlaybackPosition(newPosition: Long, interval: Long? = null) {
        if (isLive) {
            Timber.d( "CW: not remembering position ${newPosition} for a live stream")
            return
        }
        // Drops repeats, such as a paused player sampled on every tick, so the server sees each
        // position once.
        if (currentPosition == newPosition) {
            Timber.d("new position $newPosition is same as old position; ignoring update")
            return
        }

        val duration = videoDuration

        // A negative duration means it is still unknown; the player listener fills it in once the
        // player reports one.
        if (duration < 0) {
            // Duration is not known yet
            return
        }

        // Positions under 15 seconds are ignored; currentPosition is left unchanged, so a later
        // identical value is not treated as a repeat.
        if (newPosition < 15000L) {
            // Too short to report.
            return
        }

        currentPosition = newPosition

        // Whatever this helper returns is the position sent and broadcast; a result of exactly 0
        // takes the delete branch below.
        val effectivePlaybackPosition = stateOverrideUtils.getEffectivePlaybackPosition(
            newPosition,
            duration,
            15000L,
            false
        )

        val resumePoint = ResumePoint(videoId, effectivePlaybackPosition)

        // For a zero playback position, basically treat as a delete.
        if (effectivePlaybackPosition == 0L) {
            AsyncHandler.launchExceptionSafeCoroutine {
                val deleteResponse = sonicRestApi.deleteResumePoint(videoId)
                if (!deleteResponse.isSuccessful) {
                    Timber.e( "CWS: Sonic error '${deleteResponse}' deleting playback videoId '${videoId}'")
                } else {
                    Timber.d( "CWS: (2) Sonic deleted playback position $currentPosition")
                }
                // The local broadcast is posted after the request whether or not the delete
                // succeeded.
                EventBus.getDefault().post(resumePoint)
                Timber.d( "CWS: (1) local broadcast ${resumePoint}")
            }
        } else {
            AsyncHandler.launchExceptionSafeCoroutine {
                val updatePlaybackResponse =
                    if (!isNewSession) {
                        // Resume point exists, update it
                        sonicRestApi.reportUpdatedPlayback(videoId, effectivePlaybackPosition)
                    } else {
                        sonicRestApi.setResumePoint(videoId, effectivePlaybackPosition)
                    }

                // interval is null for scrub and player-state reports and carries the tick length
                // only for the periodic loop.
                AnalyticsManager.trackContinueWatchingUpdated(effectivePlaybackPosition, interval)

                if (!updatePlaybackResponse.isSuccessful) {
                    Timber.e("CWS: Sonic error '${updatePlaybackResponse}' remembering playback position $videoDuration")
                } else {
                    if (isNewSession) {
                        Timber.d("CWS: (1A) Sonic added playback position $currentPosition")
                    } else {
                        Timber.d("CWS: (1B) Sonic updated playback position $currentPosition")
                    }
                    // Only a success flips the flag, so a failed first create is retried with
                    // setResumePoint on the next report.
                    isNewSession = false // now has a session
                }
                EventBus.getDefault().post(resumePoint)
                Timber.d("CWS: (2) local broadcast ${resumePoint}")
            }
        }
    }

    fun configureProgressBar(
        overriddenHistory: SonicVideoStateOverride?,
        embeddedHistory: SonicViewingHistory?,
        parentLayout: View,
        duration: Long
    ) {
        val progressBar = parentLayout.findViewById<ProgressBar>(R.id.progressBar)

        // An override's play position wins, then the embedded history position, then 0.
        var progress =
            overriddenHistory?.playPosition ?: embeddedHistory?.position ?: 0L

        // A completed video fills the bar: with duration 1200000, progress becomes 1200000
        // regardless of the stored position.
        if (embeddedHistory?.completed == true) {
            progress = duration
        }
        // Nothing watched, or no history at all, hides the bar entirely.
        if (progress == 0L) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = View.VISIBLE
            progressBar.max = duration.toInt()
            progressBar.progress = progress.toInt()
        }
    }

    /**
     * The older generation's crumb resume point, whose play position and duration come as text.
     */
    fun configureProgressBar(resumePoint: CrumbResumePoint?, parentLayout: View) = configureProgressBar(
        SonicVideoStateOverride(null, resumePoint?.playPosition?.toLongOrNull()), null, parentLayout,
        resumePoint?.duration?.toLongOrNull() ?: 0L)

    inner class PlayerEventListener(val player: Player) :
        Player.EventListener {

        // Each new listener starts a fresh session, so its first successful report creates a
        // resume point instead of updating one.
        init {
            this@ContinueWatchingSupport?.isNewSession = true
        }

        private fun setPlaybackPosition() {
            this@ContinueWatchingSupport?.skipToMillisecond = player.currentPosition

            // The player reports a negative duration while it is unknown; keeping the old value
            // avoids overwriting a known one.
            if (player.duration >= 0) {
                this@ContinueWatchingSupport?.videoDuration = player.duration
            }

            // skipToMillisecond here is the outer class property just set from the player.
            if (skipToMillisecond >= 0) {
                rememberPlaybackPosition(skipToMillisecond)
            }
        }

        override fun onPlayerStateChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            // Only ended, buffering and ready trigger a report; idle and other states are ignored.
            when (playbackState) {
                Player.STATE_ENDED -> setPlaybackPosition()
                Player.STATE_BUFFERING -> setPlaybackPosition()
                Player.STATE_READY -> setPlaybackPosition()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            Timber.e("playback error for video ${videoId} at ${player.currentPosition} ms" )
            // Saves the position reached before the error so the viewer can resume from there.
            setPlaybackPosition()
        }
    }


    fun startPlaybackPositionReporting(player: Player, reportProgressInterval: Long? = null) {
        this@ContinueWatchingSupport?.player = player
        this@ContinueWatchingSupport?.reportProgressInterval = reportProgressInterval
        // Removing any pending callback first keeps a second start from running two sampling loops
        // at once.
        mHandler.removeCallbacks(mRunnable)
        // Runs the first sample immediately; the runnable then reposts itself on the handler.
        mRunnable.run()
    }

    fun stopPlaybackPositionReporting() {
        // Only stops future samples; coroutines already launched for earlier reports still finish.
        mHandler.removeCallbacks(mRunnable)
    }


}
