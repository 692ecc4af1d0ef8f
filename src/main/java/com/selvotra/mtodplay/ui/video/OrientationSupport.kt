/*
 * Keeps a video player's screen orientation, fullscreen state, system bars and view visibility in
 * step. Button clicks, picture-in-picture changes and configuration callbacks all lead into
 * implementOrientation. It may change the activity's requested orientation, then recomputes which
 * views to show or hide and refreshes the expand/shrink buttons, which reports to the listeners
 * and analytics. On phones a button press sets an orientation override, and the inner sensor
 * listener clears it once the device has been turned to the forced orientation and then away
 * again. Both buttons must be configured before any of these paths run, because the button fields
 * are lateinit.
 */
package com.selvotra.mtodplay.ui.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.OrientationEventListener
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.api.restapi.OrientationMath
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.getEffectiveOrientation
import java.util.concurrent.locks.ReentrantLock
import timber.log.Timber

/**
 * Each list groups views by the layout state they belong to, and a view may sit in several lists.
 * With a null activity, implementOrientation does nothing and updateVisibility treats the
 * orientation as -1.
 */
class OrientationSupport(
    private val activity: Activity?,
    private val playerView: PlayerView,
    private val isTablet: Boolean,
    private val viewsToShowInWindowedLandscapeEFF : List<View>,
    private val viewsToShowInWindowedPortraitEFF: List<View>,
    private val viewsToAlwaysHide: List<View>,
    private val viewsToHideInPortrait: List<View>,
    private val viewsForInAppPip: List<View>,
    private val viewsToShowInWindowedLandscape: List<View>,
    private val viewsToHideInWindowedLandscape: List<View>,
    private val viewsToShowInFullscreenLandscape: List<View>,
    private val viewsToShowInWindowedPortrait: List<View>
) {
    /**
     * Inside this class, phones set it in updateVisibility from the effective orientation
     * (landscape means fullscreen), except during picture-in-picture. Tablets change it only in
     * the expand and shrink click handlers.
     */
    var fullScreenMode: Boolean = false
    /**
     * Null until the first setPIPMode call, so that first call is never skipped by its equality
     * check.
     */
    private var isPip : Boolean? = null
    private var sharedPrefsHandler: SharedPrefsHandler
    private val orientationMath = OrientationMath(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    /**
     * Starts as the activity's requested orientation and is then overwritten by the sensor
     * listener while autoOrientation is on; the tablet buttons and phone PiP exit pass it to
     * implementOrientation.
     */
    private var orientation: Int
    /**
     * The orientation implementOrientation last chose; USER means the lock has been released to
     * the user's setting.
     */
    private var targetOrientation: Int
    /**
     * True while a phone button forces an orientation. setEffectiveOrientation ignores
     * configuration changes while it is set, and only the sensor listener or the tablet shrink
     * button clears it.
     */
    private var overrideOrientation = false
    /**
     * Scratch lists, cleared and refilled on every updateVisibility call and read later by the
     * runnable it posts.
     */
    private val viewsToShow = mutableListOf<View>()
    private val viewsToHide = mutableListOf<View>()
    /**
     * Views kept hidden in every layout state until unDeleteView removes them.
     */
    private val deletedViews = mutableListOf<View>()
    /**
     * Legacy immersive flags, used only on API levels up to Q.
     */
    private val stickImmersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    private val systemUiFlags = stickImmersive

    private lateinit var expandPlayerButton: View
    private lateinit var shrinkPlayerButton: View
    /**
     * When false, the sensor listener stops updating orientation and never releases an override.
     */
    private var autoOrientation = true
    /**
     * A one-shot switch: clearing it suppresses exactly the next analytics report in
     * possiblyTrackPlayerStateChange.
     */
    private var trackNextPlayerStateChange = true

    companion object {
        /**
         * Lives in the companion, so one lock is shared by every instance; it guards the
         * read-and-reset of the tracking flag.
         */
        private val mLock = ReentrantLock()
    }

    init {
        sharedPrefsHandler = SharedPrefsHandler(activity)
        orientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_USER
        targetOrientation = orientation
        reset()
    }

    /**
     * Restores only the orientation bookkeeping; fullScreenMode, isPip and deleted views keep
     * their values.
     */
    fun reset() {
        orientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_USER
        targetOrientation = orientation
        overrideOrientation = false
        autoOrientation = true
        trackNextPlayerStateChange = true
    }

    fun getIsFullScreenMode(): Boolean {
        return fullScreenMode
    }

    fun setAutoOrientation(isAuto: Boolean) {
        autoOrientation = isAuto
    }

    fun updateVisibility() {
        viewsToHide.clear()
        viewsToShow.clear()

        //update ui flags and full screen mode
        val ori = activity?.getEffectiveOrientation() ?: -1
        // Landscape hides the system bars. Above Q this goes through the insets controller, with
        // bars returning on swipe; older versions set legacy flags on the player view. Only phones
        // switch to fullscreen here.
        if (ori == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                activity?.window?.let {
                    WindowCompat.setDecorFitsSystemWindows(it, false);

                    val insetsController = WindowInsetsControllerCompat(it, it.decorView);

                    // Configure the behavior of the hidden system bars.
                    insetsController.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

                    // Hide both the status bar and the navigation bar.
                    insetsController.hide(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars());
                }
            } else {
                playerView.systemUiVisibility = systemUiFlags
            }
            if (!isTablet) {
                fullScreenMode = true
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                activity?.window?.let {
                    WindowCompat.setDecorFitsSystemWindows(it, true);

                    val insetsController = WindowInsetsControllerCompat(it, it.decorView);

                    // Show both the status bar and the navigation bar.
                    insetsController.show(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.navigationBars());
                }
            } else {
                playerView.systemUiVisibility = 0
            }
            // In phone PiP, setPIPMode has already set fullScreenMode to true, and the portrait
            // layout must not undo that.
            if (!isTablet && isPip != true) {
                fullScreenMode = false
            }
        }

        if (fullScreenMode) {
            viewsToHide.addAll(viewsForInAppPip)
        } else {
            viewsToShow.addAll(viewsForInAppPip)
        }

        //now handle all the remaining views and when to hide them
        val viewsToAlwaysRemove: List<View> = listOf(
            viewsToShowInWindowedLandscape,
            viewsToHideInWindowedLandscape,
            viewsToShowInFullscreenLandscape,
            viewsToShowInWindowedPortrait,
            viewsToShowInWindowedPortraitEFF,
            viewsToShowInWindowedLandscapeEFF,
            viewsToAlwaysHide
        ).flatten().distinct()
        // Fullscreen hides every categorized view, then puts the fullscreen-landscape ones back on
        // the show list; the step after the deleted views pulls them back out of the hide list.
        if (fullScreenMode) {
            viewsToHide.addAll(viewsToAlwaysRemove)
            if (ori == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ori == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                viewsToShow.addAll(viewsToShowInFullscreenLandscape)
            }
        } else {
            // With ori -1 (no activity) or any other value, neither branch matches and only the
            // PiP views are handled.
            when (ori) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                    val viewsToHideInWindowedPortrait = listOf(
                        viewsToShowInWindowedLandscape,
                        viewsToAlwaysHide,
                        viewsToShowInWindowedLandscapeEFF,
                        viewsToHideInPortrait
                    ).flatten().distinct()
                    viewsToHide.addAll(viewsToHideInWindowedPortrait)

                    // The exploring flag from shared preferences adds the EFF views to what
                    // windowed portrait shows.
                    val viewsToShowInWindowedPortrait = if (sharedPrefsHandler.getIsExploring()) listOf(
                        viewsToShowInWindowedPortraitEFF,
                        viewsToShowInWindowedPortrait
                    ).flatten().distinct() else listOf(
                        viewsToShowInWindowedPortrait
                    ).flatten().distinct()
                    viewsToShow.addAll(viewsToShowInWindowedPortrait)
                }
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                    val viewsToHideInWindowedLandscape = listOf(
                        viewsToShowInWindowedPortrait,
                        viewsToAlwaysHide,
                        viewsToHideInWindowedLandscape,
                        viewsToShowInWindowedPortraitEFF).flatten().distinct()
                    viewsToHide.addAll(viewsToHideInWindowedLandscape)
                    val viewsToShowInWindowedLandscape = if (sharedPrefsHandler.getIsExploring()) listOf(
                        viewsToShowInWindowedLandscapeEFF,
                        viewsToShowInWindowedLandscape
                    ).flatten().distinct() else  listOf(

                        viewsToShowInWindowedLandscape).flatten().distinct()
                    viewsToShow.addAll(viewsToShowInWindowedLandscape)
                }
            }
        }
        // Deleted views win over every layout rule: they are added to the hide list and removed
        // from the show list.
        viewsToHide.addAll(deletedViews)
        viewsToShow.removeAll(deletedViews)

        // A view collected both ways is shown. List.remove drops one matching occurrence from the
        // hide list per view shown.
        viewsToShow.distinct().forEach {
            if (viewsToHide.contains(it)) {
                viewsToHide.remove(it)
            }
        }

        // apply the visibility changes on the main thread
        android.os.Handler(Looper.getMainLooper()).post {
            // Runs later on the main thread and reads the shared lists as they are at that moment.
            // Each touched view also has its alpha reset to fully opaque.
            viewsToHide.distinct().forEach {
                if (it.visibility != View.GONE) {
                    it.visibility = View.GONE
                }
                it.alpha = 1.0f
            }
            viewsToShow.distinct().forEach {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
                it.alpha = 1.0f
            }
        }
    }

    fun setOrientationListener(listener: OrientationListener) {
        orientationListener = listener
    }

    fun setExpandShrinkListener(listener: ExpansionListener) {
        mExpansionListener = listener
    }

    /**
     * The view is hidden immediately and stays hidden through later updateVisibility calls.
     */
    fun deleteView(target: View) {
        target.visibility = View.GONE
        deletedViews.add(target)
    }

    /**
     * Visibility is not restored here; the view returns only if a later updateVisibility puts it
     * on the show list.
     */
    fun unDeleteView(target: View) {
        deletedViews.remove(target)
    }

    /**
     * Needs both configure*Button calls first, or the lateinit button fields throw.
     */
    private fun showExpandOrShrink(showExpand: Boolean)
    {
        if (showExpand) {
            expandPlayerButton.visibility = View.VISIBLE
            shrinkPlayerButton.visibility = View.GONE
        } else {
            expandPlayerButton.visibility = View.GONE
            shrinkPlayerButton.visibility = View.VISIBLE
        }
        reportExpansionState()
        possiblyTrackPlayerStateChange()
    }

    /**
     * Example: phone setPIPMode clears the flag, and the button refresh inside its
     * implementOrientation call reaches this method, which skips the report. The flag is then set
     * again, so the next change is reported.
     */
    private fun possiblyTrackPlayerStateChange() {
        synchronized(mLock) {
            if (trackNextPlayerStateChange) {
                AnalyticsManager.trackPossibleFullscreenPlayerStateChange(fullScreenMode)
            }
            trackNextPlayerStateChange = true
        }
    }

    private fun updateButtonState() {
        if (!fullScreenMode) {
            showExpandOrShrink(true)
        } else {
            showExpandOrShrink(false)
        }
    }

    /**
     * Maps Configuration orientations to screen orientations. With no override,
     * implementOrientation keeps the activity's requested orientation, so this mostly refreshes
     * views, buttons and the orientation listener.
     */
    fun setEffectiveOrientation(ori: Int) {
        if (!overrideOrientation) {
            when (ori) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    implementOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    implementOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
                else -> {
                    Timber.e("unexpected orientation $ori")
                }
            }
        }
    }

    private fun reportExpansionState() {
        mExpansionListener?.isPlayerExpanded(fullScreenMode)
    }

    /**
     * Does nothing without an activity. updateVisibility runs before updateButtonState, so the
     * buttons reflect the fullScreenMode it has just derived.
     */
    private fun implementOrientation(ori: Int) {
        activity?.let { activity ->
            // Without an override the activity keeps its requested orientation; only the release
            // to USER goes through.
            targetOrientation = if (overrideOrientation || ori == ActivityInfo.SCREEN_ORIENTATION_USER) ori else activity.requestedOrientation
            val oriString = Utils.getOrientationName(targetOrientation)
            if (activity.requestedOrientation != targetOrientation) {
                activity.requestedOrientation = targetOrientation
                Timber.v("MINI: ${if (overrideOrientation) "override" else "base"} orientation -> ${oriString}")
            }
            updateVisibility()
            updateButtonState()
            orientationListener?.updateOrientation(activity.getEffectiveOrientation())
        }
    }

    /**
     * Tablets replay the button handlers. Phones set fullScreenMode directly and lay out again
     * through implementOrientation.
     */
    fun setPIPMode(isPip: Boolean) {
        if (this.isPip == isPip) return
        // Simulated clicks run the configured handlers; nothing happens if the matching button is
        // hidden.
        if (isTablet) {
            this.isPip = isPip
            // simulate a call to exit the view
            if (isPip) {
                // enter pip mode
                if (expandPlayerButton.visibility == View.VISIBLE) {
                    expandPlayerButton.callOnClick()
                }
            } else {
                // exit pip mode
                if (shrinkPlayerButton.visibility == View.VISIBLE) {
                    shrinkPlayerButton.callOnClick()
                }
            }
        } else {
            this.isPip = isPip
            fullScreenMode = isPip
            Timber.i("MINI: implementOrientation()")
            // Keeps the button refresh caused by the implementOrientation call below from being
            // reported to analytics.
            trackNextPlayerStateChange = false
            if (isPip) {
                // If no override is active, implementOrientation keeps the current requested
                // orientation, so this refreshes the layout without forcing portrait.
                implementOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                implementOrientation(orientation)
            }
        }
    }

    fun getPIPMode(): Boolean? {
        return isPip
    }

    private var orientationListener: OrientationListener? = null
    private var mExpansionListener: ExpansionListener? = null

    interface OrientationListener {
        fun updateOrientation(orientation: Int)
    }

    interface ExpansionListener {
        fun isPlayerExpanded(expanded: Boolean)
    }

    /**
     * Reads and writes the outer class's orientation state. Like any OrientationEventListener, it
     * delivers angles only after enable() is called.
     */
    inner class MyOrientationEventListener(context: Context) :
        OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
        /**
         * Set once the device has physically reached the overridden orientation; a release is
         * allowed only after that.
         */
        private var reachedTarget = false

        override fun onOrientationChanged(angle: Int) {
            if (angle == ORIENTATION_UNKNOWN) {
                return
            }
            if (autoOrientation) {
                // The second argument is 0 while orientation is UNSPECIFIED and 5 otherwise.
                orientation = if (orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    orientationMath.calculateOrientationFromAngle(angle, 0)
                } else {
                    orientationMath.calculateOrientationFromAngle(angle, 5)
                }
            }

            // Example: a phone user taps expand while holding the device upright, so the target is
            // LANDSCAPE with an override. Portrait readings do nothing yet because reachedTarget
            // is false. Turning to landscape sets it, and turning back to portrait then releases
            // the lock to USER.
            if (targetOrientation == ActivityInfo.SCREEN_ORIENTATION_USER || !overrideOrientation) {
                reachedTarget = false
            } else {
                if (autoOrientation) {
                    when (targetOrientation) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ->
                            when (orientation) {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ->
                                    reachedTarget = true
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ->
                                    maybeUnlockOrientation()
                            }
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ->
                            when (orientation) {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ->
                                    maybeUnlockOrientation()
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ->
                                    reachedTarget = true
                            }
                    }
                }
            }
        }

        /**
         * Clearing the override before implementOrientation lets the USER release pass through,
         * and resets the tracking for the next override.
         */
        private fun maybeUnlockOrientation() {
            if (!autoOrientation) return
            if (reachedTarget) {
                overrideOrientation = false
                reachedTarget = false
                implementOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
            }
        }
    }

    /**
     * Tablets only switch to fullscreen and keep the sensor orientation. Phones override to
     * landscape, but keep reverse landscape if the sensor already reports it rather than flipping
     * the screen. showExpandOrShrink runs again after implementOrientation's own button refresh.
     */
    fun configureExpandButton(btn: View) {
        expandPlayerButton = btn
        btn.apply {
            if (isTablet) {
                setOnClickListener {
                    fullScreenMode = true
                    Timber.i("MINI: implementOrientation()")
                    implementOrientation(orientation)
                    showExpandOrShrink(false)
                }
            } else {
                setOnClickListener {
                    overrideOrientation = true
                    if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        Timber.i("MINI: implementOrientation(): ${ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE}")
                        implementOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    } else {
                        Timber.i("MINI: implementOrientation(): $orientation")
                        implementOrientation(orientation)
                    }
                    showExpandOrShrink(false)
                }
            }
        }
    }

    /**
     * The tablet shrink clears the override and returns to the sensor orientation. The phone
     * shrink forces portrait under an override, which the sensor listener releases after the
     * device reaches portrait and is then turned to landscape.
     */
    fun configureShrinkButton(btn: View) {
        shrinkPlayerButton = btn
        btn.apply {
            if (isTablet) {
                setOnClickListener {
                    fullScreenMode = false
                    overrideOrientation = false
                    Timber.i("MINI: implementOrientation(): $orientation")
                    implementOrientation(orientation)
                    showExpandOrShrink(true)
                }
            } else {
                setOnClickListener {
                    fullScreenMode = false
                    overrideOrientation = true
                    Timber.i("MINI: implementOrientation(): ${ActivityInfo.SCREEN_ORIENTATION_PORTRAIT}")
                    implementOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    showExpandOrShrink(true)
                }
            }
        }
    }
}
