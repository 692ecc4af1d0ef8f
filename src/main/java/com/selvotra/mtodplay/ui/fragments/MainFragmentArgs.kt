/*
 * MainFragmentArgs holds the main screen's four navigation arguments and converts them to and from
 * a Bundle under fixed string keys. toBundle always writes all four keys, nulls and -1 included,
 * and fromBundle reads each key back, using the same default as the constructor whenever a key is
 * absent, so a round trip yields an equal object.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
  val genre: String? = null,
  val activeFragmentId: Int = -1,
  val campaignConfigId: String? = null,
  val promoConfigId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("genre", this.genre)
    // The key is active_fragment_id, not the property name; fromBundle must read the same key.
    result.putInt("active_fragment_id", this.activeFragmentId)
    result.putString("campaignConfigId", this.campaignConfigId)
    result.putString("promoConfigId", this.promoConfigId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainFragmentArgs {
      // Points the bundle at this class's loader before any get call.
      bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
      val __genre : String?
      if (bundle.containsKey("genre")) {
        // A key stored with a null value also yields null, the same as a missing key.
        __genre = bundle.getString("genre")
      } else {
        __genre = null
      }
      val __activeFragmentId : Int
      // containsKey is needed because getInt returns 0 for a missing key, not the -1 default.
      if (bundle.containsKey("active_fragment_id")) {
        __activeFragmentId = bundle.getInt("active_fragment_id")
      } else {
        __activeFragmentId = -1
      }
      val __campaignConfigId : String?
      if (bundle.containsKey("campaignConfigId")) {
        __campaignConfigId = bundle.getString("campaignConfigId")
      } else {
        __campaignConfigId = null
      }
      val __promoConfigId : String?
      if (bundle.containsKey("promoConfigId")) {
        __promoConfigId = bundle.getString("promoConfigId")
      } else {
        __promoConfigId = null
      }
      return MainFragmentArgs(__genre, __activeFragmentId, __campaignConfigId, __promoConfigId)
    }
  }
}
