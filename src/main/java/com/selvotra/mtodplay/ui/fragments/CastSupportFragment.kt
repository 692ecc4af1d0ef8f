/*
 * Base fragment that shows or hides the subclass's MediaRouteButtons according to Chromecast
 * availability. It reads a stored preference on each resume and receives ChromecastAvailability
 * events while started. The buttons are collected and wired to the cast framework in
 * onActivityCreated, which runs before onStart and onResume, so the list exists before visibility
 * is set.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View

import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.framework.CastButtonFactory
import com.selvotra.mtodplay.messages.ChromecastAvailability

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class CastSupportFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits event delivery to the started state.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun handleChromecastAvailability(availability: ChromecastAvailability) {
        setVisibility(availability.available)
    }

    override fun onResume() {
        super.onResume()

        context?.let {
            // A missing preference counts as unavailable, so the buttons stay GONE until the flag
            // is stored as true.
            val chromecastAvailable = PreferenceManager.getDefaultSharedPreferences(it).getBoolean("chromecast_available", false)
            setVisibility(chromecastAvailable)
        }
    }

    private fun setVisibility(chromecastAvailable: Boolean) {

        for (castButton in castButtons) {
            castButton.visibility = if (chromecastAvailable) View.VISIBLE else View.GONE
        }
    }

    private lateinit var castButtons: List<MediaRouteButton>

    abstract fun getMediaRouteButtons(): List<MediaRouteButton>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Asked of the subclass once per activity creation. The cast framework wires each returned
        // button to route selection.
        castButtons = getMediaRouteButtons()
        for (castButton in castButtons) {
            CastButtonFactory.setUpMediaRouteButton(context, castButton)
        }

    }

}
