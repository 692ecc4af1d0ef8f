/*
 * Carries the settings screen's single navigation argument to and from a Bundle under the key
 * "enteredFromAlertCenter". toBundle and fromBundle use the same key, so values survive a round
 * trip.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SettingsFragmentArgs(
  public val enteredFromAlertCenter: Boolean = false,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("enteredFromAlertCenter", this.enteredFromAlertCenter)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      val __enteredFromAlertCenter : Boolean
      // An absent key gives false, the same as the constructor default, so an empty Bundle yields
      // SettingsFragmentArgs(false).
      if (bundle.containsKey("enteredFromAlertCenter")) {
        __enteredFromAlertCenter = bundle.getBoolean("enteredFromAlertCenter")
      } else {
        __enteredFromAlertCenter = false
      }
      return SettingsFragmentArgs(__enteredFromAlertCenter)
    }
  }
}
