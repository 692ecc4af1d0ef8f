/*
 * Wraps VideoFragment.mediaSession in a property object bound to one fragment, so the session
 * field can be read or replaced through it.
 */
package com.selvotra.mtodplay.ui.fragments

import android.support.v4.media.session.MediaSessionCompat
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.mediaSession.
internal class StopPlaybackMediaSessionProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "mediaSession"

    override fun getSignature(): String = "getMediaSession()Landroid/support/v4/media/session/MediaSessionCompat;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).mediaSession

    /**
     * The cast to MediaSessionCompat throws on null or another type.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).mediaSession = value as MediaSessionCompat
    }
}
