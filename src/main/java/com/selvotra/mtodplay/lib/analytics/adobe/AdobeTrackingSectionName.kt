package com.selvotra.mtodplay.lib.analytics.adobe

/**
 * Values are sent verbatim with mixed casing; several equal AdobeTrackingContentType values, e.g.
 * "my stuff".
 */
object AdobeTrackingSectionName {

    // Homepage sections
    const val Homepage = "Homepage"
    const val Shows = "shows"
    const val Discover = "Discover"
    const val MyStuff = "my stuff"
    const val Company = "Company"
    const val Results = "results"

    // Settings options
    const val Settings = "Settings"
    const val Theme = "Theme"

    // Search sections
    const val Search = "Search"

    // Welcome section
    const val Welcome = "welcome"

    // Subscription flow section
    const val Subscription = "Subscription Flow"
}
