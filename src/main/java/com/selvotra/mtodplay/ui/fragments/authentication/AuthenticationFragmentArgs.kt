/*
 * Converts between a Bundle and a typed holder for two optional navigation arguments, a show ID
 * and a video ID. toBundle always writes both keys, even when a value is null, and fromBundle
 * reads them back, so a round trip gives an equal object.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle

import androidx.navigation.NavArgs

data class AuthenticationFragmentArgs(
    val showId: String? = null,
    val videoId: String? = null
) : NavArgs {
    @SuppressWarnings("CheckResult")
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("showId", this.showId)
        __outBundle.putString("videoId", this.videoId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): AuthenticationFragmentArgs {
            __bundle.setClassLoader(AuthenticationFragmentArgs::class.java.getClassLoader())
            val __value_showId : String?
            if (__bundle.containsKey("showId")) {
                __value_showId = __bundle.getString("showId")
            } else {
                __value_showId = null
            }
            val __value_videoId : String?
            if (__bundle.containsKey("videoId")) {
                __value_videoId = __bundle.getString("videoId")
            } else {
                __value_videoId = null
            }
            return AuthenticationFragmentArgs(showId = __value_showId, videoId = __value_videoId)
        }
    }
}
