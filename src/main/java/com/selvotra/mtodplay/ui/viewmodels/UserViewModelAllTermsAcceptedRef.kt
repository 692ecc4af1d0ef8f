/*
 * Wraps UserViewModel.allTermsAccepted in a reference bound to one model, so reflective callers
 * can read and replace that LiveData: get and set go through the stored receiver, and name, owner
 * and signature describe the property.
 */
package com.selvotra.mtodplay.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.allTermsAccepted
internal class UserViewModelAllTermsAcceptedRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).allTermsAccepted

    override val name: String
        get() = "allTermsAccepted"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * A null value, or one that is not a MutableLiveData, makes the cast throw; the Boolean type
     * argument is erased and not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as UserViewModel).allTermsAccepted = (value as MutableLiveData<Boolean>)
    }

    override fun getSignature() = "getAllTermsAccepted()Landroidx/lifecycle/MutableLiveData;"
}
