/*
 * Carries six optional string arguments for the entry screen and converts them to and from an
 * Android Bundle. toBundle writes each property under a key equal to its name, and fromBundle
 * reads those same keys back, so the two must change together: renaming a key on one side only
 * would make that value come back null. A key missing from the bundle yields null rather than an
 * error.
 */
package com.selvotra.mtodplay.ui.fragments.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every property defaults to null, so the screen can be opened with no arguments at all.
 */
data class EntryFragmentArgs(
    val showId: String? = null,
    val genre: String? = null,
    val videoId: String? = null,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null,
    val linkClickId: String? = null,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // putString also stores a null value, so every key is present after toBundle; fromBundle
        // then gets that null back through getString.
        result.putString("showId", this.showId)
        result.putString("genre", this.genre)
        result.putString("videoId", this.videoId)
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("promoConfigId", this.promoConfigId)
        result.putString("linkClickId", this.linkClickId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntryFragmentArgs {
            bundle.classLoader = EntryFragmentArgs::class.java.classLoader
            // Each argument uses the same pattern: containsKey guards the read, and a missing key
            // gives null. For example, a bundle holding only "genre" = "drama" yields genre
            // "drama" and null for the other five.
            val __showId : String?
            if (bundle.containsKey("showId")) {
                __showId = bundle.getString("showId")
            } else {
                __showId = null
            }
            val __genre : String?
            if (bundle.containsKey("genre")) {
                __genre = bundle.getString("genre")
            } else {
                __genre = null
            }
            val __videoId : String?
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId")
            } else {
                __videoId = null
            }
            val __campaignConfigId : String?
            if (bundle.containsKey("campaignConfigId")) {
                __campaignConfigId = bundle.getString("campaignConfigId")
            } else {
                __campaignConfigId = null
            }
            val __promoConfigId : String?
            if (bundle.containsKey("promoConfigId")) {
                __promoConfigId = bundle.getString("promoConfigId")
            } else {
                __promoConfigId = null
            }
            val __linkClickId : String?
            if (bundle.containsKey("linkClickId")) {
                __linkClickId = bundle.getString("linkClickId")
            } else {
                __linkClickId = null
            }
            // The arguments are passed by position and all six are String?, so swapping two would
            // still compile but would silently mix up the values.
            return EntryFragmentArgs(__showId, __genre, __videoId, __campaignConfigId, __promoConfigId, __linkClickId)
        }
    }
}
