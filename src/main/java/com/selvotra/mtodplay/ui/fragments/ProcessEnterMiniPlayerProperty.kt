/*
 * Gives a property object for VideoFragment.player bound to the fragment passed in, and each get
 * or set acts on that fragment's current field.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.SimpleExoPlayer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.player.
internal class ProcessEnterMiniPlayerProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "player"

    override fun getSignature(): String = "getPlayer()Lcom/google/android/exoplayer2/SimpleExoPlayer;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    /**
     * The receiver is the constructor's fragment, so the cast to VideoFragment always holds.
     */
    override fun get(): Any? = (this.receiver as VideoFragment).player

    override fun set(value: Any?) {
        (this.receiver as VideoFragment).player = value as SimpleExoPlayer
    }
}
