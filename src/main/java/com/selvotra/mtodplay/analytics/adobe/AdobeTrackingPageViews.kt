/*
 * Gives the page name reported for each screen, read through value.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingPageViews(val value: String) {
    Homepage("Homepage"),
    Signup1("subscription flow: signup 1"),
    Signup2("subscription flow: signup 2"),
    /**
     * Its capitalisation differs from the lowercase signup entries and is sent as written.
     */
    Login("Subscription Flow: Login"),
    SubscribeOptions("subscription flow: subscribe options"),
    VideoDetail("Video Detail"),
    Search("search: landing"),
    SearchAll("Search: Results: All"),
    Account("settings: account information: index"),
    FrontPorch("frontporch"),
    /**
     * Pattern with three %s slots that must be formatted before the name is sent.
     */
    FrontPorchVideoDetail("%s: %s: %s: video detail"),
    Alerts("settings:notifications"),
    Settings("settings: index"),
    Discover("discover"),
    Saved("Saved"),
    Paywall("paywall"),
    ForgotPassword("company: forgot password")
}
