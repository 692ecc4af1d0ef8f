package com.selvotra.mtodplay.start

/** The paths a user takes from the start that several tests begin with. */

/** From the start to home, as a new user who explores for free: home shows its first list. */
fun AppDriver.exploreForFree(): AppDriver {
    until("the onboarding's explore button") { tap("Explore for free") }
    until("home's lists") { "HomeFragment" in screen() && "[list_header_tv]" in screen() }
    return this
}
