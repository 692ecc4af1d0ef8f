/*
 * Gives get and set access to the fragment's userViewModel property, reading and writing it
 * directly with no caching.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.viewmodels.UserViewModel

internal class UserViewModelAccessor(private val fragment: SubscriptionFragment) {

    fun get(): UserViewModel {
        return fragment.userViewModel
    }

    fun set(value: UserViewModel) {
        fragment.userViewModel = value
    }
}
