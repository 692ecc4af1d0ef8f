/*
 * Property object for VideoFragment.shareIntent bound to one fragment: reading returns that
 * fragment's current Intent and writing replaces it.
 */
package com.selvotra.mtodplay.ui.fragments

import android.content.Intent
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to VideoFragment.shareIntent.
internal class ShareIntentProperty(
    fragment: VideoFragment
) : MutablePropertyReference0(fragment) {
    override val name: String get() = "shareIntent"

    override fun getSignature(): String = "getShareIntent()Landroid/content/Intent;"

    override fun getOwner(): KDeclarationContainer = VideoFragment::class

    override fun get(): Any? = (this.receiver as VideoFragment).shareIntent

    /**
     * The cast rejects null and non-Intent values by throwing.
     */
    override fun set(value: Any?) {
        (this.receiver as VideoFragment).shareIntent = value as Intent
    }
}
