/*
 * Holds the live screen's two navigation arguments and converts them to and from a Bundle under
 * the keys "collection" and "trustEmbeddedBookmarkState". When fromBundle finds a key missing, it
 * uses the constructor defaults, null and false.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import java.io.Serializable

data class LiveFragmentArgs(
  val collection: SonicCollection? = null,
  val trustEmbeddedBookmarkState: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The collection is written as Parcelable if its class implements that interface, otherwise as
    // Serializable; if it implements neither, the key is left out and fromBundle reads the
    // collection back as null.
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
    fun fromBundle(bundle: Bundle): LiveFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own SonicCollection class
      // when the value is read.
      bundle.classLoader = LiveFragmentArgs::class.java.classLoader
      val __collection : SonicCollection?
      if (bundle.containsKey("collection")) {
        if (Parcelable::class.java.isAssignableFrom(SonicCollection::class.java) ||
            Serializable::class.java.isAssignableFrom(SonicCollection::class.java)) {
          // A key that is present but holds null yields a null collection.
          __collection = bundle.get("collection") as SonicCollection?
        } else {
          // Reached only when the key exists but the class implements neither interface.
          throw UnsupportedOperationException(SonicCollection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __collection = null
      }
      val __trustEmbeddedBookmarkState : Boolean
      if (bundle.containsKey("trustEmbeddedBookmarkState")) {
        __trustEmbeddedBookmarkState = bundle.getBoolean("trustEmbeddedBookmarkState")
      } else {
        __trustEmbeddedBookmarkState = false
      }
      return LiveFragmentArgs(__collection, __trustEmbeddedBookmarkState)
    }
  }
}
