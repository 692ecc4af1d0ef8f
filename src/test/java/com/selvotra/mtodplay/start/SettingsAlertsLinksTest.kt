package com.selvotra.mtodplay.start

import android.content.Intent
import android.content.res.Configuration
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.ui.activities.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings and the theme, the alerts tab, links from outside, push messages and the network, each
 * from the start as an exploring user meets them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsAlertsLinksTest : WithBackendStandIn() {
    @Test
    fun settingsShowNoDeadButtonsAndTheNotificationsSwitchTurnedOffByTouchStaysOffThroughAThemeChange() {
        val driver = AppDriver().start().exploreForFree()
        driver.openSettings()
        driver.until("settings with notifications on") { "[notificationSwitch] Notifications (on)" in driver.screen() }
        val settings = driver.screen()
        assertFalse(settings, "General" in settings || "Legal" in settings)
        assertTrue(driver.tap("notificationSwitch"))
        driver.until("the switch off") { "[notificationSwitch] Notifications (off)" in driver.screen() }

        // The theme change recreates the activity, which comes back on the theme screen.
        val before = driver.activity
        assertTrue(driver.tap("Theme"))
        driver.until("the theme choices") { driver.tap("Light") }
        driver.until("the theme screen back in the light theme") {
            driver.activity !== before && "[themeLightRadio] Light (on)" in driver.screen() &&
                driver.activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO
        }
        driver.back()
        driver.until("settings with notifications still off") { "[notificationSwitch] Notifications (off)" in driver.screen() }
    }

    @Test
    fun theAlertsTabIsBadgedItsCardsShowTheirOwnTitlesAndTappingOneOpensTheShowItNames() {
        val driver = openBadgedAlerts().first
        val screen = driver.screen()
        assertTrue(screen, "[toolbarTitle] Alerts" in screen)
        assertTrue(screen, "[com_appboy_content_cards_short_news_card_description] Garage Builds is back with season two." in screen)
        assertTrue(screen, "[com_appboy_content_cards_short_news_card_title] Welcome" in screen)
        assertTrue(screen, "[com_appboy_content_cards_short_news_card_title] Free To Watch" in screen)

        assertTrue(driver.tap("A New Season Starts"))
        val link = driver.await("the card's link going out") {
            driver.screen()
            driver.startedActivities.lastOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertEquals(MainActivity::class.java.name, link.component?.className)
        driver.until("the show page the card names") { "ShowDetailFragment" in driver.screen() && "[toolbarTitle] Garage Builds" in driver.screen() }
    }

    @Test
    fun dismissingACardThroughItsMenuRemovesItAndTheTabsBadgeGoes() {
        val (driver, tabs) = openBadgedAlerts()
        // The first card with a menu (the pinned welcome card has none).
        assertTrue(driver.tap("more_image_button"))
        driver.until("the card's menu") { driver.tap("Delete") }
        driver.until("the card gone") { "A New Season Starts" !in driver.screen() }
        assertTrue(driver.screen(), "Welcome" in driver.screen() && "Free To Watch" in driver.screen())
        driver.until("the badge gone, every card seen") { tabs.getBadge(R.id.alerts)?.isVisible != true }
    }

    @Test
    fun aShowLinkOpensItsShowPage() {
        val driver = AppDriver().start().exploreForFree()
        openFromOutside(driver, "https://video.example/show/garage-builds/show-1")
        driver.until("the linked show's page") { "ShowDetailFragment" in driver.screen() && "[toolbarTitle] Garage Builds" in driver.screen() }
    }

    @Test
    fun anEpisodeLinkPlaysItOnceNotAgainEachTimeTheAppComesBack() {
        val driver = AppDriver().start().exploreForFree()
        val requests = ArrayList<String?>()
        val listener = object {
            @Subscribe
            fun onPlay(request: PlayVideoRequest) { requests += request.videoMetaData.videoId }
        }
        EventBus.getDefault().register(listener)
        openFromOutside(driver, "https://video.example/detail/the-barn-find/video-101")
        driver.until("the linked episode in the player") { "[episode_title] The Barn Find" in driver.screen() }
        assertEquals(listOf("video-101"), requests)
        driver.leave()
        driver.comeBack()
        assertEquals("play requests after coming back", listOf("video-101"), requests)
        EventBus.getDefault().unregister(listener)
    }

    @Test
    fun aDiscoverLinkOpensTheShowsTabAtItsCollection() {
        val driver = AppDriver().start().exploreForFree()
        openFromOutside(driver, "https://video.example/discover/live-collections")
        driver.until("the shows tab at Live") {
            val tabs = driver.find("tabLayout") as? TabLayout
            "ShowsFragment" in driver.screen() && tabs?.getTabAt(tabs.selectedTabPosition)?.text == "Live"
        }
    }

    @Test
    fun aBrazePushPostsItsNotificationAndTappingItOpensItsLinkInTheApp() {
        val driver = AppDriver().start().exploreForFree()
        driver.push(mapOf("_ab" to "true", "t" to "Track Day is back", "a" to "New laps every week.",
            "uri" to "https://video.example/show/track-day/show-2"))
        driver.until("the notification") { "notification: Track Day is back: New laps every week." in driver.screen() }
        driver.leave()
        assertTrue(driver.tap("Track Day is back"))
        driver.comeBack()
        driver.until("the linked show's page") { "ShowDetailFragment" in driver.screen() && "[toolbarTitle] Track Day" in driver.screen() }
    }

    @Test
    fun theNetworkBarSaysNoInternetWhileOfflineAndGoesWhenTheNetworkComesBack() {
        val driver = AppDriver().start().exploreForFree()
        assertFalse(driver.screen(), "No internet connection" in driver.screen())
        driver.network(false)
        driver.until("the network bar") { "[textview] No internet connection" in driver.screen() }
        driver.network(true)
        driver.until("the network bar gone") { "No internet connection" !in driver.screen() }
    }

    /** From the start to the alerts tab's cards, once the tab shows its badge; gives the driver and the tab bar. */
    private fun openBadgedAlerts(): Pair<AppDriver, BottomNavigationView> {
        val driver = AppDriver().start().exploreForFree()
        val tabs = driver.find("bottomNavigationAlerts") as BottomNavigationView
        driver.until("the alerts tab's badge") { tabs.getBadge(R.id.alerts)?.isVisible == true }
        driver.openTab("Alerts", "AlertsFragment")
        driver.until("the cards") { "A New Season Starts" in driver.screen() }
        return driver to tabs
    }

    /** A link tapped in another app: the user has left this one, the link reaches it, and it comes back. */
    private fun openFromOutside(driver: AppDriver, uri: String) {
        driver.leave()
        driver.open(uri)
        driver.comeBack()
    }
}
