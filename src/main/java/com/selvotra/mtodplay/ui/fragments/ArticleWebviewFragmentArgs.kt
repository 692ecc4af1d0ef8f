/*
 * Carries the article fragment's single required slug argument to and from a Bundle under the key
 * "slug".
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleWebviewFragmentArgs(
  val slug: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("slug", this.slug)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleWebviewFragmentArgs {
            // Setting the class loader before reading lets the bundle unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(ArticleWebviewFragmentArgs::class.java.classLoader)
            val __slug : String?
            if (bundle.containsKey("slug")) {
                __slug = bundle.getString("slug")
                if (__slug == null) {
                    throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            return ArticleWebviewFragmentArgs(__slug)
        }
    }
}
