/*
 * Lets callers treat one fragment's player field as a mutable property object, with get and set
 * forwarding to VideoFragment.player on that fragment.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.player.
internal class IsMutedPlayerProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "player"

    override fun getSignature(): String = "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).player

    /**
     * Casting to SimpleExoPlayer throws on null or another type, so this cannot clear the field.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).player = value as SimpleExoPlayer
    }
}
