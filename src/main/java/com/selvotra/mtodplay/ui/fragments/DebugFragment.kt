package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.Constants
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedMaterialButton
import java.util.Locale

/**
 * The debug settings of a non-release build: the country whose IP is spoofed, the server
 * environment and the video diagnostics overlay. Choices take effect when saved.
 */
class DebugFragment : Fragment() {

    lateinit var debugModeSupport: DebugModeSupport
    val spoofChoices: List<String> = Constants.CountrySpoofing.spoofableCountries.keys.sorted()
    lateinit var countrySpinner: Spinner

    var chosenSpoofedIp: String = ""
    var lastSpoofedIp: String = ""
    var chosenEnvironment: String? = null
    var lastEnvironment: String? = null
    var chosenVideoDiagnostics = false
    var lastVideoDiagnostics = false

    private val environments = UrlEnv.values().map { it.name.lowercase(Locale.ROOT) }
    private lateinit var environmentSpinner: Spinner
    private lateinit var videoDiagnostics: SwitchCompat
    private lateinit var saveButton: CaseAdjustedMaterialButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.debug_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        debugModeSupport = DebugModeSupport(ctx)
        lastSpoofedIp = debugModeSupport.getSpoofedIpAddress().orEmpty()
        chosenSpoofedIp = lastSpoofedIp
        lastEnvironment = debugModeSupport.getCoercedEnvironment()
        chosenEnvironment = lastEnvironment
        lastVideoDiagnostics = debugModeSupport.getVideoDiagnosticsMode()
        chosenVideoDiagnostics = lastVideoDiagnostics

        saveButton = view.findViewById(R.id.saveButton)

        countrySpinner = view.findViewById(R.id.ipSpoofSpinner)
        countrySpinner.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, spoofChoices)
        countrySpinner.setSelection(maxOf(0, spoofChoices.indexOf(debugModeSupport.getSpoofedCountry())))
        countrySpinner.onItemSelectedListener =
            SpoofChoiceSelectedListener(Constants.CountrySpoofing.spoofableCountries, this)

        environmentSpinner = view.findViewById(R.id.environmentSpinner)
        environmentSpinner.adapter = ArrayAdapter(ctx, android.R.layout.simple_spinner_dropdown_item, environments)
        environmentSpinner.setSelection(environments.indexOf(
            (lastEnvironment ?: BuildConfig.BASE_URL_TYPE.name).lowercase(Locale.ROOT)).coerceAtLeast(0))
        environmentSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // the build's own environment stays unset until another one is picked
                if (lastEnvironment != null || environments[position] != BuildConfig.BASE_URL_TYPE.name.lowercase(Locale.ROOT)) {
                    chosenEnvironment = environments[position]
                } else {
                    chosenEnvironment = null
                }
                updateSaveButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        videoDiagnostics = view.findViewById(R.id.videoDiagnostics)
        videoDiagnostics.isChecked = lastVideoDiagnostics
        videoDiagnostics.setOnCheckedChangeListener { _, isChecked ->
            chosenVideoDiagnostics = isChecked
            updateSaveButton()
        }

        saveButton.setOnClickListener(ConfigureSaveButtonClickListener(ctx, this))
        view.findViewById<View>(R.id.resetButton).setOnClickListener {
            countrySpinner.setSelection(maxOf(0, spoofChoices.indexOfFirst { Constants.CountrySpoofing.spoofableCountries[it].isNullOrEmpty() }))
            environmentSpinner.setSelection(environments.indexOf(BuildConfig.BASE_URL_TYPE.name.lowercase(Locale.ROOT)).coerceAtLeast(0))
            videoDiagnostics.isChecked = false
        }
        updateSaveButton()
    }

    /** A new environment needs a fresh log-in, so saving it logs out as well as restarting. */
    fun isEnvChangeUnsaved(): Boolean = lastEnvironment != chosenEnvironment

    fun updateSaveButton() {
        saveButton.isEnabled = lastSpoofedIp != chosenSpoofedIp || isEnvChangeUnsaved() ||
            lastVideoDiagnostics != chosenVideoDiagnostics
    }
}
