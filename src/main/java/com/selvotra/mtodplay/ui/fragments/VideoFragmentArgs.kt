/*
 * Carries the arguments for the video screen: a required videoId, an optional skipToMillisecond
 * start offset and an optional hlsUrl. These are converted to and from a Bundle under keys that
 * match the property names. fromBundle applies the same defaults as the constructor, so a bundle
 * written by toBundle reads back as an equal object.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoFragmentArgs(
    val videoId: String,
    val skipToMillisecond: Long = 0L,
    val hlsUrl: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoId", this.videoId)
        result.putLong("skipToMillisecond", this.skipToMillisecond)
        // A null hlsUrl is still written under its key, so fromBundle finds the key and reads back
        // null.
        result.putString("hlsUrl", this.hlsUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoFragmentArgs {
            bundle.classLoader = VideoFragmentArgs::class.java.classLoader
            val __videoId : String?
            if (bundle.containsKey("videoId")) {
                __videoId = bundle.getString("videoId")
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"videoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoId\" is missing and does not have an android:defaultValue")
            }
            val __skipToMillisecond : Long
            // A missing key falls back to 0L, the same default the constructor uses.
            if (bundle.containsKey("skipToMillisecond")) {
                __skipToMillisecond = bundle.getLong("skipToMillisecond")
            } else {
                __skipToMillisecond = 0L
            }
            val __hlsUrl : String?
            if (bundle.containsKey("hlsUrl")) {
                __hlsUrl = bundle.getString("hlsUrl")
            } else {
                __hlsUrl = null
            }
            return VideoFragmentArgs(__videoId, __skipToMillisecond, __hlsUrl)
        }
    }
}
