/*
 * Wraps VideoFragment.castingSupport in a KMutableProperty0 tied to one fragment, so reads and
 * writes through it act on that fragment's live field.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.video.casting.CastingSupport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.castingSupport.
internal class CastingSupportProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "castingSupport"

    override fun getSignature(): String = "getCastingSupport()Lcom/selvotra/mtodplay/ui/video/casting/CastingSupport;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).castingSupport

    /**
     * A null or non-CastingSupport value fails the cast and throws before the field is touched.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).castingSupport = value as CastingSupport
    }
}
