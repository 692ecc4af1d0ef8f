package com.selvotra.mtodplay.analytics

import com.apptimize.ApptimizeTest

class EffApptimizeTest : ApptimizeTest() {
    override fun baseline() {
        // Baseline clears the flag and variation1 sets it, so every enrolment writes it.
        AnalyticsManager.sharedPrefsHandler.abEFFEnabled = false
    }

    fun variation1() {
        AnalyticsManager.sharedPrefsHandler.abEFFEnabled = true
    }
}
