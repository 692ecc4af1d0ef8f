/*
 * Records the country picked in the debug spoofing list by looking its name up in the given map,
 * storing the resulting IP on the fragment, and then refreshing the save button.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import android.widget.AdapterView

import timber.log.Timber

/**
 * Specialised listener for the debug UI country spoofing drop down list
 */
class SpoofChoiceSelectedListener(
    private val map: HashMap<String, String>,
    private val fragment: DebugFragment
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Timber.d("INSTRUMENTED_TEST: should spoof location as ${fragment.spoofChoices[position]}")
        // A name missing from the map yields an empty IP.
        fragment.chosenSpoofedIp = map[fragment.spoofChoices[position]].orEmpty()
        Timber.d("that'd be IP '${fragment.chosenSpoofedIp}'")
        fragment.updateSaveButton()
    }
}
