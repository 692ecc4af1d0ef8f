package com.selvotra.mtodplay.ui.fragments.casting.implementation

import android.os.Bundle
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import androidx.preference.PreferenceManager
import com.google.android.gms.cast.framework.CastButtonFactory
import com.selvotra.mtodplay.messages.ChromecastAvailability
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implementation of [ICastSupportFragmentImpl], for use with a [CastSupportFragment]. The Cast
 * buttons are set up in [GoogleCastSupportFragmentImpl.onActivityCreated] with
 * [CastButtonFactory.setUpMediaRouteButton], using the context of the owning fragment.
 *
 * @param castSupportFragment reference to the [CastSupportFragment] that owns this [ICastSupportFragmentImpl]
 */
class GoogleCastSupportFragmentImpl(castSupportFragment: CastSupportFragment) :
    ICastSupportFragmentImpl {
    /**
     * [WeakReference] to [CastSupportFragment] to prevent context leak
     */
    private val castSupportFragmentWeakRef = WeakReference(castSupportFragment)
    /**
     * Assigned only in onActivityCreated. setVisibility depends on it, and it is set before
     * onStart and onResume run.
     */
    private lateinit var castButtons: List<MediaRouteButton>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // If the fragment has been collected or onDestroy has cleared the reference, no buttons
        // are set up.
        castSupportFragmentWeakRef.get()?.run {
            //Set list of media route buttons from the owning fragment
            castButtons = getMediaRouteButtons()

            //Make sure we are attached still before sending our cast context to our cast buttons
            context?.let { context ->
                castButtons.forEach { castButton ->
                    CastButtonFactory.setUpMediaRouteButton(context, castButton)
                }
            }
        }
    }

    override fun onStart() {
        // handleChromecastAvailability is the @Subscribe method that lets this register. It is
        // paired with unregister in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets visibility of [castButtons] when a new [ChromecastAvailability] model is received
     * from [EventBus].
     */
    @Subscribe
    fun handleChromecastAvailability(availability: ChromecastAvailability) {
        setVisibility(availability.available)
    }

    override fun onResume() {
        castSupportFragmentWeakRef.get()?.run {
            context?.let {
                val prefs = PreferenceManager.getDefaultSharedPreferences(it)
                // Events posted while stopped are missed, so resume re-reads the stored
                // availability. A preference that was never written leaves the buttons GONE.
                setVisibility(prefs.getBoolean("chromecast_available", false))
            }
        }
    }

    override fun onDestroy() {
        // Clearing the reference makes any later get() return null, so the other callbacks skip
        // their work.
        castSupportFragmentWeakRef.clear()
    }

    /**
     * Set the visibility of the cast button.
     *
     * @param visible [View.VISIBLE] if true, [View.GONE] if false
     */
    private fun setVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        castButtons.forEach {
            it.visibility = visibility
        }
    }
}
