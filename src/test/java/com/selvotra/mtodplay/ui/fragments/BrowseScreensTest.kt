package com.selvotra.mtodplay.ui.fragments

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.messages.ClickUnlockPremium
import com.selvotra.mtodplay.messages.GoToGooglePlaySubscriptions
import com.selvotra.mtodplay.messages.NavRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.start.AppDriver
import com.selvotra.mtodplay.start.WithBackendStandIn
import com.selvotra.mtodplay.start.openTab
import com.selvotra.mtodplay.ui.viewmodels.SearchViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the browse tabs rest on, driven from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseScreensTest : WithBackendStandIn() {
    class Posted {
        val seen = mutableListOf<String>()
        @Subscribe fun on(e: ClickUnlockPremium) { seen += "unlock ${e.type}" }
        @Subscribe fun on(e: GoToGooglePlaySubscriptions) { seen += "play subscriptions" }
        @Subscribe fun on(e: NavRequest) { seen += if (e.targetTab == R.id.discover) "discover tab" else "tab ${e.targetTab}" }
    }

    /** The main screen, reached as the explore and log-in paths reach it, with the user state set first. */
    private fun main(exploring: Boolean, state: SharedPrefsHandler.() -> Unit = {}): AppDriver {
        val driver = AppDriver().start()
        SharedPrefsHandler(driver.activity).apply { setIsExploring(exploring); state() }
        driver.activity.findNavController(R.id.nav_host_fragment).navigate(MainNavigationGraphDirections.actionToMainFragment())
        return driver
    }

    private inline fun <reified T> AppDriver.tab(): T? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().singleOrNull()

    /** What home shows: featured titles, popular shows, the lists' titles, and whether the unlock bar shows. */
    private fun home(exploring: Boolean): String {
        val driver = main(exploring)
        driver.until("home's featured, popular shows and lists") { driver.tab<HomeFragment>()?.pageIndicatorViewPager?.adapter != null &&
            driver.tab<HomeFragment>()?.popularShowsAdapter?.currentList != null && "[list_header_tv]" in driver.screen() }
        val home = driver.tab<HomeFragment>()!!
        val pager = home.loopingViewPager.getChildAt(0) as RecyclerView
        val featured = (0 until home.pageIndicatorAdapter.itemCount).map { position ->
            home.loopingAdapter.createViewHolder(pager, 0).also { home.loopingAdapter.bindViewHolder(it, position) }
                .itemView.findViewById<TextView>(R.id.episode_text).text
        }
        val lists = driver.screen().lines().filter { "[title_tv]" in it || "[list_header_tv]" in it }.map { it.substringAfter("] ") }
        return "featured $featured, popular ${home.popularShowsAdapter.currentList?.map { it.name }}, lists $lists, " +
            "unlock ${driver.find("unlock_premium_mini_cta") != null}"
    }

    @Test
    fun homeLoadsTheUsersRouteAndFillsFeaturedForTheDevicePopularShowsAndListsFromIt() {
        val popular = "popular [Garage Builds, Track Day, Road Trips]"
        assertEquals("featured [The Barn Find, A New Project, Hatchback Laps], $popular, lists [New Episodes, Most Popular], unlock false", home(false))
        assertEquals("featured [The Barn Find, Coast Road], $popular, lists [Free Episodes], unlock true", home(true))
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp")
        assertEquals("featured [The Barn Find, A New Project], $popular, lists [New Episodes, Most Popular], unlock false", home(false))
        assertEquals("featured [Coast Road, Hatchback Laps], $popular, lists [Free Episodes], unlock true", home(true))
    }

    /** The search tab, and the queries that reach its view model from now on. */
    private fun search(): Pair<AppDriver, MutableList<String>> {
        val driver = main(false)
        driver.openTab("Search", "SearchFragment")
        driver.until("the search field") { driver.find("search_view") != null }
        val queries = mutableListOf<String>()
        ViewModelProvider(driver.activity).get(SearchViewModel::class.java).queryString.observeForever { queries += it }
        return driver to queries
    }

    @Test
    fun typingSearchesFromThreeCharactersOnceTheTextRestsFor400Ms() {
        val (driver, queries) = search()
        driver.type("search_src_text", "g")
        driver.type("search_src_text", "ga")
        driver.pump(700)
        assertEquals(listOf<String>(), queries)

        driver.type("search_src_text", "gar")
        Thread.sleep(200)
        driver.type("search_src_text", "gara")
        driver.until("the query") { queries.isNotEmpty() }
        assertEquals(listOf("gara"), queries)
        assertEquals("gara", driver.tab<SearchFragment>()!!.childFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
            .single().requireArguments().getString("search_query_string"))
    }

    @Test
    fun submittingSearchesTwoCharactersAtOnceAndLeavesLongerQueriesToTheTypingDelay() {
        val (driver, queries) = search()
        val searchView = driver.find("search_view") as SearchView
        searchView.setQuery("t", true)
        shadowOf(Looper.getMainLooper()).idle()
        searchView.setQuery("tr", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tr"), queries)

        val submitted = System.currentTimeMillis()
        searchView.setQuery("track", true)
        driver.until("the longer query") { queries.size > 1 }
        assertEquals(listOf("tr", "track"), queries)
        assertTrue(System.currentTimeMillis() - submitted >= 400)
    }

    /** The saved tab's empty state for a user state: its text, its button and what tapping the button asks for. */
    private fun savedEmptyState(exploring: Boolean, onHold: Boolean = false, paused: Boolean = false): String {
        val driver = main(exploring) { setForceAccountHold(onHold); setForcePaused(paused) }
        driver.openTab("Saved", "SavedFragment")
        driver.until("the saved tab's empty state") { driver.find("instructionsText").let { it is TextView && it.text.isNotEmpty() } }
        val saved = driver.tab<SavedFragment>()!!.requireView()
        val button = listOf(R.id.unlock_premium_button, R.id.discoverButton).map { saved.findViewById<TextView>(it) }.single { it.isShown }
        val posted = Posted()
        EventBus.getDefault().register(posted)
        try { button.performClick() } finally { EventBus.getDefault().unregister(posted) }
        return "${saved.findViewById<TextView>(R.id.instructionsText).text} [${button.text}] ${posted.seen}"
    }

    @Test
    fun savedEmptyStateUpsellsAnExplorerByAccountStateAndSendsOthersToShows() {
        assertEquals("Save shows with Premium. [Subscribe] [unlock MY_STUFF]", savedEmptyState(exploring = true))
        assertEquals("Your payment is on hold. [Fix Payment] [play subscriptions]", savedEmptyState(exploring = true, onHold = true, paused = true))
        assertEquals("Your subscription is paused. [Resume] [play subscriptions]", savedEmptyState(exploring = true, paused = true))
        assertEquals("Tap the bookmark on a show or an episode to save it here. [Discover] [discover tab]", savedEmptyState(exploring = false))
    }
}
