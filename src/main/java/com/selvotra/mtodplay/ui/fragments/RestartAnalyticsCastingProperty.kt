/*
 * Binds VideoFragment.castingSupport into a KMutableProperty0 for a single fragment, letting code
 * pass the field around as an object and read or write it later.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.video.casting.CastingSupport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.castingSupport.
internal class RestartAnalyticsCastingProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "castingSupport"

    override fun getSignature(): String = "getCastingSupport()Lcom/selvotra/mtodplay/ui/video/casting/CastingSupport;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).castingSupport

    /**
     * Null or a wrong type makes the cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).castingSupport = value as CastingSupport
    }
}
