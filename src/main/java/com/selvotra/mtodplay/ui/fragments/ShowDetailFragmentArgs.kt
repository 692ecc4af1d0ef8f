/*
 * Carries the show detail screen's arguments through navigation as a Bundle. toBundle writes
 * showId, the optional show and the bookmark flag under fixed string keys, and fromBundle reads
 * them back under the same keys, so the two must change together. Decoding fails at once when
 * showId is missing or null. An absent show or flag falls back to null or false, the same as the
 * constructor defaults.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import java.io.Serializable

data class ShowDetailFragmentArgs(
  public val showId: String,
  public val show: SonicShow? = null,
  public val trustEmbeddedBookmarkState: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("showId", this.showId)
    // The show is stored as a Parcelable when SonicShow implements it, otherwise as a
    // Serializable; if it implements neither, the key is not written at all. A null show is still
    // written under the key.
    if (Parcelable::class.java.isAssignableFrom(SonicShow::class.java)) {
      result.putParcelable("show", this.show as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SonicShow::class.java)) {
      result.putSerializable("show", this.show as Serializable?)
    }
    result.putBoolean("trustEmbeddedBookmarkState", this.trustEmbeddedBookmarkState)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShowDetailFragmentArgs {
      // The class loader is set before reading so that a parcelled SonicShow can be unmarshalled.
      bundle.setClassLoader(ShowDetailFragmentArgs::class.java.classLoader)
      val __showId : String?
      if (bundle.containsKey("showId")) {
        __showId = bundle.getString("showId")
        if (__showId == null) {
          throw IllegalArgumentException("Argument \"showId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue")
      }
      val __show : SonicShow?
      if (bundle.containsKey("show")) {
        if (Parcelable::class.java.isAssignableFrom(SonicShow::class.java) ||
            Serializable::class.java.isAssignableFrom(SonicShow::class.java)) {
          // A present key holding null yields a null show rather than an error.
          __show = bundle.get("show") as SonicShow?
        } else {
          throw UnsupportedOperationException(SonicShow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __show = null
      }
      val __trustEmbeddedBookmarkState : Boolean
      // An absent flag reads as false, so a Bundle from toBundle and one built without the key
      // decode alike.
      if (bundle.containsKey("trustEmbeddedBookmarkState")) {
        __trustEmbeddedBookmarkState = bundle.getBoolean("trustEmbeddedBookmarkState")
      } else {
        __trustEmbeddedBookmarkState = false
      }
      return ShowDetailFragmentArgs(__showId, __show, __trustEmbeddedBookmarkState)
    }
  }
}
