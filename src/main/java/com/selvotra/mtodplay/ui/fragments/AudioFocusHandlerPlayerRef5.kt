/*
 * Bound, mutable property reference to VideoFragment's player; reads and writes go straight
 * through to the fragment passed in.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class AudioFocusHandlerPlayerRef5(fragment: VideoFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as VideoFragment).player
    }

    /**
     * The value must be a non-null SimpleExoPlayer, or the cast throws, so this reference cannot
     * reset the player to null.
     */
    override fun set(value: Any?) {
        (receiver as VideoFragment).player = value as SimpleExoPlayer
    }

    override val name: String
        get() = "player"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(VideoFragment::class.java)
    }

    /**
     * Supplies the getter's JVM descriptor, through which reflection ties this reference to the
     * fragment's player accessor.
     */
    override fun getSignature(): String {
        return "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"
    }
}
