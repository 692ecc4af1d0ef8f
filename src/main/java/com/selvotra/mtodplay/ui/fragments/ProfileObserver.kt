package com.selvotra.mtodplay.ui.fragments

import androidx.lifecycle.Observer
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

/**
 * The refreshed profile asked for on start: handed to the entitlement check.
 */
internal class ProfileObserver(val onStartObserver: OnStartObserver) : Observer<SonicUser?> {
    private val userProfileObserver = UserProfileObserver(onStartObserver.fragment)

    override fun onChanged(user: SonicUser?) {
        userProfileObserver.onChanged(user)
    }
}
