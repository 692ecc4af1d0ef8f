package com.selvotra.mtodplay.start

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.google.android.exoplayer2.Player
import com.selvotra.mtodplay.ui.activities.MainActivity
import com.selvotra.mtodplay.ui.fragments.VideoFragment

/** The paths a user takes from the start that several tests begin with. */

/** From the start to home, as a new user who explores for free: home shows its first list. */
fun AppDriver.exploreForFree(): AppDriver {
    until("the onboarding's explore button") { tap("Explore for free") }
    until("home's lists") { "HomeFragment" in screen() && "[list_header_tv]" in screen() }
    return this
}

/**
 * From the sign-up email form (the onboarding's sign-up button or a campaign's offer opens it)
 * through the password form and the challenge to the paywall's plans.
 */
fun AppDriver.signUp(email: String, password: String = "Secret#123"): AppDriver {
    until("the sign-up email form") { type("email_et", email) }
    pump(500)
    tap("Next")
    until("the sign-up password form") { "CreatePasswordFragment" in screen() && type("password_et", password) }
    pump(500)
    tap("Next")
    until("the sign-up challenge") { tap("Verify") }
    until("the paywall's plans") { "SubscriptionFragment" in screen() && "[planName]" in screen() }
    return this
}

/**
 * From the start to home as a new subscriber: signs up (answering the challenge) and buys the
 * monthly plan on the paywall, with the billing stand-in set to take payments (test code alone may).
 */
fun AppDriver.subscribe(email: String = "subscriber-${System.nanoTime()}@example.com", password: String = "Secret#123"): AppDriver {
    BillingClient.setPaidForTests(true)
    until("the onboarding's sign-up button") { tap("Start watching") }
    signUp(email, password)
    until("the monthly plan") { tap("Monthly") }
    until("home as a subscriber") { "HomeFragment" in screen() && "[list_header_tv]" in screen() }
    return this
}

/** The player has its media ready or already played to its end. */
fun VideoFragment.isPlayerReady() =
    try { player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED } catch (e: UninitializedPropertyAccessException) { false }

/**
 * To a bottom-bar tab's screen: the tab is tapped again till its screen shows, as a user does when the bar
 * is not yet set up to answer (as the main screen comes back, it sets its bar up anew).
 */
fun AppDriver.openTab(tab: String, screenName: String): AppDriver {
    until("the $tab tab's screen") { screenName in screen() || tap(tab) && false }
    return this
}

/** To the settings screen: with the alert center on, Alerts takes the settings tab's place and its screen opens settings. */
fun AppDriver.openSettings(): AppDriver {
    openTab("Alerts", "AlertsFragment")
    until("the alerts' settings button") { tap("settings_btn") }
    return this
}

/** A user's act as an episode starts: [act] runs when the next player made starts playing. */
fun AppDriver.atPlayStart(act: () -> Unit) {
    val fragment = (activity as MainActivity).videoFragment
    val before = try { fragment.player } catch (e: UninitializedPropertyAccessException) { null }
    val main = Handler(Looper.getMainLooper())
    main.post(object : Runnable {
        override fun run() {
            val player = try { fragment.player } catch (e: UninitializedPropertyAccessException) { null }
            if (player == null || player === before) { main.postDelayed(this, 1); return }
            player.addListener(object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) { player.removeListener(this); act() }
                }
            })
        }
    })
}
