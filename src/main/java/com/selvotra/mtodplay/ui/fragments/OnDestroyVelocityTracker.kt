/*
 * Bound, mutable property reference to one HomeFragment's velocityTracker. get and set read and
 * write that field on the given fragment, while name, owner and signature describe it to Kotlin
 * reflection as HomeFragment.velocityTracker.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.VelocityTracker
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyVelocityTracker(fragment: HomeFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? = (receiver as HomeFragment).velocityTracker
    override fun set(value: Any?) {
        (receiver as HomeFragment).velocityTracker = value as VelocityTracker?
    }
    override val name get() = "velocityTracker"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HomeFragment::class.java)
    override fun getSignature() = "getVelocityTracker()Landroid/view/VelocityTracker;"
}
