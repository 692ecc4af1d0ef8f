/*
 * A KMutableProperty0 for VideoFragment.player on the fragment given at construction, forwarding
 * every read and write to that field.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.player.
internal class RestartAnalyticsPlayerProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "player"

    /**
     * Descriptor of the player getter, consistent with the name "player" and the owner
     * VideoFragment.
     */
    override fun getSignature(): String = "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).player

    override fun set(value: Any?) {
        (this.receiver as VideoFragment).player = value as SimpleExoPlayer
    }
}
