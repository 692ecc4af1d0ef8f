/*
 * Exposes VideoFragment's bookmarkButtonDriver as a bound, mutable property reference, so callers
 * can read or replace the fragment's driver through this object.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class BookmarkButtonDriverRef(fragment: VideoFragment) :
    MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as VideoFragment).bookmarkButtonDriver
    }

    /**
     * Unlike the player references, the cast here is nullable, so null is accepted and clears the
     * driver; any other non-driver type still throws.
     */
    override fun set(value: Any?) {
        (receiver as VideoFragment).bookmarkButtonDriver = value as BookmarkButtonDriver?
    }

    override val name: String
        get() = "bookmarkButtonDriver"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(VideoFragment::class.java)
    }

    /**
     * JVM descriptor of the driver's getter, matching this reference to the fragment accessor
     * under reflection.
     */
    override fun getSignature(): String {
        return "getBookmarkButtonDriver()Lcom/selvotra/mtodplay/bookmarks/BookmarkButtonDriver;"
    }
}
