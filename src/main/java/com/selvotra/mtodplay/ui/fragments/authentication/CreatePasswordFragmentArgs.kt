/*
 * Carries the create-password screen's navigation arguments through a Bundle. toBundle writes each
 * field under a fixed string key, and fromBundle reads the same keys back, so the two key sets
 * must stay in step. Email, both GDPR flags and the country code are required on read. The two
 * campaign ids are optional.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePasswordFragmentArgs(
  val email: String,
  val isGdprCountry: Boolean,
  val gdprOptIn: Boolean,
  val userCountryCode: String,
  val campaignConfigId: String? = null,
  val campaignId: String? = null
) : NavArgs {
  /**
   * Null campaign ids are still written, so their keys exist and fromBundle reads them back as
   * null.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putBoolean("is_gdpr_country", this.isGdprCountry)
    result.putBoolean("gdpr_opt_in", this.gdprOptIn)
    result.putString("user_country_code", this.userCountryCode)
    result.putString("campaignConfigId", this.campaignConfigId)
    result.putString("campaignId", this.campaignId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreatePasswordFragmentArgs {
      // Set first so any values unparcelled from the bundle resolve with this class's loader.
      bundle.classLoader = CreatePasswordFragmentArgs::class.java.classLoader
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        // A present key holding null is rejected just like a missing key, because email is
        // non-null.
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __isGdprCountry : Boolean
      if (bundle.containsKey("is_gdpr_country")) {
        // The containsKey check matters: without it, getBoolean would quietly return false for a
        // missing key instead of throwing.
        __isGdprCountry = bundle.getBoolean("is_gdpr_country")
      } else {
        throw IllegalArgumentException("Required argument \"is_gdpr_country\" is missing and does not have an android:defaultValue")
      }
      val __gdprOptIn : Boolean
      if (bundle.containsKey("gdpr_opt_in")) {
        __gdprOptIn = bundle.getBoolean("gdpr_opt_in")
      } else {
        throw IllegalArgumentException("Required argument \"gdpr_opt_in\" is missing and does not have an android:defaultValue")
      }
      val __userCountryCode : String?
      if (bundle.containsKey("user_country_code")) {
        __userCountryCode = bundle.getString("user_country_code")
        if (__userCountryCode == null) {
          throw IllegalArgumentException("Argument \"user_country_code\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"user_country_code\" is missing and does not have an android:defaultValue")
      }
      val __campaignConfigId : String?
      __campaignConfigId = if (bundle.containsKey("campaignConfigId")) {
        bundle.getString("campaignConfigId")
      } else {
        null
      }
      val __campaignId : String?
      __campaignId = if (bundle.containsKey("campaignId")) {
        bundle.getString("campaignId")
      } else {
        null
      }
      // Example: a bundle without campaign keys gives campaignConfigId = null and campaignId =
      // null.
      return CreatePasswordFragmentArgs(__email, __isGdprCountry, __gdprOptIn, __userCountryCode,
          __campaignConfigId, __campaignId)
    }
  }
}
