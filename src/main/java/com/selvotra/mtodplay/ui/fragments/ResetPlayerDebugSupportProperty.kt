/*
 * Wraps VideoFragment.videoDebugSupport as a KMutableProperty0 bound to one fragment, with reads
 * and writes going straight to that fragment's field.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.video.VideoDebugSupport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.videoDebugSupport.
internal class ResetPlayerDebugSupportProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "videoDebugSupport"

    override fun getSignature(): String = "getVideoDebugSupport()Lcom/selvotra/mtodplay/ui/video/VideoDebugSupport;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).videoDebugSupport

    /**
     * Null or anything but a VideoDebugSupport throws at the cast, leaving the field unchanged.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).videoDebugSupport = value as VideoDebugSupport
    }
}
