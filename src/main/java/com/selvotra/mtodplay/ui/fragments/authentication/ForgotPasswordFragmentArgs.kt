/*
 * Carries the forgot-password screen's two optional navigation arguments and converts them to and
 * from a Bundle under the keys "email" and "actionBarTitle". A key that is absent from the bundle
 * turns into null, as does a parameter left at its default.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
        val email: String? = null,
        val actionBarTitle : String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("email", this.email)
        __result.putString("actionBarTitle", this.actionBarTitle)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.setClassLoader(ForgotPasswordFragmentArgs::class.java.classLoader)
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                __email = null
            }
            val __actionBarTitle : String?
            if (bundle.containsKey("actionBarTitle")) {
                __actionBarTitle = bundle.getString("actionBarTitle")
            } else {
                __actionBarTitle = null
            }
            return ForgotPasswordFragmentArgs(__email, __actionBarTitle)
        }
    }
}
