/*
 * Exposes VideoFragment.continueWatchingSupport as a mutable property object for one fragment. Get
 * and set forward to that fragment's field each time they are called, and no value is cached here.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.continueWatchingSupport.
internal class RestartAnalyticsContinueWatchingProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "continueWatchingSupport"

    override fun getSignature(): String = "getContinueWatchingSupport()Lcom/selvotra/mtodplay/ui/video/continue_watching/ContinueWatchingSupport;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).continueWatchingSupport

    /**
     * Setting null or anything but a ContinueWatchingSupport throws at the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).continueWatchingSupport = value as ContinueWatchingSupport
    }
}
