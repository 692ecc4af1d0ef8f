/*
 * Binds UserViewModel.userIp to a single model as a mutable property reference, getting and
 * replacing its value through the receiver and reporting the name, owning class and getter
 * signature for reflection.
 */
package com.selvotra.mtodplay.ui.viewmodels

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.userIp
internal class UserViewModelUserIpRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).userIp

    override val name: String
        get() = "userIp"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * set does no type check of its own, so the value must match the declared type of userIp.
     */
    override fun set(value: Any?) {
        (receiver as UserViewModel).userIp = uncheckedCast(value)
    }

    override fun getSignature() = "getUserIp()Landroidx/lifecycle/MutableLiveData;"

    // The target type is taken from the assigned property
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
