/*
 * Maps each content-type case to the string kept in value, with its exact casing and spacing, as
 * in "Company: Homepage".
 */
package com.selvotra.mtodplay.lib.analytics.adobe

enum class AdobeTrackingContentType(val value: String) {
    Index("index"),
    Homepage("Company: Homepage"),
    About("Company: About"),
    Settings("Settings"),
    Theme("Theme"),
    Discover("Discover"),
    MyStuff("my stuff"),
    Company("Company"),
    LandingPromo("landing-promo"),
    Search("Search");
}
