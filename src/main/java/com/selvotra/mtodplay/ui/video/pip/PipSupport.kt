/*
 * Coordinates the video player's four playback modes: full-screen playback, an in-app shrunken
 * mini-player, the system picture-in-picture window, and no video. pipTransitionTo is the main
 * entry point. It picks an action from the current and target modes, calls enterInAppPip,
 * exitInAppPip or enterPip, and posts PiPModeChanged on the EventBus when pipMode changes;
 * onPictureInPictureModeChanged reacts to the system window. Resizing goes through
 * resizePlayerLayout. It either runs ExpandOrShrinkAnimation frame by frame or applies the final
 * state at once, and both paths share alterViews to fade and collapse the toolbar, coordinator and
 * landscape list. The shared state is pipMode, a one-time snapshot of the full-size player layout
 * params, and an auto-hide timer for the mini-player's overlay controls.
 */
package com.selvotra.mtodplay.ui.video.pip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.GestureDetector.OnDoubleTapListener
import android.view.GestureDetector.OnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.Transformation
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.PiPModeChanged
import com.selvotra.mtodplay.ui.extensions.enterPipIfAvailable
import com.selvotra.mtodplay.ui.extensions.getEffectiveOrientation
import com.selvotra.mtodplay.ui.video.OrientationSupport
import com.selvotra.mtodplay.ui.video.autoplay.AutoplaySupport
import com.selvotra.mtodplay.ui.video.zoom.ZoomSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import timber.log.Timber.d
import timber.log.Timber.e
import timber.log.Timber.w

/**
 * Context, activity and the orientation and zoom helpers are held weakly, so most uses go through
 * get() and skip the step when the referent is gone.
 */
