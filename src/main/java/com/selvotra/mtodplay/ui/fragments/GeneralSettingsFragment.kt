/*
 * Shows the general settings screen, where a switch turns local notifications on or off and a
 * button opens the theme screen, and gives the cast route button to the CastSupportFragment
 * parent. onCreateView inflates the view binding, onViewCreated wires the views to the
 * activity-scoped UserViewModel, and onDestroyView drops the binding. The notification switch
 * works both ways: the view model's LiveData sets it, and only user taps write back.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavDirections
import com.google.android.material.switchmaterial.SwitchMaterial
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.GeneralSettingsFragmentBinding
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.video.pip.PipModes
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

class GeneralSettingsFragment : CastSupportFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * span throws because of the non-null assertion.
     */
    private var _binding: GeneralSettingsFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of the same activity gets this same view model
     * instance and its notification state.
     */
    private val userViewModel: UserViewModel by activityViewModels()

    private lateinit var mediaRouteButton: MediaRouteButton
    /**
     * Reads the lateinit field, so a call before onViewCreated has assigned it throws.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> =
        listOf(mediaRouteButton)

    private lateinit var toolbar: Toolbar
    private lateinit var notiEnabledSwitch: SwitchMaterial
    private lateinit var darkModeButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = GeneralSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that getMediaRouteButtons can already answer if
        // the parent calls it during its own setup.
        mediaRouteButton = binding.mediaRouteButtonLayout.mediaRouteButton
        super.onViewCreated(view, savedInstanceState)

        binding.toolBar.apply {
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }.also {
            toolbar = it
        }

        notiEnabledSwitch = binding.notificationSwitch.apply {
            this.setOnCheckedChangeListener { switch, b ->
                if (switch.isPressed) {
                    userViewModel.setLocalNotificationEnabled(b)
                }
            }
        }
        // Tied to viewLifecycleOwner, so the observer stops with the view and does not outlive the
        // binding it reads from.
        userViewModel.localNotificationEnabled.observe(
            viewLifecycleOwner,
            Observer {
                notiEnabledSwitch.isChecked = it
            }
        )

        darkModeButton = binding.darkModeButton.apply {
            setOnClickListener {
                // The theme cannot be changed while the mini player is showing
                if (VideoFragment.pipSupport?.pipMode == PipModes.MINI_PLAYER) {
                    Toast.makeText(
                        context,
                        R.string.theme_change_impossible_now,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                navigate(
                    GeneralSettingsFragmentDirections
                        .actionGeneralSettingsFragmentToThemeFragment(),
                    activity
                )
            }
        }

    }

    /**
     * Returns null, so this screen supplies no directions of its own.
     */
    override fun getSelfNavDirections(): NavDirections? = null

    companion object {
        fun newInstance() = GeneralSettingsFragment()
    }
}
