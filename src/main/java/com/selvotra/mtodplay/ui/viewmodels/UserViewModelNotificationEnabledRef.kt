/*
 * Presents UserViewModel.notificationEnabled as a mutable property reference bound to a single
 * model, so reflection-based callers can fetch or swap its MutableLiveData and learn the
 * property's name, owning class and JVM getter.
 */
package com.selvotra.mtodplay.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.notificationEnabled
internal class UserViewModelNotificationEnabledRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).notificationEnabled

    override val name: String
        get() = "notificationEnabled"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * A null value, or any object other than a MutableLiveData, makes the cast throw before the
     * field changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as UserViewModel)
            .notificationEnabled = (value as MutableLiveData<Boolean>)
    }

    override fun getSignature() = "getNotificationEnabled()Landroidx/lifecycle/MutableLiveData;"
}
