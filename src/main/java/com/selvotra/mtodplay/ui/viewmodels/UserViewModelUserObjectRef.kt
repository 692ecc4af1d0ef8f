/*
 * Turns UserViewModel.userObject into a bound, settable property reference: the receiver passed at
 * construction is the model whose field get reads and set replaces, and reflection sees the name,
 * owner and getter signature.
 */
package com.selvotra.mtodplay.ui.viewmodels

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.userObject
internal class UserViewModelUserObjectRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).userObject

    override val name: String
        get() = "userObject"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * uncheckedCast checks nothing, so callers must supply a value of the declared type of
     * userObject.
     */
    override fun set(value: Any?) {
        (receiver as UserViewModel).userObject = uncheckedCast(value)
    }

    override fun getSignature() = "getUserObject()Landroidx/lifecycle/MutableLiveData;"

    // The target type is taken from the assigned property
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
