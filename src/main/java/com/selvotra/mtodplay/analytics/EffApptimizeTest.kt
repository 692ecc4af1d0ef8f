/*
 * Apptimize test that stores the enrolled branch through setABEFFEnabled: false for baseline, true
 * for variation1.
 */
package com.selvotra.mtodplay.analytics

import com.apptimize.ApptimizeTest

class EffApptimizeTest : ApptimizeTest() {
    override fun baseline() {
        AnalyticsManager.sharedPrefsHandler.setABEFFEnabled(false)
    }

    fun variation1() {
        AnalyticsManager.sharedPrefsHandler.setABEFFEnabled(true)
    }
}
