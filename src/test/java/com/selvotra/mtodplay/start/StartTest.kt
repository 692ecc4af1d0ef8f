package com.selvotra.mtodplay.start

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.SonicStandIn

/**
 * The app from its start (MyApplication, then the launcher activity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    companion object {
        private lateinit var backend: SonicStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = SonicStandIn().start()
            System.setProperty("mtodplay.sonicUrl", backend.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
            System.clearProperty("mtodplay.sonicUrl")
        }
    }

    @Test
    fun aNewUserSeesOnboardingFilledFromTheFrontPorchAndSalesPitchConfigs() {
        val screen = AppDriver().start().also { it.pump(1000) }.screen()
        assertTrue(screen, screen.contains("OnboardingFragment"))
        // The front-porch config's title, buttons and terms line, and the sales-pitch section's heading.
        assertTrue(screen, screen.contains("[splash_tv] Cars, builds and races"))
        assertTrue(screen, screen.contains("[explore_button] Explore for free"))
        assertTrue(screen, screen.contains("[sign_up_button] Start watching"))
        assertTrue(screen, screen.contains("[short_encouragement] Cancel any time."))
        assertTrue(screen, screen.contains("Every episode"))
    }
}
