/*
 * Applies the debug screen's pending choices when save is tapped. For each setting whose chosen
 * value differs from the last applied one, it writes the value through the fragment's
 * debugModeSupport, logs it and records it as applied. Spoofed IP and environment changes request
 * a restart. The notice and the restart path then depend on whether an environment change was
 * unsaved when the click began.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Context
import android.view.View
import android.widget.Toast

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.Constants
import com.selvotra.mtodplay.messages.ClearUserDataOverrides
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.ui.extensions.restartApp

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Specialised click listener for the debug UI save button.
 */
internal class ConfigureSaveButtonClickListener(
    private val ctx: Context,
    private val fragment: DebugFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Read before any last* field below is updated, so it reflects the state at the moment of
        // the click.
        val relaunch = fragment.isEnvChangeUnsaved()
        val message = when (relaunch) {
            true -> R.string.log_out_and_restart_to_enact_changes
            false -> R.string.restart_to_enact_changes
        }
        var mustRestart = false

        if (fragment.lastSpoofedIp != fragment.chosenSpoofedIp) {
            // The IP is recomputed from the spinner's current position; a country with no entry in
            // spoofableCountries becomes an empty string, which is logged as using the real device
            // IP.
            val selectedCountry = fragment.spoofChoices[fragment.countrySpinner.selectedItemPosition]
            fragment.chosenSpoofedIp = Constants.CountrySpoofing
                .spoofableCountries[selectedCountry].orEmpty()

            fragment.debugModeSupport.setSpoofedIpAddress(fragment.chosenSpoofedIp)
            fragment.debugModeSupport.setSpoofedCountry(selectedCountry)

            when (fragment.chosenSpoofedIp.isEmpty()) {
                true -> Timber.d("INSTRUMENTED_TEST: using real device IP")
                false -> Timber.d("INSTRUMENTED_TEST: will spoof IP '${fragment.chosenSpoofedIp}' ($selectedCountry)")
            }

            fragment.lastSpoofedIp = fragment.chosenSpoofedIp
            mustRestart = true
        }

        if (fragment.lastEnvironment != fragment.chosenEnvironment) {
            // A null or empty environment choice is skipped entirely, leaving lastEnvironment
            // unchanged and not forcing a restart.
            if(!fragment.chosenEnvironment.isNullOrEmpty()) {
                fragment.debugModeSupport.setCoercedEnvironment(fragment.chosenEnvironment)
                Timber.d("using environment '${fragment.chosenEnvironment}'")
                fragment.lastEnvironment = fragment.chosenEnvironment
                mustRestart = true
            }
        }

        // Video diagnostics changes are saved without setting mustRestart.
        if (fragment.lastVideoDiagnostics != fragment.chosenVideoDiagnostics) {
            fragment.debugModeSupport.setVideoDiagnosticsMode(fragment.chosenVideoDiagnostics)
            Timber.d("video diagnostic mode -> ${fragment.chosenVideoDiagnostics}")

            fragment.lastVideoDiagnostics = fragment.chosenVideoDiagnostics
        }

        fragment.updateSaveButton()

        if (mustRestart) {
            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
            // With no attached activity the toast still shows, but neither event is posted.
            fragment.activity?.let { activity ->
                if (message == R.string.log_out_and_restart_to_enact_changes) {
                    // log out and restart
                    EventBus.getDefault().post(LogOutRequest(false))
                } else {
                    // only restart
                    EventBus.getDefault().post(ClearUserDataOverrides())
                    activity.restartApp()
                }
            }
        }
    }
}
