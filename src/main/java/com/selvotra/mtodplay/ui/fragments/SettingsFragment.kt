/*
 * Shows the settings screen and wires it to the activity-scoped UserViewModel. onCreateView
 * inflates the layout, caches its views and sets the fixed click handlers: external links, theme,
 * debug entry and back. onActivityCreated then binds the view model and observes two values: the
 * notification flag, which drives the switch, and the signed-in user, which decides which account
 * buttons show. The three NavDirections fields start as routes from the settings destination, and
 * turnAlertCenterOff swaps them for routes from the main destination. onStart logs a page view
 * only for alert-center entry, and onResume reruns the deep-link checks each time the screen
 * resumes.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import com.google.android.material.switchmaterial.SwitchMaterial
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.save.UserProfile
import com.selvotra.mtodplay.ui.extensions.deeplinkCampaignConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkDiscoverCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkPromoConfigCheck
import com.selvotra.mtodplay.ui.extensions.deeplinkVideoShowCheck
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.ui.fragments.casting.CastSupportFragment
import com.selvotra.mtodplay.ui.video.pip.PipModes
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class SettingsFragment : CastSupportFragment() {

    companion object {
        /**
         * Creates the fragment with no arguments, so the arguments?.let block in onStart is
         * skipped and no page view is logged.
         */
        fun newInstance() = SettingsFragment()
    }

    /**
     * Assigned only in onActivityCreated, and only when an activity is attached. The switch
     * listener and every observer read it after that point.
     */
    internal lateinit var userViewModel: UserViewModel
    internal lateinit var rootView: View
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var notiEnabledSwitch: SwitchMaterial

    internal lateinit var accountButton: Button
    private lateinit var helpCenterButton: Button
    internal lateinit var signOutButton: Button
    private lateinit var versionTv: TextView
    /**
     * Set in onCreateView only when a context is present. turnAlertCenterOff calls into it, so
     * that method must run after the view has been created.
     */
    private lateinit var debugModeSupport: DebugModeSupport
    private lateinit var privacyPolicyButton: Button
    private lateinit var ccpaButton: Button
    private lateinit var termOfUseButton: Button
    internal lateinit var contactCustomerSupportButton: Button
    private lateinit var discoveryIncButton: Button
    /**
     * Defaults to routes that start at the settings destination. The theme click handler reads
     * themeAction when tapped, so a later swap takes effect without setting the listener again.
     */
    private var themeAction: NavDirections = SettingsFragmentDirections.actionSettingsFragmentToThemeFragment()
    private var debugAction: NavDirections = SettingsFragmentDirections.actionSettingsFragmentToDebugFragment()
    private var action: NavDirections = SettingsFragmentDirections.actionSettingsFragmentToEntryFragment()
    /**
     * Returns the one cast button found in onCreateView. Calling this before that point throws,
     * because the field is lateinit.
     */
    override fun getMediaRouteButtons(): List<MediaRouteButton> {
        return listOf(mediaRouteButton)
    }

    /**
     * Hides the toolbar's navigation icon, but only if the view already exists. It then points all
     * three routes at the main destination. The debug handler captured the old debugAction when it
     * was registered in onCreateView, so it is registered again with the new route.
     */
    fun turnAlertCenterOff() {
        if (this::rootView.isInitialized) {
            val toolbar: Toolbar = rootView.findViewById(R.id.toolBar)
            toolbar.setNavigationIcon(null)
        }

        action = MainFragmentDirections.actionMainFragmentToEntryFragment()
        debugAction = MainFragmentDirections.actionMainFragmentToDebugFragment()
        themeAction = MainFragmentDirections.actionMainFragmentToThemeFragment()
        debugModeSupport.setUpClickHandler(versionTv, debugAction, activity)

    }


    override fun onStart() {
        super.onStart()

        arguments?.let { bundle ->
            try {
                // Reading the argument can throw IllegalArgumentException when the bundle lacks
                // it; that case is logged below instead of crashing the screen.
                val enteredFromAlertCenter = SettingsFragmentArgs.fromBundle(bundle).enteredFromAlertCenter
                if (enteredFromAlertCenter) {
                    AnalyticsManager.trackSettingsFragmentPageView()
                }
            } catch (e: IllegalArgumentException) {
                Timber.e("didn't run Fragment -> Fragment through Navigation component?")
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs the four deep-link checks in this fixed order on every resume, not just the first
        // one.
        deeplinkDiscoverCheck()
        deeplinkCampaignConfigCheck()
        deeplinkPromoConfigCheck()
        deeplinkVideoShowCheck()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.settings_fragment, container,false)

        mediaRouteButton = rootView.findViewById(R.id.media_route_button)
        notiEnabledSwitch = rootView.findViewById(R.id.notificationSwitch)
        // The isPressed test separates a real tap from the observer setting isChecked in code.
        // Without it, each update from the view model would be written straight back to it.
        notiEnabledSwitch.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                    // trigger user interaction here not programmatically
                    if (button?.isPressed == true) userViewModel.setLocalNotificationEnabled(isChecked)
                }
            }
        )
        accountButton = rootView.findViewById(R.id.accountInfoButton)

        helpCenterButton = rootView.findViewById(R.id.helpCenterButton)


        signOutButton = rootView.findViewById(R.id.signOutButton)
        versionTv = rootView.findViewById(R.id.versionTv)

        context?.let {
            debugModeSupport = DebugModeSupport(it)
            // Registered with the settings-to-debug route here. turnAlertCenterOff replaces it
            // with the main-to-debug route.
            debugModeSupport.setUpClickHandler(versionTv, debugAction, activity)
        }

        privacyPolicyButton = rootView.findViewById(R.id.privacyPolicyButton)
        ccpaButton = rootView.findViewById(R.id.ccpaButton)

        termOfUseButton = rootView.findViewById(R.id.termsOfUseButton)
        contactCustomerSupportButton = rootView.findViewById(R.id.supportButton)
        discoveryIncButton = rootView.findViewById(R.id.discoveryIncButton)

        // Each link button follows the same pattern: call doNotEnterPipOnNextPause on a fresh
        // SharedPrefsHandler, then open the URI from a string resource with an ACTION_VIEW intent.
        privacyPolicyButton.setOnClickListener {
            SharedPrefsHandler(context).doNotEnterPipOnNextPause()
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.privacy_policy_uri))
            )
            startActivity(browserIntent)
        }
        ccpaButton.setOnClickListener {
            SharedPrefsHandler(context).doNotEnterPipOnNextPause()
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.ccpa_uri))
            )
            startActivity(browserIntent)
        }
        termOfUseButton.setOnClickListener {
            SharedPrefsHandler(context).doNotEnterPipOnNextPause()
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.terms_of_use_uri))
            )
            startActivity(browserIntent)
        }
        helpCenterButton.setOnClickListener {
            SharedPrefsHandler(context).doNotEnterPipOnNextPause()
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.support_uri))
            )
            startActivity(browserIntent)
        }
        discoveryIncButton.setOnClickListener {
            SharedPrefsHandler(context).doNotEnterPipOnNextPause()
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.discovery_inc_uri)))
            startActivity(browserIntent)
        }
        rootView.findViewById<CaseAdjustedMaterialButton>(R.id.darkModeButton).setOnClickListener {
            // Theme navigation is blocked while pipSupport reports MINI_PLAYER, and a toast is
            // shown instead. When pipSupport is null the comparison is false, so navigation goes
            // ahead.
            if (VideoFragment.pipSupport?.pipMode == PipModes.MINI_PLAYER) {
                Toast.makeText(context, R.string.theme_change_impossible_now, Toast.LENGTH_SHORT).show()
            } else {
                navigate(themeAction, activity)
            }
        }

        val toolbar: Toolbar = rootView.findViewById(R.id.toolBar)
        // The toolbar's back arrow hands off to the activity's back handling rather than
        // navigating directly.
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            // Scoped to the activity, so this fragment shares one UserViewModel instance with
            // other fragments of the same activity.
            userViewModel = ViewModelProvider(it).get(UserViewModel::class.java)
            versionTv.text = "version 4.8.3"
        }

        userViewModel.localNotificationEnabled.observe(viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(enabled: Boolean?) {
                // update local notification setting
                notiEnabledSwitch.isChecked = enabled as Boolean
            }
        })

        // Every emission resets the button layout. A null user gives the signed-out layout, and
        // any other value gives the signed-in layout.
        userViewModel.localUser.observe(viewLifecycleOwner, object: Observer<UserProfile.DeviceUser?> {
            override fun onChanged(deviceUser: UserProfile.DeviceUser?) {
                // update profile settings if any
                if (deviceUser == null) {
                    // Support is hidden here even if it was shown before, because the button is
                    // only ever shown for a signed-in user.
                    accountButton.visibility = View.GONE
                    signOutButton.visibility = View.GONE
                    contactCustomerSupportButton.visibility = View.GONE

                    // sign in button
                    requireView().findViewById<CaseAdjustedMaterialButton>(R.id.signInButton).visibility = View.VISIBLE
                    // Posts ExitVideoPlayerRequest(false) on the default EventBus, then moves to
                    // the login screen.
                    requireView().findViewById<CaseAdjustedMaterialButton>(R.id.signInButton).setOnClickListener { v ->
                        EventBus.getDefault().post(ExitVideoPlayerRequest(false))

                        v.findNavController().navigate(R.id.action_settingsFragment_to_logInFragment)
                    }
                } else {
                    // sign in button
                    requireView().findViewById<CaseAdjustedMaterialButton>(R.id.signInButton).visibility = View.GONE
                    // account info button
                    accountButton.visibility = View.VISIBLE

                        accountButton.setOnClickListener { v ->
                            try {
                            // If the destination can't be reached from the current graph, navigate
                            // throws IllegalArgumentException. It is caught and ignored, so the
                            // tap does nothing.
                            v.findNavController().navigate(R.id.accountPageFragment)
                            } catch (e: IllegalArgumentException) {
                            }

                    }

                    // only show contact customer support button when the view model allows it
                    userViewModel.canShowMessageCenterButton().removeObservers(viewLifecycleOwner)
                    // This block runs on each non-null user emission, so earlier observers are
                    // removed first. Otherwise every emission would stack one more observer on the
                    // same LiveData.
                    userViewModel.canShowMessageCenterButton().observe(viewLifecycleOwner, object: Observer<Boolean?> {
                        override fun onChanged(canShow: Boolean?) {
                            canShow?.let {
                                // A false or null value changes nothing. A button shown earlier
                                // therefore stays visible until the user becomes null.
                                if (it) {
                                    contactCustomerSupportButton.visibility = View.VISIBLE
                                    contactCustomerSupportButton.setOnClickListener { v ->
                                        userViewModel.openCustomerSupportCenter(requireActivity())
                                    }
                                }
                            }
                        }
                    })


                    // Shown for every signed-in user. The tap only posts an event, and the buttons
                    // return to the signed-out layout only when localUser later emits null.
                    signOutButton.visibility = View.VISIBLE
                    signOutButton.setOnClickListener {
                        // Posts LogOutRequest(false) on the default EventBus. This fragment
                        // changes no state of its own here.
                        EventBus.getDefault().post(LogOutRequest(false))
                    }
                }
            }
        })


    }

}
