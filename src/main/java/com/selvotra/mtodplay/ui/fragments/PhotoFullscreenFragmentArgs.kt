/*
 * Holds the fullscreen photo screen's arguments and converts them to and from a Bundle under the
 * keys "article" and "position". How the article is stored depends on whether Article implements
 * Parcelable or Serializable, which is checked at run time. fromBundle rejects a missing or null
 * article, while a missing position becomes 0.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import java.io.Serializable

data class PhotoFullscreenFragmentArgs(
  val article: Article,
  val position: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
      result.putParcelable("article", this.article as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
      result.putSerializable("article", this.article as Serializable)
    } else {
      throw UnsupportedOperationException(Article::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("position", this.position)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoFullscreenFragmentArgs {
      // Setting this class's loader lets the Bundle rebuild the app's own Article class when it is
      // read.
      bundle.classLoader = PhotoFullscreenFragmentArgs::class.java.classLoader
      val __article : Article?
      if (bundle.containsKey("article")) {
        if (Parcelable::class.java.isAssignableFrom(Article::class.java) ||
            Serializable::class.java.isAssignableFrom(Article::class.java)) {
          // Bundle.get works for both storage forms, so a single cast covers either one.
          __article = bundle.get("article") as Article?
        } else {
          throw UnsupportedOperationException(Article::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__article == null) {
          throw IllegalArgumentException("Argument \"article\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"article\" is missing and does not have an android:defaultValue")
      }
      val __position : Int
      // A missing position gives 0, the same as the constructor default.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        __position = 0
      }
      return PhotoFullscreenFragmentArgs(__article, __position)
    }
  }
}
