/*
 * Apptimize test that stores the enrolled branch through setABAboutShowUseAvatar: baseline writes
 * false and variation1 writes true.
 */
package com.selvotra.mtodplay.analytics

import com.apptimize.ApptimizeTest

class AboutShowAvatarApptimizeTest : ApptimizeTest() {
    override fun baseline() {
        AnalyticsManager.sharedPrefsHandler.setABAboutShowUseAvatar(false)
    }

    fun variation1() {
        AnalyticsManager.sharedPrefsHandler.setABAboutShowUseAvatar(true)
    }
}
