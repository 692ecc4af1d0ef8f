/*
 * Carries the show chooser screen's two navigation arguments between an Android Bundle and a typed
 * data class. toBundle writes the collection under the key "collection" and the flag under
 * "trustEmbeddedBookmarkState". fromBundle reads the same keys back, so the key strings must stay
 * identical on both sides. A missing key falls back to null or false, which are the constructor
 * defaults.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ShowChooserFragmentArgs(
  val collection: SonicCollection? = null,
  val trustEmbeddedBookmarkState: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a SonicCollection that implements both interfaces is stored
    // as Parcelable. If it implements neither, nothing is written under "collection".
    if (Parcelable::class.java.isAssignableFrom(SonicCollection::class.java)) {
      result.putParcelable("collection", this.collection as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SonicCollection::class.java)) {
      result.putSerializable("collection", this.collection as Serializable?)
    }
    result.putBoolean("trustEmbeddedBookmarkState", this.trustEmbeddedBookmarkState)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShowChooserFragmentArgs {
      // The bundle gets this class's loader before any read so it can rebuild the app's own
      // SonicCollection class.
      bundle.classLoader = ShowChooserFragmentArgs::class.java.classLoader
      val __collection : SonicCollection?
      if (bundle.containsKey("collection")) {
        // The exception is thrown only when the key exists but the type is neither Parcelable nor
        // Serializable. An absent key still yields null.
        if (Parcelable::class.java.isAssignableFrom(SonicCollection::class.java) ||
            Serializable::class.java.isAssignableFrom(SonicCollection::class.java)) {
          __collection = bundle.get("collection") as SonicCollection?
        } else {
          throw UnsupportedOperationException(SonicCollection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __collection = null
      }
      val __trustEmbeddedBookmarkState : Boolean
      // With no key, getBoolean would also return false, but the explicit branch keeps the default
      // matching the constructor's false.
      if (bundle.containsKey("trustEmbeddedBookmarkState")) {
        __trustEmbeddedBookmarkState = bundle.getBoolean("trustEmbeddedBookmarkState")
      } else {
        __trustEmbeddedBookmarkState = false
      }
      return ShowChooserFragmentArgs(__collection, __trustEmbeddedBookmarkState)
    }
  }
}
