/*
 * Packs this screen's one required argument, an Article, into a Bundle under the key "article" and
 * reads it back out. toBundle and fromBundle must use the same key and accept the same types for a
 * round trip to work.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import java.io.Serializable

data class PhotoGalleryFragmentArgs(
  val article: Article
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable, so a type that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Article::class.java)) {
      result.putParcelable("article", this.article as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Article::class.java)) {
      result.putSerializable("article", this.article as Serializable)
    } else {
      throw UnsupportedOperationException("${Article::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }


  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoGalleryFragmentArgs {
      // Setting the class loader lets the bundle rebuild Article objects from this app's classes
      // when reading them.
      bundle.classLoader = PhotoGalleryFragmentArgs::class.java.classLoader
      val __article : Article?
      if (bundle.containsKey("article")) {
        if (Parcelable::class.java.isAssignableFrom(Article::class.java) ||
            Serializable::class.java.isAssignableFrom(Article::class.java)) {
          // The stored value is cast straight to Article, whichever of the two ways it was
          // written.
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
      return PhotoGalleryFragmentArgs(__article)
    }
  }
}
