/*
 * Property object over VideoFragment.player for one fragment: get returns the field as it is now
 * and set replaces it.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.player.
internal class ResetPlayerProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "player"

    override fun getSignature(): String = "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).player

    /**
     * Only a non-null SimpleExoPlayer passes the cast, and anything else throws.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).player = value as SimpleExoPlayer
    }
}
