/*
 * Manages what the player shows when a video ends. Depending on the next episode, the free-preview
 * mode and picture-in-picture, it runs an "up next" countdown that starts the next episode, starts
 * that episode at once, or shows a replay state that may also post an upsell modal event. Views
 * are looked up once from the parent at construction and settings arrive through setters and
 * setUpNextEpisode. Playback changes reach it through the inner PlayerEventListener, and every
 * playback action goes through the lateinit PlayerController, which must be assigned before any
 * click or player event arrives. Visibility changes are posted to each view's queue.
 */
package com.selvotra.mtodplay.ui.video.autoplay

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * The parent must contain every id looked up below, since each result is stored in a non-null
 * property. isInTestMode swaps the 10 second progress animation for a 3 second background timer.
 */
class AutoplaySupport(
    replayOverlayParent: View, private val isInTestMode: Boolean = false
) {

    private val playerView: PlayerView = replayOverlayParent.findViewById(R.id.playerView)
    private val replayButton: View = replayOverlayParent.findViewById(R.id.replay)

    private val upNextText: TextView = replayOverlayParent.findViewById(R.id.up_next)
    private val episodeNameText: TextView = replayOverlayParent.findViewById(R.id.next_episode_name)
    private val cancelText: TextView = replayOverlayParent.findViewById(R.id.cancel)
    private val playCountDown: View = replayOverlayParent.findViewById(R.id.play_countdown)

    private val position: View = replayOverlayParent.findViewById(R.id.exo_position)
    private val fastForwardButton: View = replayOverlayParent.findViewById(R.id.exo_ffwd)
    private val rewindButton: View = replayOverlayParent.findViewById(R.id.exo_rew)
    private val overflowButton: View = replayOverlayParent.findViewById(R.id.overflow_button)
    private val durationText: View = replayOverlayParent.findViewById(R.id.exo_duration)
    private val expandShrinkFrame: ViewGroup = replayOverlayParent.findViewById(R.id.expand_shrink_frame)
    private val playPauseLayout: View = replayOverlayParent.findViewById(R.id.play_pause_frame)

    /**
     * This uses the same id as playCountDown, so both properties refer to one countdown view.
     */
    private val countDownProgressBar: ProgressBar = replayOverlayParent.findViewById(R.id.play_countdown)
    private val episodeThumbnailView: View = replayOverlayParent.findViewById(R.id.episode_image_view)

    /**
     * Both abbreviations are resolved once here and passed to the season/episode formatter for
     * every episode.
     */
    private val seasonAbbreviation =
        replayOverlayParent.context.getString(R.string.season_prefix_abbreviated)
    private val episodeAbbreviation =
        replayOverlayParent.context.getString(R.string.episode_prefix_abbreviated)

    private var isLive = false
    private var isExploreForFree = false
    private var upNextEpisode: SonicVideo? = null
    /**
     * The position handed to playNext. It is recomputed on every setUpNextEpisode call and becomes
     * 0 when no source supplies one.
     */
    private var resumePlaybackAt = 0L
    /**
     * Holds the running countdown animator so hideAutoplay can detach its listeners.
     */
    private var animation: ObjectAnimator? = null
    private var timer: Timer? = null

    /**
     * Set when a free preview ends in picture-in-picture, which defers the upsell modal.
     * checkForFreePlaybackEnded reads and clears it.
     */
    var hasFreePlaybackEnded = false
    /**
     * When true, an ended video with an eligible next episode starts it directly instead of
     * showing the countdown.
     */
    var anyPipMode = false

    lateinit var playerController: PlayerController

    init {
        replayButton.setOnClickListener {
            playerController.replay()
        }

        countDownProgressBar.setOnClickListener {
            playNextVideo()
        }

        // hideAutoplay posts its own visibility changes first. The later posts on the same views
        // run after them, so replay ends up visible and play/pause and rewind/fast-forward end up
        // invisible.
        cancelText.setOnClickListener {
            hideAutoplay()
            replayButton.post {
                replayButton.visibility = View.VISIBLE
            }

            playPauseLayout.post {
                playPauseLayout.visibility = View.INVISIBLE
            }
            rewindButton.post {
                rewindButton.visibility = View.INVISIBLE
            }
            fastForwardButton.post {
                fastForwardButton.visibility = View.INVISIBLE
            }
            durationText.post {
                durationText.visibility = View.VISIBLE
            }
            position.post {
                position.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Implemented by the host. disableHideOnTouch, replay and playNext are called from this class.
     */
    interface PlayerController {
        fun disableHideOnTouch()
        fun replay()
        fun playNext(episode: SonicVideo, resumePlaybackAt: Long, autoPlay: Boolean)
        fun exit(showAnimation: Boolean = true)
    }

    fun setPlayNextListener(listener: PlayerController) {
        this.playerController = listener
    }

    fun setIsLive(isLive: Boolean) {
        this.isLive = isLive
    }

    fun setIsExploreForFree(isExploreForFree: Boolean) {
        this.isExploreForFree = isExploreForFree
    }

    fun cancelAutoplay() {
        hideAutoplay()
    }

    /**
     * Does nothing when no next episode is set. Every call here relies on the default autoPlayed =
     * true.
     */
    private fun playNextVideo(autoPlayed: Boolean = true) {
        upNextEpisode?.let {
            playerController.playNext(it, resumePlaybackAt, autoPlayed)
        }
    }

    /**
     * The override's position wins, then the episode's viewing history, then 0. For example, an
     * override of null with history 42000 gives 42000.
     */
    private fun determineResumePoint(episode: SonicVideo, stateOverride: SonicVideoStateOverride?): Long {
        return stateOverride?.playPosition ?: episode.viewingHistory?.position ?: 0L
    }

    /**
     * The resume point is reset before the null check, so passing null also sets it back to 0. In
     * that case the episode name text is left unchanged.
     */
    fun setUpNextEpisode(
        episode: SonicVideo?, context: Context, stateOverride: SonicVideoStateOverride?
    ) {
        upNextEpisode = episode

        resumePlaybackAt = stateOverride?.playPosition
            ?: upNextEpisode?.viewingHistory?.position ?: 0L

        if (episode == null) {
            return
        }

        // Populate name
        determineResumePoint(episode, stateOverride)

        // A show named "Show" gives the prefix "Show - ", and an empty name gives no prefix.
        val showName =
            episode.show.name.run {
                if (isNotEmpty()) "$this - " else ""
            }

        // Missing numbers are passed to the formatter as -1.
        val episodeNumber = episode.episodeNumber ?: -1
        val seasonNumber = episode.seasonNumber ?: -1
        val seasonAndEpisode = PostProcessors.getAbbreviatedSeasonAndEpisodeString(
            episodeNumber, seasonNumber, seasonAbbreviation, episodeAbbreviation
        )

        val episodeName = context.resources.getString(
            R.string.abbreviated_season_with_title,
            seasonAndEpisode,
            episode.name
        )

        episodeNameText.text = "$showName$episodeName"
    }

    /**
     * Any track change or playback error removes the countdown overlay.
     */
    inner class PlayerEventListener : Player.EventListener {
        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            hideAutoplay()
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            hideAutoplay()
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                // && binds tighter than ||, so this reads (next exists and not free-preview) or
                // (free-preview and next is free). A free preview with no next episode falls to
                // false through ?: and takes the replay branch.
                if (upNextEpisode != null && !isExploreForFree || (isExploreForFree && (upNextEpisode?.let { it.isFree } ?: false))
                ) {
                    // If playback ended while paused, this branch changes nothing.
                    if(playWhenReady){
                        if (anyPipMode) {
                            playNextVideo()
                        } else {
                            showAutoplay()
                        }
                    }
                } else {
                    // No eligible next episode: after the overlay is hidden, the later posts
                    // restore a replay-only state with seeking controls removed.
                    hideAutoplay()

                    playPauseLayout.post {
                        playPauseLayout.visibility = View.INVISIBLE
                    }
                    replayButton.post {
                        replayButton.visibility = View.VISIBLE
                    }

                    fastForwardButton.post {
                        fastForwardButton.visibility = View.GONE
                    }
                    rewindButton.post {
                        rewindButton.visibility = View.GONE
                    }

                    durationText.post {
                        durationText.visibility = View.VISIBLE
                    }

                    position.post {
                        position.visibility = View.VISIBLE
                    }
                    // In picture-in-picture the modal waits for checkForFreePlaybackEnded, and
                    // replay stays hidden. Otherwise the modal is requested at once over EventBus.
                    if (playWhenReady && isExploreForFree) {
                        if (anyPipMode){
                            replayButton.post { replayButton.visibility = View.INVISIBLE }
                            hasFreePlaybackEnded = true
                        }
                        else {
                            EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.POST_ROLL))
                        }
                    }
                }
            } else {
                // Any state other than ended, including buffering and ready, hides the overlay.
                hideAutoplay()
            }
        }
    }

    /**
     * On Android, cancelling an animator also delivers onAnimationEnd. Removing this listener is
     * therefore what keeps a cancelled countdown from starting the next episode.
     */
    private val animatorListener: Animator.AnimatorListener =
        object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                playNextVideo()
            }
        }

    /**
     * Restores the normal controls. The position stays hidden for live streams.
     */
    fun hideAutoplay() {
        position.post {
            //default the position to visible, unless live
            position.visibility = if(isLive) View.INVISIBLE else View.VISIBLE
        }
        replayButton.post {
            replayButton.visibility = View.INVISIBLE
        }
        upNextText.post {
            upNextText.visibility = View.INVISIBLE
        }
        episodeNameText.post {
            episodeNameText.visibility = View.INVISIBLE
        }
        cancelText.post {
            cancelText.visibility = View.INVISIBLE
        }
        playCountDown.post {
            playCountDown.visibility = View.INVISIBLE
        }
        playPauseLayout.post {
            playPauseLayout.visibility = View.VISIBLE
        }

        displayExtraCountdownItems(View.VISIBLE)

        // Only the animator's listeners are removed, so a running animator still finishes but no
        // longer triggers playback. Cancelling the timer stops a pending test-mode advance.
        playCountDown.clearAnimation()
        animation?.removeAllListeners()
        timer?.cancel()
    }

    /**
     * Keeps the controls from hiding on touch while the countdown is on screen.
     */
    private fun showAutoplay() {
        playerController.disableHideOnTouch()

        position.post {
            position.visibility = View.INVISIBLE
        }
        replayButton.post {
            replayButton.visibility = View.INVISIBLE
        }
        upNextText.post {
            upNextText.visibility = View.VISIBLE
        }
        episodeNameText.post {
            episodeNameText.visibility = View.VISIBLE
        }
        cancelText.post {
            cancelText.visibility = View.VISIBLE
        }
        playCountDown.post {
            playCountDown.visibility = View.VISIBLE
        }

        if (isInTestMode) {
            // A daemon timer fires once after 3000 ms on its own thread. The work is posted back
            // to the progress bar's view queue before the next episode is started.
            timer = Timer("com.selvotra.mtodplay.testModeCountdownTimer", true)
            try {
                timer?.schedule(
                    object : TimerTask() {
                        override fun run() {
                            countDownProgressBar.post {
                                countDownProgressBar.progress = 100
                                playNextVideo()
                            }
                        }
                    },
                    3000
                )
            } catch (e: IllegalStateException) {
                //This is fine. There is a small possibility that the Timer could be cancelled as we try to schedule the send.
            }
        } else {
            //Do the animation for the circular progress bar
            animation = ObjectAnimator.ofInt(countDownProgressBar, "progress", 100, 0).apply {
                // Progress falls from 100 to 0 over 10,000 ms, about 10 points per second. The end
                // callback then plays the next episode.
                duration = 10_000
                setAutoCancel(true)
                addListener(animatorListener)
                start()
            }
        }

        // Hides the seek, overflow, duration and expand controls while the countdown runs.
        displayExtraCountdownItems(View.INVISIBLE)
    }

    /**
     * Shared by hideAutoplay (VISIBLE) and showAutoplay (INVISIBLE) to toggle the same five
     * controls.
     */
    private fun displayExtraCountdownItems(visibility: Int) {
        rewindButton.post {
            rewindButton.visibility = visibility
        }
        fastForwardButton.post {
            fastForwardButton.visibility = visibility
        }
        overflowButton.post {
            overflowButton.visibility = visibility
        }
        durationText.post {
            durationText.visibility = visibility
        }
        expandShrinkFrame.post {
            expandShrinkFrame.visibility = visibility
        }
    }

    /**
     * The flag is read on the calling thread and cleared inside the posted block, whether or not
     * the modal was shown. Each deferred end is therefore handled at most once.
     */
    fun checkForFreePlaybackEnded(){
        if(hasFreePlaybackEnded){
            expandShrinkFrame.post {
                val player = playerView.player
                // The replay button and modal appear only when a player is attached and not
                // playing.
                if(player != null && !player.isPlaying){
                    replayButton.post { replayButton.visibility = View.VISIBLE }
                    EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.POST_ROLL))
                }
                hasFreePlaybackEnded = false
            }
        }
    }
}
