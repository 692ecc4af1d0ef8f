package com.selvotra.mtodplay.start

import org.junit.AfterClass
import org.junit.BeforeClass
import stubs.backend.SonicStandIn

/**
 * Tests of the app against the backend stand-in: it is started before the tests' Applications,
 * which read the setting as they make their clients (a ClassRule would run outside Robolectric's sandbox).
 */
abstract class WithBackendStandIn {
    companion object {
        lateinit var backend: SonicStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = SonicStandIn().startForTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
