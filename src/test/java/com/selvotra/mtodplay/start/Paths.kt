package com.selvotra.mtodplay.start

import com.android.billingclient.api.BillingClient

/** The paths a user takes from the start that several tests begin with. */

/** From the start to home, as a new user who explores for free: home shows its first list. */
fun AppDriver.exploreForFree(): AppDriver {
    until("the onboarding's explore button") { tap("Explore for free") }
    until("home's lists") { "HomeFragment" in screen() && "[list_header_tv]" in screen() }
    return this
}

/**
 * From the start to home as a new subscriber: signs up (answering the challenge) and buys the first
 * plan on the paywall, with the billing stand-in set to take payments (test code alone may).
 */
fun AppDriver.subscribe(email: String = "subscriber-${System.nanoTime()}@example.com", password: String = "Secret#123"): AppDriver {
    BillingClient.setPaidForTests(true)
    until("the onboarding's sign-up button") { tap("Start watching") }
    until("the sign-up email form") { type("email_et", email) }
    pump(500)
    tap("Next")
    until("the sign-up password form") { "CreatePasswordFragment" in screen() && type("password_et", password) }
    pump(500)
    tap("Next")
    until("the sign-up challenge") { tap("Verify") }
    until("the paywall's plans") { tap("select_plan_button") }
    until("home as a subscriber") { "HomeFragment" in screen() && "[list_header_tv]" in screen() }
    return this
}
