/*
 * Binds a second reference to UserViewModel.notificationEnabled: get and set work on the
 * receiver's LiveData field, while its name, owner and signature match those of
 * UserViewModelNotificationEnabledRef, so both describe the same property.
 */
package com.selvotra.mtodplay.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.notificationEnabled
internal class UserViewModelNotificationEnabledSetRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).notificationEnabled

    override val name: String
        get() = "notificationEnabled"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * The cast runs before the assignment, so a null or non-MutableLiveData value throws and
     * leaves notificationEnabled unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as UserViewModel).notificationEnabled =
            (value as MutableLiveData<Boolean>)
    }

    override fun getSignature() = "getNotificationEnabled()Landroidx/lifecycle/MutableLiveData;"
}
