/*
 * Maps each content category to the exact label string sent with tracking data. Callers read the
 * value property, not the constant name.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingContentType(val value: String) {
    Index("index"),
    Homepage("Company: Homepage"),
    EditorialVideo("Editorial: Videos"),
    ProductResearch("Product Research: Videos"),
    ProductResearchMusicVideo("Product Research: Music and Video"),
    SearchResults("Company: Search Results"),
    About("Company: About"),
    User("User Generated Content: User"),
    Settings("Settings"),
    Discover("Discover"),
    Saved("Saved"),
    Company("Company")
}
