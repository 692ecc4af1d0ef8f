/*
 * Exposes VideoFragment.localSeedVideo, a ProgressiveMediaSource, as a mutable property object for
 * one fragment, forwarding reads and writes to that fragment's field.
 */
package com.selvotra.mtodplay.ui.fragments

import com.google.android.exoplayer2.source.ProgressiveMediaSource
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.localSeedVideo.
internal class SoftSetAspectRatioLocalSeedVideoProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "localSeedVideo"

    override fun getSignature(): String = "getLocalSeedVideo()Lcom/google/android/exoplayer2/source/ProgressiveMediaSource;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).localSeedVideo

    /**
     * Only a non-null ProgressiveMediaSource passes the cast, and other values throw before the
     * field changes.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).localSeedVideo = value as ProgressiveMediaSource
    }
}
