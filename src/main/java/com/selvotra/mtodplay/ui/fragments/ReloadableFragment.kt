package com.selvotra.mtodplay.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.messages.VideoFragmentCovering
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.extensions.getEffectiveOrientation
import com.selvotra.mtodplay.ui.extensions.navigate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

// Re-draws the UI when the orientation changes; while the video player covers the
// fragment, the change is deferred until it is uncovered.
abstract class ReloadableFragment : Fragment() {

    /**
     * -1 means unknown. It is also used when no activity is attached.
     */
    private var lastOrientation = -1
    /**
     * Null means no orientation change is waiting for the video player to uncover this fragment.
     */
    private var deferredOrientation: Int? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment without getSelfNavDirections() never records an orientation, so it never
        // re-navigates.
        if (getSelfNavDirections() == null) {
            return
        }

        lastOrientation = activity?.getEffectiveOrientation() ?: -1
        Timber.d("MINI: created layout at orientation ${Utils.getOrientationName(lastOrientation)}")
    }

    /**
     * Only MainActivity can report covering. Any other host counts as not covered.
     */
    private val isVideoFragmentCovering: Boolean
        get() = when (activity) {
            is MainActivity -> {
                (activity as MainActivity).isVideoFragmentCovering
            }
            else -> false
        }

    @Subscribe
    fun handleVideoPlayerCoveringChange(change: VideoFragmentCovering) {
        // Only applies to fragments that can voluntarily re-navigate themselves
        if (getSelfNavDirections() == null) {
            return
        }

        // The event's contents are ignored. The covering state is read from the activity instead.
        val isNowOnTop = !isVideoFragmentCovering
        // The deferred value stays set. Repeat events still navigate at most once, because
        // orientationCheck records it in lastOrientation.
        deferredOrientation?.let { orientation ->
            if (isNowOnTop) {
                Timber.e("INSTRUMENTED_TEST: ensuring we end up in deferred orientation ${Utils.getOrientationName(orientation)}")
                orientationCheck(orientation)
            }
        }
    }

    /**
     * This navigates only when the orientation differs, then records it either way. With last 1
     * and new 2 it navigates and stores 2, and a second call with 2 does nothing.
     */
    private fun orientationCheck(newOrientation: Int) {
        getSelfNavDirections()?.let { direction ->
            if (lastOrientation != newOrientation) {
                Timber.e("INSTRUMENTED_TEST: re-drawing entire UI to ${Utils.getOrientationName(newOrientation)}")
                navigate(direction, activity)
            }
            lastOrientation = newOrientation
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only applies to fragments that can voluntarily re-navigate themselves
        if (getSelfNavDirections() != null) {
            val currentOrientation = activity?.getEffectiveOrientation() ?: -1
            val orientationName = Utils.getOrientationName(currentOrientation)

            if (!isVideoFragmentCovering) {
                Timber.d("INSTRUMENTED_TEST: enforcing that we're in $orientationName")
                orientationCheck(currentOrientation)
                // The current orientation has just been applied, so any pending one is out of
                // date.
                deferredOrientation = null
            } else {
                // While covered, only the latest orientation is kept. Rotating to landscape and
                // back to portrait leaves portrait pending.
                if (deferredOrientation == null || deferredOrientation != currentOrientation) {
                    deferredOrientation = currentOrientation
                    Timber.d("INSTRUMENTED_TEST: deferring change to ${Utils.getOrientationName(deferredOrientation!!)}")
                }
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Should be overridden for fragments that can voluntarily re-navigate to the same
     * screen with a fresh copy of the layout.
     */
    open fun getSelfNavDirections(): NavDirections? = null

    public override fun onStart() {
        super.onStart()

    }

    /**
     * Screens that don't register themselves in onStart take bus events (the covering change
     * above) from here until onStop.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
