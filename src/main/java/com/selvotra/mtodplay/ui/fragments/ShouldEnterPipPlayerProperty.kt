/*
 * Wraps the player field of one VideoFragment as a KMutableProperty0, so get and set act directly
 * on that fragment's SimpleExoPlayer.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.player.
internal class ShouldEnterPipPlayerProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "player"

    override fun getSignature(): String = "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    /**
     * The result is typed Any?, so it must be cast back to SimpleExoPlayer before player methods
     * can be called on it.
     */
    override fun get(): Any? = (this.receiver as VideoFragment).player

    override fun set(value: Any?) {
        (this.receiver as VideoFragment).player = value as SimpleExoPlayer
    }
}
