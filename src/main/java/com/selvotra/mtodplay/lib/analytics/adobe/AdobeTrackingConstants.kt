/*
 * Holds, under Prefix, seven namespace strings that match the part before the dot in
 * AdobeTrackingKeys values, such as myapp.
 */
package com.selvotra.mtodplay.lib.analytics.adobe

object AdobeTrackingConstants {

    object Prefix{
        const val media = "media"
        const val search = "search"
        const val video = "video"
        const val picture = "picture"
        const val playerStates = "playerStates"
        const val module = "module"
        const val myApp = "myapp"
    }

}
