/*
 * Shows the alerts screen: it inflates a layout holding a cast button, a settings button, a
 * toolbar and a container into which a CustomBrazeFragment is placed as a child. The cast button
 * found in onCreateView is what getMediaRouteButtons hands to CastSupportFragment, so that call is
 * only valid after the view is inflated. Toolbar clicks are forwarded to the child fragment to
 * scroll it, and a BrazeContentCardsUpdate event triggers a content card refresh.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import com.appboy.Appboy
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.BrazeContentCardsUpdate
import com.selvotra.mtodplay.ui.alerts.CustomBrazeContentCardsViewBindingHandler
import com.selvotra.mtodplay.ui.alerts.CustomBrazeFragment
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import org.greenrobot.eventbus.Subscribe

class AlertsFragment : CastSupportFragment() {

    companion object {
        fun newInstance() = AlertsFragment()
    }

    private lateinit var mediaRouteButton: MediaRouteButton

    /**
     * Reads the lateinit field, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.alerts_fragment, container, false)
        mediaRouteButton = root.findViewById(R.id.media_route_button)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Initializes view components.
     */
    private fun initView() {
        val contentCardsViewBindingHandler = CustomBrazeContentCardsViewBindingHandler()
        val fragment = CustomBrazeFragment()
        // The binding handler is assigned before the transaction is committed, so the child
        // already has it when it is attached.
        fragment.contentCardsViewBindingHandler = contentCardsViewBindingHandler
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()

        requireView().findViewById<ImageButton>(R.id.settings_btn).setOnClickListener {
            val action = MainFragmentDirections.actionMainFragmentToSettingsFragment(true)
            try {
                Navigation.findNavController(it).navigate(action)
            } catch (exception: IllegalArgumentException) {
                // Navigation is not possible from the current destination; ignore the click
            }
        }
        // The lambda captures the fragment instance committed above, so the toolbar scrolls the
        // child created in this call.
        requireView().findViewById<Toolbar>(R.id.toolBar).setOnClickListener {
            fragment.scrollToTop()
        }
    }

    @Subscribe
    fun handleBrazeContentCardsUpdate(
            brazeContentCardsUpdate: BrazeContentCardsUpdate
    ) {
        Appboy.getInstance(context).requestContentCardsRefresh(true)
    }

}
