/*
 * Wraps the continueWatchingSupport property of one HorizontalPlaylistAdapter instance as a bound,
 * no-argument mutable property reference, so callers holding only the reference can read and
 * replace that adapter's value.
 */
package com.selvotra.mtodplay.ui.adapters

import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ContinueWatchingSupportReference(
    receiver: HorizontalPlaylistAdapter
) : MutablePropertyReference0(receiver) {
    public override fun get(): Any? {
        return (receiver as HorizontalPlaylistAdapter).continueWatchingSupport
    }

    /**
     * The nullable cast lets set(null) clear the property, while a value of any other type throws
     * ClassCastException.
     */
    public override fun set(value: Any?) {
        (receiver as HorizontalPlaylistAdapter).continueWatchingSupport =
            value as ContinueWatchingSupport?
    }

    public override val name: String get() {
        return "continueWatchingSupport"
    }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(HorizontalPlaylistAdapter::class.java)
    }

    /**
     * Describes the getter as a JVM method descriptor: no parameters, returning
     * ContinueWatchingSupport.
     */
    public override fun getSignature(): String {
        return ("getContinueWatchingSupport()"
                + "Lcom/selvotra/mtodplay/ui/video/continue_watching/ContinueWatchingSupport;")
    }
}
