/*
 * Carries one optional alias navigation argument, converting between this data class and a Bundle
 * under the key "alias".
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class ShowCollectionFragmentArgs(
  val alias: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("alias", this.alias)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShowCollectionFragmentArgs {
      bundle.setClassLoader(ShowCollectionFragmentArgs::class.java.classLoader)
      // Both a missing key and a stored null give a null alias.
      val __alias : String?
      if (bundle.containsKey("alias")) {
        __alias = bundle.getString("alias")
      } else {
        __alias = null
      }
      return ShowCollectionFragmentArgs(__alias)
    }
  }
}
