/*
 * Binds UserViewModel.canShowMessageCenter to one model instance as a mutable property reference
 * that reads and reassigns the LiveData field through the receiver, with the name, owning class
 * and getter signature available for reflection.
 */
package com.selvotra.mtodplay.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.canShowMessageCenter
internal class UserViewModelCanShowMessageCenterRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).canShowMessageCenter

    override val name: String
        get() = "canShowMessageCenter"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * Throws on null or on anything that is not a MutableLiveData before the field changes; the
     * Boolean element type is erased and left unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as UserViewModel).canShowMessageCenter = (value as MutableLiveData<Boolean>)
    }

    override fun getSignature() = "getCanShowMessageCenter()Landroidx/lifecycle/MutableLiveData;"
}
