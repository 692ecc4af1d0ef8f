/*
 * Lets code treat UserViewModel.countryCode as a reassignable property reference bound to one
 * model: get returns the current LiveData, set replaces it, and the owner and signature tie the
 * reference to UserViewModel's getCountryCode accessor.
 */
package com.selvotra.mtodplay.ui.viewmodels

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.countryCode
internal class UserViewModelCountryCodeRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel)
            .countryCode

    override val name: String
        get() = "countryCode"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * uncheckedCast performs no check of its own, so the caller must pass a value of countryCode's
     * declared type.
     */
    override fun set(value: Any?) {
        (receiver as UserViewModel)
            .countryCode = uncheckedCast(value)
    }

    override fun getSignature() = "getCountryCode()Landroidx/lifecycle/MutableLiveData;"

    // The target type is taken from the assigned property
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
