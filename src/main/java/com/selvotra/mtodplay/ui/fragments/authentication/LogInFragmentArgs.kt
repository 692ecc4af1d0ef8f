/*
 * Holds the login screen's four navigation arguments and moves them to and from a Bundle, using
 * keys that match the property names. toBundle writes every field, including nulls. fromBundle
 * reads each key only if it is present, so a missing key gets the same default as the constructor:
 * null, or false for focusOnPassword.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class LogInFragmentArgs(
    val email: String? = null,
    val focusOnPassword: Boolean = false,
    val campaignConfigId: String? = null,
    val campaignId: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("email", this.email)
        __outBundle.putBoolean("focusOnPassword", this.focusOnPassword)
        __outBundle.putString("campaignConfigId", this.campaignConfigId)
        __outBundle.putString("campaignId", this.campaignId)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): LogInFragmentArgs {
            __bundle.classLoader = LogInFragmentArgs::class.java.classLoader
            val __email : String?
            if (__bundle.containsKey("email")) {
                // A key that is present but holds null gives null, the same result as an absent
                // key.
                __email = __bundle.getString("email")
            } else {
                __email = null
            }
            val __focusOnPassword : Boolean
            if (__bundle.containsKey("focusOnPassword")) {
                // getBoolean is only reached when the key exists, so an absent flag means focus
                // goes to the email field.
                __focusOnPassword = __bundle.getBoolean("focusOnPassword")
            } else {
                __focusOnPassword = false
            }
            val __campaignConfigId: String?
            if (__bundle.containsKey("campaignConfigId")) {
                __campaignConfigId = __bundle.getString("campaignConfigId")
            } else {
                __campaignConfigId = null
            }
            val __campaignId: String?
            if (__bundle.containsKey("campaignId")) {
                __campaignId = __bundle.getString("campaignId")
            } else {
                __campaignId = null
            }

            // For example, a bundle holding only "email" gives LogInFragmentArgs(email, false,
            // null, null).
            return LogInFragmentArgs(__email, __focusOnPassword, __campaignConfigId, __campaignId)
        }
    }

}
