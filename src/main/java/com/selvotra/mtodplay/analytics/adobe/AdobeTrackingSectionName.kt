/*
 * Lists the section names sent with tracking data. SearchResults and Search share one value.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingSectionName(val value: String) {
    Homepage("Homepage"),
    SearchResults("Search"),
    Subscription("Subscription Flow"),
    Company("Company"),
    Shows("shows"),
    Settings("Settings"),
    Alerts("Alerts"),
    Discover("Discover"),
    Saved("Saved"),
    Search("Search")
}
