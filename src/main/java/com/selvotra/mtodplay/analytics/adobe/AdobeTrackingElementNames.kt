/*
 * Names tracked page elements. The two FrontPorch entries are patterns whose %s slots must be
 * formatted before use.
 */
package com.selvotra.mtodplay.analytics.adobe

enum class AdobeTrackingElementNames(val value: String) {
    SignUpButton("Mod: Sign Up CTA"),
    FrontPorchCategory("mod: category: %s: header title"),
    FrontPorchCategoryVideo("mod: category: %s: %s: %s: thumbnail"),
    SignIn("mod: SignIn"),
    LinkO("lnk_o"),
    LinkMSS("ms_s")
}