class PipSupport(val context: WeakReference<Context?>,
                 val activity: WeakReference<AppCompatActivity?>,
                 private val orientationSupport: WeakReference<OrientationSupport?>,
                 private val zoomSupport: WeakReference<ZoomSupport?>,
                 private val playerView: PlayerView,
                 rootView: View,
                 private val pipChecker: PlayerPipReadinessChecker,
                 private val autoplaySupport: AutoplaySupport
) {

    /**
     * Width divided by height, used to derive the mini-player's height from its width: a width of
     * 540 gives 540 / 1.78 = 303.37, truncated to 303.
     */
    var videoAspectRatio = 1.78f
    var hintEnterPip = false
    /**
     * The no-argument constructor binds to the Looper of the thread that builds this object, so
     * autoHideRunnable runs on that thread.
     */
    private val autoHideHandler = Handler()
    /**
     * Prevents a second post while one is pending. It stays true after autoHideRunnable fires, so
     * a new countdown needs stopAutoHideHandler first, as the tap handler and play/pause listeners
     * do.
     */
    private var isRunningAutoHide = false
    /**
     * Set on each entry into the mini-player; the first control reveal afterwards shows minimal
     * controls (no play/pause, no enlarging), then the flag is cleared.
     */
    private var newTransitionToMiniPlayer = false
    /**
     * Set when the mini-player is left straight for the system window;
     * onPictureInPictureModeChanged(false) then restores the surrounding views, because
     * exitInAppPip skipped that resize.
     */
    private var restoreViewsAfterRealPip = false

    /**
     * Consulted before entering the system window; pipTransitionTo and enterPip both return
     * without changing anything when it answers false.
     */
    interface PlayerPipReadinessChecker {
        fun shouldEnterPip(): Boolean
    }

    /**
     * Fires 3000 ms after startAutoHideHandler: shrinks the player back to the mini scale, which
     * undoes the enlargement showMiniPlayerControlUI may have applied, keeps the current margins,
     * and hides the overlay controls.
     */
    private val autoHideRunnable: Runnable = object : Runnable {
        override fun run() {
            resizePlayerLayout(scale = miniPlayerScale, leaveMarginAlone = true)
            hideMiniPlayerControlUI()
        }
    }

    /**
     * Read by exitInAppPip and by every expanding resize; Kotlin throws if it is read before
     * pipTransitionTo has captured it.
     */
    private lateinit var originalPlayerLayoutParams: RelativeLayout.LayoutParams
    val isPlayingVideo: Boolean
        get() = playerView.player?.isPlaying == true

    /**
     * Width the mini-player grows to while full controls show; when the context is gone it is 0,
     * so no non-negative width counts as narrower and nothing is enlarged.
     */
    private val maxPlayerWidth = context.get()?.resources?.getDimensionPixelSize(R.dimen.MINI_PLAYER_enlarged_width) ?: 0
    /**
     * Resolved once on first use as a float resource; it is the fraction of the smaller screen
     * side used as mini-player width, so a scale of 0.5 on a 1080-wide side gives 540.
     */
    private val miniPlayerScale: Float by lazy {
        val value = TypedValue()
        context.get()?.resources?.getValue(R.dimen.PIP_mini_window_scale, value, true)
        value.float
    }

    /**
     * Transparent cover that takes the mini-player's taps and flings; it is shown by enterInAppPip
     * and hidden by exitInAppPip.
     */
    private val pipCover = rootView.findViewById<View>(R.id.mini_player_cover)
    private val expandButton = rootView.findViewById<AppCompatImageButton>(R.id.mini_player_expand)
    private val pauseButton = rootView.findViewById<AppCompatImageButton>(R.id.mini_player_pause)
    private val playButton = rootView.findViewById<AppCompatImageButton>(R.id.mini_player_play)
    private val closeButton = rootView.findViewById<AppCompatImageButton>(R.id.mini_player_close)
    private val underlay = rootView.findViewById<View>(R.id.mini_player_control_underlay)

    /**
     * These views are faded out, and the toolbar and landscape list are collapsed, while the
     * player is a mini-player.
     */
    private val coordinator = rootView.findViewById<CoordinatorLayout>(R.id.coordinator)
    private val landscapeRecyclerview = rootView.findViewById<RecyclerView>(R.id.episodeRecyclerViewLandscape)
    private val landscapeSubheading = rootView.findViewById<CaseAdjustedTextView>(R.id.landscapeSubheading)
    private val verticalDivider = rootView.findViewById<View>(R.id.verticalDivider)
    private val toolBar = rootView.findViewById<Toolbar>(R.id.toolBar)
    /**
     * Cached on first read, so later reads keep the full height even after the toolbar is
     * collapsed to 0; this is what exits restore it to. The first read must come after the toolbar
     * is laid out, otherwise 0 is cached.
     */
    private val toolBarHeight: Int by lazy { toolBar.height }

    /**
     * Full width that the landscape subheading and up-next list collapse from and are restored to.
     */
    private val landscapeRecyclerviewWidth by lazy { context.get()?.resources?.getDimensionPixelSize(R.dimen.VIDEO_landscape_up_next_section_width) ?: 0 }
    /**
     * Transition length in milliseconds, 500 when no context is available.
     */
    private val animationDuration: Long by lazy { context.get()?.resources?.getInteger(R.integer.miniPlayerTransitionTime)?.toLong() ?: 500}

    /**
     * Screen sides are sorted here so full-screen sizing does not depend on which orientation the
     * device reported at construction.
     */
    private val largestScreenDimension: Int
        get() = Math.max(maxFullScreenResolution.first, maxFullScreenResolution.second)

    private val smallestScreenDimension: Int
        get() = Math.min(maxFullScreenResolution.first, maxFullScreenResolution.second)

    /**
     * Read once at construction and falling back to 1080×1920 without a context; the two getters
     * above read it only at call time, so its later declaration is fine.
     */
    private val maxFullScreenResolution = run {
        context.get()?.let { context ->
            Pair(Utils.getDeviceWidth(context), Utils.getDeviceHeight(context))
        } ?: Pair(1080, 1920)
    }

    /**
     * Changed within this class only by pipTransitionTo and onPictureInPictureModeChanged; both
     * post PiPModeChanged when doing so.
     */
    var pipMode = PipModes.NO_VIDEO
    /**
     * In the mini-player a confirmed single tap reveals the controls, and a double tap stops the
     * timer, hides the controls and expands to full playback.
     */
    private val doubleTapListener = object : OnDoubleTapListener {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showThenAutoHideMiniPlayerControlUI()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            stopAutoHideHandler()
            hideMiniPlayerControlUI()
            pipTransitionTo(PipModes.DEFAULT_VIDEO_PLAYBACK)
            return true
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

    }
    private val gestureListener = object : OnGestureListener {

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The larger axis decides the fling: velocityX 200 with velocityY −900 is vertical and
            // upward, so a mini-player or system window expands.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                // horizontal flings are consumed without action
            } else if (velocityY > 0 && isInSomePipMode()) {
                // A downward fling in either pip mode asks the player screen to close rather than
                // expanding.
                EventBus.getDefault().post(ExitVideoPlayerRequest())
            } else if (velocityY < 0 && isInSomePipMode()) {
                pipTransitionTo(PipModes.DEFAULT_VIDEO_PLAYBACK)
            } else {
                // Reached when not in a pip mode, or when both velocities are zero; the fling is
                // left unconsumed.
                return false
            }
            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

    }

    /**
     * Each tap restarts the 3 s countdown. The controls are shown only if the underlay is not
     * already visible, so repeated taps just extend the timer.
     */
    private fun showThenAutoHideMiniPlayerControlUI() {
        stopAutoHideHandler()
        startAutoHideHandler()
        if (underlay.visibility != VISIBLE) {
            showMiniPlayerControlUI(newTransitionToMiniPlayer)
            newTransitionToMiniPlayer = false;
        }
    }

    /**
     * Only the four portrait constants count; any other value, including null when the activity is
     * gone, is treated as landscape.
     */
    private val isInPortrait: Boolean
        get() {
            val orientation = activity.get()?.getEffectiveOrientation()
            return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

    fun isInSomePipMode() = pipMode == PipModes.REAL_PIP || pipMode == PipModes.MINI_PLAYER

    /**
     * System callback. It maps true to REAL_PIP and false to DEFAULT_VIDEO_PLAYBACK whatever the
     * previous mode was, always posts PiPModeChanged, and turns the player's own controller off
     * while the system window is up.
     */
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        pipMode = when (isInPictureInPictureMode) {
            true -> PipModes.REAL_PIP
            false -> PipModes.DEFAULT_VIDEO_PLAYBACK
        }
        w("MINI: posting pipmodechanged A")
        EventBus.getDefault().post(PiPModeChanged(pipMode))
        playerView.useController = isInPictureInPictureMode.not()
        if (!isInPictureInPictureMode) {
            e("MINI: setPIPMode: $isInPictureInPictureMode")
            orientationSupport.get()?.setPIPMode(isInPictureInPictureMode)
            // restore the toolbar height
            (toolBar.layoutParams as? ConstraintLayout.LayoutParams)?.run {
                // A mini-player transition may have left the toolbar collapsed; comparing against
                // the cached height avoids a needless layout pass.
                if (height != toolBarHeight) {
                    height = toolBarHeight
                    toolBar.requestLayout()
                }
            }
            // Applied at interpolatedTime 1 with isExpanding true, which gives full alpha to the
            // faded views and full width to the landscape list in one step, without animation.
            if (restoreViewsAfterRealPip) {
                restoreViewsAfterRealPip = false
                if (isInPortrait) {
                    alterViews(isExpanding = true, viewsToFade = listOf(toolBar, coordinator), interpolatedTime = 1f)
                } else {
                    alterViews(isExpanding = true,
                            viewsToFade = listOf(toolBar, coordinator, landscapeSubheading, verticalDivider, landscapeRecyclerview),
                            viewsToAlterInWidth = listOf(Pair(landscapeSubheading, landscapeRecyclerviewWidth), Pair(landscapeRecyclerview, landscapeRecyclerviewWidth)),
                            interpolatedTime = 1f)
                }
            }
        }
        // This also fires when the system window closes back to full playback, matching the
        // analytics call made by exits from the mini-player.
        if (pipMode == PipModes.DEFAULT_VIDEO_PLAYBACK) { // exit pip
            AnalyticsManager.trackPossibleFocusAndPiPPlayerStateChange(false, true)
        }
    }

    /**
     * Detaches any resize animation still running on the player, cancels the pending auto-hide and
     * posts a hide of the overlay controls.
     */
    private fun cleanUpMiniPlayerState() {
        activity.get()?.findViewById<View?>(R.id.player_layout)?.clearAnimation()
        stopAutoHideHandler()
        hideMiniPlayerControlUI()
    }

    /**
     * Calls serialize on this instance's monitor. REAL_PIP targets and the illegal REAL_PIP to
     * MINI_PLAYER case return early, so they skip the event at the bottom.
     */
    @Synchronized
    fun pipTransitionTo(targetPipMode: PipModes) {
        w("MINI: transition from $pipMode -> $targetPipMode")
        // Snapshot of the full-size player layout params, taken once while in
        // DEFAULT_VIDEO_PLAYBACK or NO_VIDEO. It is copied so that later resizes of the live params leave it
        // unchanged. exitInAppPip and expanding resizes copy it back, so it must be captured
        // before either runs.
        if ((pipMode == PipModes.DEFAULT_VIDEO_PLAYBACK || pipMode == PipModes.NO_VIDEO) && !::originalPlayerLayoutParams.isInitialized) {
            // Only RelativeLayout params are captured; with any other type, or no activity, the
            // snapshot stays uninitialized.
            activity.get()?.findViewById<View?>(R.id.player_layout)?.layoutParams?.takeIf { it is RelativeLayout.LayoutParams }
                    ?.let {
                        // The copy constructor gives an independent params object, so later
                        // frame-by-frame edits of the live params leave the snapshot unchanged.
                        originalPlayerLayoutParams = RelativeLayout.LayoutParams((it as RelativeLayout.LayoutParams))
                    }
        }
        when(targetPipMode) {
            PipModes.MINI_PLAYER -> {
                // Set before the mode check, so even the redundant and illegal branches mark the
                // next reveal as minimal.
                newTransitionToMiniPlayer = true
                when(pipMode) {
                    // Falls through to the bottom, where target equals pipMode, so no event is
                    // posted.
                    PipModes.MINI_PLAYER -> e("MINI: was asked to redundantly enter in-app pip mode while in in-app pip mode")
                    PipModes.REAL_PIP -> {
                        e("MINI: illegal state transition from REAL_PIP to IN_APP_PIP")
                        return
                    }
                    PipModes.DEFAULT_VIDEO_PLAYBACK -> enterInAppPip()
                    PipModes.NO_VIDEO -> enterInAppPip()
                }
            }
            PipModes.REAL_PIP -> {
                if (!pipChecker.shouldEnterPip()) {
                    return
                }
                when(pipMode) {
                    PipModes.MINI_PLAYER -> {
                        // toRealPip skips the full-size resize and defers restoring the toolbar
                        // and list to onPictureInPictureModeChanged(false).
                        exitInAppPip(toRealPip = true)
                    }
                    PipModes.REAL_PIP -> {}
                    PipModes.DEFAULT_VIDEO_PLAYBACK -> {}
                    PipModes.NO_VIDEO -> {}
                }
                // The orientation helper is told about the system window before enterPip asks the
                // activity to open it.
                orientationSupport.get()?.setPIPMode(true)
                enterPip()
                // pipMode is not set here; it becomes REAL_PIP when the system calls
                // onPictureInPictureModeChanged(true).
                return
            }
            PipModes.DEFAULT_VIDEO_PLAYBACK -> {
                when(pipMode) {
                    PipModes.MINI_PLAYER -> {
                        exitInAppPip()
                    }
                    // Only analytics is recorded; nothing in this branch closes the system window.
                    PipModes.REAL_PIP -> {
                        AnalyticsManager.trackPossibleFocusAndPiPPlayerStateChange(false, true)
                    }
                    PipModes.DEFAULT_VIDEO_PLAYBACK -> e("MINI: was asked to redundantly enter no-pip mode while in no-pip mode")
                    PipModes.NO_VIDEO -> {}
                }
            }
            PipModes.NO_VIDEO -> {
                when(pipMode) {
                    PipModes.MINI_PLAYER -> {
                        // Leaving for no video restores the layout at once, without animation.
                        exitInAppPip(animateChanges = false)
                    }
                    PipModes.NO_VIDEO -> e("MINI: was asked to redundantly enter no-video mode while in no-video mode")
                    else -> {}
                }
            }
        }
        // Redundant requests reach here with equal modes and post nothing.
        if (targetPipMode != pipMode) {
            pipMode = targetPipMode
            w("MINI: posting pipmodechanged B")
            EventBus.getDefault().post(PiPModeChanged(pipMode))
        }
    }

    /**
     * Clears the mini-player state and hides the cover. Unless the system window is next, it
     * re-enables the controller and resizes to scale 1 with the views that enterInAppPip faded and
     * collapsed.
     */
    private fun exitInAppPip(toRealPip: Boolean = false, animateChanges: Boolean = true) {
        d("MINI: exit in-app pip")
        cleanUpMiniPlayerState()
        pipCover.visibility = GONE
        restoreViewsAfterRealPip = toRealPip
        if (!toRealPip) {
            playerView.showController()
            playerView.useController = true

            if (isInPortrait) {
                resizePlayerLayout(scale = 1f,
                        viewsToFade = listOf(toolBar, coordinator),
                        viewsToAlterInHeight = listOf(Pair(toolBar, toolBarHeight)),
                        animate = animateChanges,
                        leaveMarginAlone = false,
                        inPip = false)
            } else {
                resizePlayerLayout(scale = 1f,
                        viewsToFade = listOf(toolBar, coordinator, landscapeSubheading, verticalDivider, landscapeRecyclerview),
                        viewsToAlterInHeight = listOf(Pair(toolBar, toolBarHeight)),
                        viewsToAlterInWidth = listOf(Pair(landscapeSubheading, landscapeRecyclerviewWidth), Pair(landscapeRecyclerview, landscapeRecyclerviewWidth)),
                        animate = animateChanges,
                        leaveMarginAlone = false,
                        inPip = false)
            }
        }
        // The snapshot copy is installed right away. A running resize animation reads
        // rootLayout.layoutParams on every frame, so it keeps working on this new object.
        activity.get()?.findViewById<View>(R.id.player_layout)?.layoutParams = RelativeLayout.LayoutParams(originalPlayerLayoutParams)
        AnalyticsManager.trackPossibleFocusAndPiPPlayerStateChange(false, true)
    }

    /**
     * Checks readiness again because it can run without pipTransitionTo's check. It posts REAL_PIP
     * ahead of the system callback and hands the activity the player's on-screen rectangle.
     */
    private fun enterPip() {
        if (!pipChecker.shouldEnterPip()) {
            return
        }
        EventBus.getDefault().post(PiPModeChanged(PipModes.REAL_PIP))
        zoomSupport.get()?.unZoom()
        // getIdentifier returns 0 when the resource is absent, giving no offset.
        val statusBarHeight = context.get()?.let { context ->
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } ?: 0
        playerView.hideController()
        // The status bar height shifts the view's coordinates into screen space: a player spanning
        // 0–608 with a 63 px bar yields top 63 and bottom 671.
        activity.get()?.enterPipIfAvailable (
                Rect(playerView.left, playerView.top + statusBarHeight,
                        playerView.right, playerView.bottom + statusBarHeight))
        AnalyticsManager.trackPossibleFocusAndPiPPlayerStateChange(true, false)
    }

    /**
     * The post happens only while the context is alive, but the running flag is set either way.
     */
    internal fun startAutoHideHandler() {
        if (isRunningAutoHide.not()) {
            context.get()?.let {
                autoHideHandler.postDelayed(autoHideRunnable, 3000)
            }
            isRunningAutoHide = true
        }
    }

    internal fun stopAutoHideHandler() {
        autoHideHandler.removeCallbacks(autoHideRunnable)
        isRunningAutoHide = false
    }

    /**
     * Work is posted to the main looper. With full controls, a player narrower than maxPlayerWidth
     * is first widened to it, keeping margins: 720 wide at 1.78 gives 404 high.
     */
    private fun showMiniPlayerControlUI(minimalControls: Boolean) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (activity.get()?.findViewById<View>(R.id.player_layout) != null) {
                    if (!minimalControls &&
                            activity.get()?.findViewById<View>(R.id.player_layout)?.layoutParams?.width!! < maxPlayerWidth) {
                        resizePlayerLayout(widthInPixels = maxPlayerWidth, leaveMarginAlone = true)
                    }
                    showOrHideControls(show = true, minimalControls = minimalControls)
                }
            }
        })
    }
    /**
     * Also posted to the main looper, so it runs after any show already queued from the same
     * thread.
     */
    private fun hideMiniPlayerControlUI(animate: Boolean = true) {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                showOrHideControls(false, false, animate)
            }
        })

    }

    /**
     * Listeners are installed on every entry and replace earlier ones. The cover and gesture
     * detector are set up before the shrink starts.
     */
    private fun enterInAppPip() {
        newTransitionToMiniPlayer = true
        d("MINI: enter in-app pip")
        zoomSupport.get()?.unZoom()

        playerView.hideController()

        playerView.useController = false
        // Expanding cancels the timer and hides the controls first, so autoHideRunnable cannot
        // shrink the player again after it expands.
        expandButton.setOnClickListener {
            stopAutoHideHandler()
            hideMiniPlayerControlUI()
            pipTransitionTo(PipModes.DEFAULT_VIDEO_PLAYBACK)
        }
        // Closing only requests the exit; the mode change is left to whoever handles
        // ExitVideoPlayerRequest.
        closeButton.setOnClickListener {
            stopAutoHideHandler()
            hideMiniPlayerControlUI()
            EventBus.getDefault().post(ExitVideoPlayerRequest())
        }
        // Restarts the countdown, then pauses and swaps the buttons on the main thread; alpha is
        // reset because a hide animation may have left it at 0.
        pauseButton.setOnClickListener {
            stopAutoHideHandler()
            startAutoHideHandler()
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    playerView.player?.pause()
                    pauseButton.visibility = GONE
                    playButton.visibility = VISIBLE
                    playButton.alpha = 1f
                }
            })

        }
        playButton.setOnClickListener {
            stopAutoHideHandler()
            startAutoHideHandler()
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    // Once free playback has ended, play would have nothing to resume, so replay
                    // goes through the autoplay controller instead.
                    if (autoplaySupport.hasFreePlaybackEnded) {
                        autoplaySupport.playerController.replay()
                    } else {
                        playerView.player?.play()
                    }
                    playButton.visibility = GONE
                    pauseButton.visibility = VISIBLE
                    pauseButton.alpha = 1f
                }
            })
        }
        pipCover.visibility = VISIBLE
        val detector = GestureDetectorCompat(context.get(), gestureListener)
        detector.setOnDoubleTapListener(doubleTapListener)
        // Touches the detector does not handle are still reported as consumed, so nothing under
        // the cover receives them; handled touches are also passed to the cover's own
        // onTouchEvent, and its result is returned.
        pipCover.setOnTouchListener { v, event ->
            if (!detector.onTouchEvent(event)) {
                true
            } else {
                v.onTouchEvent(event)
            }
        }
        // Controls appear before the shrink begins; because newTransitionToMiniPlayer is set, this
        // first reveal is minimal.
        showThenAutoHideMiniPlayerControlUI()
        // Portrait fades the toolbar and coordinator and collapses the toolbar height; landscape
        // also collapses the subheading and up-next list widths to 0.
        if (isInPortrait) {
            resizePlayerLayout(scale = miniPlayerScale, viewsToFade = listOf(toolBar, coordinator),
                    viewsToAlterInHeight = listOf(Pair(toolBar, toolBarHeight)),
                    viewsToAlterInWidth = null, leaveMarginAlone = false, inPip = true)
        }
        else {
            resizePlayerLayout(scale = miniPlayerScale,
                    viewsToFade = listOf(toolBar, coordinator, landscapeSubheading, verticalDivider, landscapeRecyclerview),
                    viewsToAlterInHeight = listOf(Pair(toolBar, toolBarHeight)),
                    viewsToAlterInWidth = listOf(Pair(landscapeSubheading, landscapeRecyclerviewWidth), Pair(landscapeRecyclerview, landscapeRecyclerviewWidth)),
                    leaveMarginAlone = false,
                    inPip = true)
        }

        AnalyticsManager.trackPossibleFocusAndPiPPlayerStateChange(true, true)
    }

    /**
     * The play or pause button is chosen from the player state, and the other is hidden at once.
     * Minimal mode hides the chosen one too, so only the underlay, expand and close buttons
     * change.
     */
    private fun showOrHideControls(show: Boolean, minimalControls: Boolean, animate: Boolean = true) {
        val visibility = if (show) VISIBLE else GONE
        val initialAlpha = if (show) 0f else 1f
        val finalAlpha = 1f - initialAlpha
        val viewsToAlter = mutableListOf(underlay, expandButton, closeButton)

        val currentlyShowingPlayButton = playerView.player?.isPlaying != true
        val viewToChange = if (currentlyShowingPlayButton) playButton else pauseButton
        val viewToHide = if (currentlyShowingPlayButton) pauseButton else playButton
        viewToHide.visibility = GONE
        if (minimalControls) {

            viewToChange.visibility = GONE
        }
        else {
            viewsToAlter.add(viewToChange)
        }

        viewsToAlter.forEach { view ->
            if (animate && initialAlpha != finalAlpha && view.visibility != visibility) {
                view.alpha = initialAlpha
                view.visibility = VISIBLE
                view.animate().alpha(finalAlpha).setDuration(250).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = visibility
                    }
                })
            }
            else {
                view.visibility = visibility
            }
        }
    }

    /**
     * Scale 1 means full screen: 1080×1920 portrait, or 1920×1080 landscape. Another scale sets
     * width to scale × smaller side, then height = width / videoAspectRatio (0.5 gives 540×303).
     * widthInPixels overrides both.
     */
    private fun resizePlayerLayout(scale: Float? = null,
                                   widthInPixels: Int? = null,
                                   animate: Boolean = true,
                                   viewsToFade: List<View> = listOf(),
                                   viewsToAlterInHeight: List<Pair<View, Int>>? = null,
                                   viewsToAlterInWidth: List<Pair<View, Int>>? = null,
                                   leaveMarginAlone: Boolean, inPip: Boolean? = null) {
        if (scale == null && widthInPixels == null) {
            e("no resizing parameters provided")
            return
        }
        activity.get()?.findViewById<View>(R.id.player_layout)?.let { rootLayout ->
            val oldWidth = rootLayout.width
            val oldHeight = rootLayout.height
            var newWidth = 0
            var newHeight = 0
            scale?.let {
                newWidth = if (scale == 1f) {
                    if (isInPortrait) smallestScreenDimension else largestScreenDimension
                } else {
                    (smallestScreenDimension * it).toInt()
                }
                newHeight = if (scale == 1f) {
                    if (isInPortrait) largestScreenDimension else smallestScreenDimension
                } else {
                    (newWidth / videoAspectRatio).toInt()
                }
            }
            widthInPixels?.let {
                newWidth = it
                newHeight = (newWidth / videoAspectRatio).toInt()
            }
            // Only a scale of at least 1 with no explicit width counts as expanding; the
            // enlarge-to-maxPlayerWidth case counts as shrinking here.
            val isExpanding = (scale == null || scale >= 1f) && widthInPixels == null

            if (animate) {
                val animation = ExpandOrShrinkAnimation(rootLayout = rootLayout,
                        viewsToFade = viewsToFade,
                        viewsToAlterInHeight = viewsToAlterInHeight,
                        viewsToAlterInWidth = viewsToAlterInWidth,
                        endWidth = newWidth,
                        endHeight = newHeight,
                        leaveMarginAlone = leaveMarginAlone)

                animation.duration = animationDuration
                animation.setAnimationListener(object : AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // At the end of an expansion the frame-computed size is replaced by the
                        // snapshot, so full-size layout and margins come from the captured params
                        // rather than screen dimensions.
                        if (isExpanding) {
                            (rootLayout.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
                                rootLayout.layoutParams = RelativeLayout.LayoutParams(originalPlayerLayoutParams)
                                rootLayout.requestLayout()
                            }
                        }
                        // The orientation helper learns the pip state only once the animation has
                        // finished, and only when the caller passed inPip.
                        inPip?.let {
                            orientationSupport.get()?.setPIPMode(inPip)
                        }
                        rootLayout.animation = null
                    }

                    override fun onAnimationRepeat(animation: Animation?) {/* no-op */}

                })
                rootLayout.startAnimation(animation)
            } else {
                // Without animation the surrounding views jump straight to their final state,
                // since interpolatedTime is 1.
                alterViews(isExpanding = isExpanding,
                        viewsToFade = viewsToFade,
                        viewsToAlterInHeight = viewsToAlterInHeight,
                        viewsToAlterInWidth = viewsToAlterInWidth,
                        interpolatedTime = 1f)
                if (isExpanding) {
                    (rootLayout.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
                        rootLayout.layoutParams = RelativeLayout.LayoutParams(originalPlayerLayoutParams)
                    }
                }
                inPip?.let {
                    orientationSupport.get()?.setPIPMode(inPip)
                }
            }
        }
    }

    /**
     * Interpolates the player's size and margins from their values at construction to the end
     * size, and drives alterViews at the same fraction each frame.
     */
    inner class ExpandOrShrinkAnimation(val rootLayout: View,
        val viewsToFade: List<View> = listOf(),
        val viewsToAlterInHeight: List<Pair<View, Int>>?,
        val viewsToAlterInWidth: List<Pair<View, Int>>?,
        val endWidth: Int,
        val endHeight: Int,
        val leaveMarginAlone: Boolean) : Animation() {

        /**
         * Fading views are made visible up front, posted to their own queues, so the alpha changes
         * can be seen.
         */
        init {
            repeatCount = 0
            viewsToFade.forEach {
                it.post {
                    it.visibility = VISIBLE
                }
            }
        }

        private val startRootWidth = rootLayout.width
        private val startRootHeight = rootLayout.height
        /**
         * Decided from the size at construction, independently of resizePlayerLayout's own
         * isExpanding; growing a 540-wide mini-player to 720 counts as expanding here.
         */
        private val isExpanding = startRootWidth < endWidth || startRootHeight < endHeight
        private val fullRightMargin = context.get()?.resources?.getDimensionPixelSize(R.dimen.PIP_right_margin) ?: 0
        private val fullBottomMargin = context.get()?.resources?.getDimensionPixelSize(R.dimen.PIP_bottom_margin) ?: 0
        /**
         * Expanding heads for zero margins and shrinking for the full pip margins.
         */
        private val targetRightMargin = if (isExpanding) 0.0 else fullRightMargin
        private val targetBottomMargin = if (isExpanding) 0.0 else fullBottomMargin

        /**
         * Cleared by cancel so frames delivered afterwards leave the layout untouched.
         */
        var running = true

        override fun cancel() {
            super.cancel()
            running = false
        }

        var lastRightMargin = 0
        var lastBottomMargin = 0
        var lastWidth = 0
        var lastHeight = 0
        /**
         * Shrinking from 1080×608 to 540×303 at t=0.5 gives width 1080 − 270 = 810 and height 608
         * − 152 = 456; truncation can leave a pixel off before the final frame.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (!running) {
                return
            }
            val newWidth: Int
            val newHeight: Int
            if (isExpanding) {
                newWidth = startRootWidth + ((endWidth - startRootWidth) * interpolatedTime).toInt()
                newHeight = startRootHeight + ((endHeight - startRootHeight) * interpolatedTime).toInt()
            } else {
                newWidth = startRootWidth - ((startRootWidth - endWidth) * interpolatedTime).toInt()
                newHeight = startRootHeight - ((startRootHeight - endHeight) * interpolatedTime).toInt()
            }

            if (rootLayout.layoutParams is RelativeLayout.LayoutParams) {
                (rootLayout.layoutParams as RelativeLayout.LayoutParams).apply {

                    // Margins scale with progress: shrinking with a 24 px full right margin at
                    // t=0.25 gives 6, and expanding runs the same curve in reverse.
                    if (!leaveMarginAlone) {
                        val fractionOfFinalMargin = if (isExpanding) 1f - interpolatedTime else interpolatedTime
                        if (rightMargin != targetRightMargin) {
                            rightMargin = (fullRightMargin * fractionOfFinalMargin).toInt()
                        }
                        if (bottomMargin != targetBottomMargin) {
                            bottomMargin = (fullBottomMargin * fractionOfFinalMargin).toInt()
                        }
                        if (lastRightMargin != rightMargin || lastBottomMargin != bottomMargin) {
                            lastRightMargin = rightMargin
                            lastBottomMargin = bottomMargin
                        }
                    }

                    width = newWidth
                    height = newHeight
                    if (lastWidth != width || lastHeight != height) {
                        lastWidth = width
                        lastHeight = height
                    }
                }
                rootLayout.requestLayout()
            }
            // The surrounding views use this class's own isExpanding, so their fade direction
            // follows the actual size change.
            alterViews(isExpanding = isExpanding, viewsToFade = viewsToFade, viewsToAlterInHeight = viewsToAlterInHeight, viewsToAlterInWidth = viewsToAlterInWidth, interpolatedTime = interpolatedTime)
        }


        /**
         * Tells the framework that the animation changes layout bounds, not just drawing.
         */
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    /**
     * Scales each listed ConstraintLayout child's height or width by the progress fraction and
     * fades the rest. Shrinking a 168 px toolbar at t=0.25 gives 126. A view already at its
     * destination is skipped: full size when expanding, 0 when shrinking. Views with other params
     * types are ignored.
     */
    private fun alterViews(isExpanding: Boolean,
                           viewsToFade: List<View> = listOf(),
                           viewsToAlterInHeight: List<Pair<View, Int>>? = null,
                           viewsToAlterInWidth: List<Pair<View, Int>>? = null,
                           interpolatedTime: Float) {
        // manipulate controls
        viewsToAlterInHeight?.forEach { (view, finalHeight) ->
            val fractionOfFinalLayout = if (isExpanding) interpolatedTime else 1f - interpolatedTime
            val initialHeight: Int = if (isExpanding) {
                finalHeight
            } else {
                0
            }
            val newHeight = (finalHeight * fractionOfFinalLayout).toInt()

            view.apply {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    (layoutParams as ConstraintLayout.LayoutParams).run {
                        if (height != initialHeight) {
                            height = newHeight
                            requestLayout()
                        }
                    }
                }
            }
        }
        viewsToAlterInWidth?.forEach { (view, finalWidth) ->
            val fractionOfFinalLayout = if (isExpanding) interpolatedTime else 1f - interpolatedTime
            val initialWidth: Int = if (isExpanding) {
                finalWidth
            } else {
                0
            }
            val newWidth = (finalWidth * fractionOfFinalLayout).toInt()

            view.apply {
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    (layoutParams as ConstraintLayout.LayoutParams).run {
                        if (width != initialWidth) {
                            width = newWidth
                            requestLayout()
                        }
                    }
                }
            }
        }
        // Alpha follows progress, t when expanding and 1 − t when shrinking. Alpha and relayout
        // are posted to each view's queue, so they apply after this frame.
        viewsToFade.forEach { view ->
            if (isExpanding) {
                view.post(Runnable { view.setAlpha(interpolatedTime) })
            } else {
                view.post(Runnable { view.setAlpha(1f - interpolatedTime) })
            }
            view.post(Runnable { view.requestLayout() })
        }
    }
}
