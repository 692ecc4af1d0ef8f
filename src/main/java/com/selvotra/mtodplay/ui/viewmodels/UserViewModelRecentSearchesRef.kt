/*
 * Makes UserViewModel.recentSearches usable as a property reference bound to one model instance;
 * reads and writes go through the stored receiver, and the name, owner and getter signature let
 * reflection identify the target.
 */
package com.selvotra.mtodplay.ui.viewmodels

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound reference to UserViewModel.recentSearches
internal class UserViewModelRecentSearchesRef(model: UserViewModel) : MutablePropertyReference0(model) {
    override fun get() = (receiver as UserViewModel).recentSearches

    override val name: String
        get() = "recentSearches"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UserViewModel::class.java)

    /**
     * Because uncheckedCast checks nothing, the value must already have the declared type of
     * recentSearches.
     */
    override fun set(value: Any?) {
        (receiver as UserViewModel).recentSearches = uncheckedCast(value)
    }

    override fun getSignature() = "getRecentSearches()Landroidx/lifecycle/MutableLiveData;"

    // The target type is taken from the assigned property
    @Suppress("UNCHECKED_CAST")
    private fun <T> uncheckedCast(value: Any?): T = value as T
}
