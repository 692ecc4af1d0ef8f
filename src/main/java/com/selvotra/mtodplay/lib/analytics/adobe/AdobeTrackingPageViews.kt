/*
 * Maps each page-view case to its page-name string in value. Casing and spacing vary between
 * entries, as in "Subscription Flow: Login" against "subscription flow: signup 1", and the strings
 * are sent as written.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

enum class AdobeTrackingPageViews(val value: String) {

    Homepage("Homepage"),

    Signup1("subscription flow: signup 1"),

    Signup2("subscription flow: signup 2"),

    Login("Subscription Flow: Login"),

    SubscribeOptions("subscription flow: subscribe options"),

    VideoDetail("Video Detail"),

    Search("search: landing"),

    SearchIndex("search:index"),

    SearchResultsDetail("search:results:detail"),

    Account("settings: account information: index"),

    Theme("settings: theme: index"),

    Alerts("settings:notifications:index"),

    /**
     * This is the Alerts value without the trailing :index.
     */
    AlertsContentCard("settings:notifications"),

    Settings("settings: index"),

    Discover("discover"),

    MyStuff("my stuff"),

    Paywall("paywall"),

    WelcomePaywall("welcome: paywall"),

    ForgotPassword("company: forgot password"),

    Shows("shows"),

    Index("index")
}
