/*
 * Holds the player screen's navigation arguments and converts them to and from a Bundle under the
 * keys videoId, hlsUrl and skipToMillisecond. Only videoId is required. A missing hlsUrl becomes
 * null, and a missing skipToMillisecond becomes 0.
 */
package com.selvotra.mtodplay.ui.activities

import android.os.Bundle

import androidx.navigation.NavArgs

data class PlayerActivityArgs(
    val videoId: String,
    val hlsUrl: String? = null,
    val skipToMillisecond: Long = 0L
) : NavArgs {

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("videoId", this.videoId)
        // A null URL is still stored under its key, and fromBundle reads it back as null.
        __result.putString("hlsUrl", this.hlsUrl)
        __result.putLong("skipToMillisecond", this.skipToMillisecond)
        return __result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PlayerActivityArgs::class.java.classLoader
            val __videoId : String?
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId")
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            val __hlsUrl : String?
            if (bundle.containsKey("hlsUrl")) {
                __hlsUrl = bundle.getString("hlsUrl")
            } else {
                __hlsUrl = null
            }
            val __skipToMillisecond : Long
            if (bundle.containsKey("skipToMillisecond")) {
                // For example, a bundle holding 90000 resumes playback at 90 seconds, while a
                // bundle without the key starts at 0.
                __skipToMillisecond = bundle.getLong("skipToMillisecond")
            } else {
                __skipToMillisecond = 0L
            }
            return PlayerActivityArgs(__videoId, __hlsUrl, __skipToMillisecond)
        }
    }
}
