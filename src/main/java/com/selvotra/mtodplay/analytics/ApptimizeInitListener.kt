/*
 * Listener that starts two Apptimize code-block tests once the SDK reports it has initialized.
 * Each test is run under its own name string, and both reuse the options given at construction.
 */
package com.selvotra.mtodplay.analytics

import com.apptimize.Apptimize
import com.apptimize.ApptimizeOptions

internal class ApptimizeInitListener(
    private val apptimizeOptions: ApptimizeOptions
) : Apptimize.OnApptimizeInitializedListener {
    override fun onApptimizeInitialized() {

        // The two runTest calls are made in this order on each initialization callback.
        Apptimize.runTest(
            "\"About the Show\" Link (Android)",
            AboutShowAvatarApptimizeTest(),
            apptimizeOptions
        )

        Apptimize.runTest(
            "EFF vs. BAU Landing Screen Code Block Test",
            EffApptimizeTest(),
            apptimizeOptions
        )
    }
}
