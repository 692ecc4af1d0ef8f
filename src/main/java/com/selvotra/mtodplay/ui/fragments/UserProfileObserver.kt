/*
 * A non-null user profile is stored on the fragment and saved to shared preferences when a context
 * exists, then the entitlement check runs. A null user is only logged.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.save.SharedPrefsHandler
import timber.log.Timber

class UserProfileObserver(private val fragment: SubscriptionFragment) : Observer<SonicUser?> {
    override fun onChanged(user: SonicUser?) {

        if (user != null) {
            Timber.d("XYZ: user ${user.username} has packages ${user.packages}; products ${user.products}")
            // This is assigned before saving, since the save reads the fragment field.
            fragment.userProfile = user
            fragment.context?.let { theContext ->
                val sharedPrefHandler = SharedPrefsHandler(theContext)
                sharedPrefHandler.saveProfile(fragment.userProfile)
            }

            fragment.performEntitlementCheck(user)

        } else {
            Timber.e("XYZ: there's no user profile")
        }
    }
}
