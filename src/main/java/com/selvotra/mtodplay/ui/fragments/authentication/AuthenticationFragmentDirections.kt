/*
 * Builds the NavDirections for each navigation action that leaves the authentication screen, each
 * keyed by an action ID from R. Three actions carry no arguments and use ActionOnlyNavDirections.
 * The login action wraps an optional email and a focus flag in a private data class, whose
 * getArguments packs them into a Bundle for the navigation controller.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.selvotra.mtodplay.R

/**
 * The private constructor means the class is only used through its companion functions.
 */
class AuthenticationFragmentDirections private constructor() {
    companion object {
        fun actionAuthenticationFragmentToMainFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_authenticationFragment_to_mainFragment)
        
        fun actionAuthenticationFragmentToSubscriptionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_authenticationFragment_to_subscriptionFragment)
        
        fun actionAuthenticationFragmentToCreateEmailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_authenticationFragment_to_createEmailFragment)
        
        fun actionAuthenticationFragmentToLogInFragment(
            email: String? = null,
            focusOnPassword: Boolean = false
        ): NavDirections = ActionAuthenticationFragmentToLogInFragment(email, focusOnPassword)
    }

    private data class ActionAuthenticationFragmentToLogInFragment(
        val email: String? = null,
        val focusOnPassword: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_authenticationFragment_to_logInFragment
        @SuppressWarnings("CheckResult")
        override fun getArguments(): Bundle {
            val __outBundle = Bundle()
            __outBundle.putString("email", this.email)
            // focusOnPassword is always written, so the destination receives false when the caller
            // leaves it out.
            __outBundle.putBoolean("focusOnPassword", this.focusOnPassword)
            return __outBundle
        }
    }
}
