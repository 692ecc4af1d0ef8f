/*
 * Exposes UserViewModel.userProfile as a property reference bound to one model, forwarding get and
 * set to that receiver and naming the property, its owning UserViewModel class and the
 * getUserProfile accessor for reflection.
 */
package com.selvotra.mtodplay.ui.viewmodels

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.userProfile
internal class UserViewModelUserProfileRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).userProfile

    override val name: String
        get() = "userProfile"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * The value goes through uncheckedCast without a check, so it must already be of the declared
     * type of userProfile.
     */
    override fun set(value: Any?) {
        (receiver as UserViewModel)
            .userProfile = uncheckedCast(value)
    }

    override fun getSignature() = "getUserProfile()Landroidx/lifecycle/MutableLiveData;"

    // The target type is taken from the assigned property
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
