/*
 * Builds the navigation actions that leave the create-password screen. Each companion factory
 * returns a NavDirections, an action id plus an argument Bundle that a NavController uses to reach
 * another destination. Three factories wrap private data classes for this screen's own actions.
 * The others delegate unchanged to MainNavigationGraphDirections for actions shared across the
 * graph. Values pass from factory parameters into data-class fields and then into getArguments
 * under fixed string keys, and no state is kept between calls.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor leaves the companion factories as the only way to use this type.
 */
public class CreatePasswordFragmentDirections private constructor() {
  public companion object {
    /**
     * Email and country code are required, while the campaign ids default to null. A call with
     * only the four required values still yields a Bundle holding both campaign keys, mapped to
     * null.
     */
    public fun actionReloadCreatePasswordFragment(
      email: String,
      isGdprCountry: Boolean,
      gdprOptIn: Boolean,
      userCountryCode: String,
      campaignConfigId: String? = null,
      campaignId: String? = null,
    ): NavDirections = ActionReloadCreatePasswordFragment(email, isGdprCountry, gdprOptIn,
        userCountryCode, campaignConfigId, campaignId)

    /**
     * Same parameters and defaults as actionToSubscriptionFragment, but resolved through this
     * screen's own action id rather than the shared one.
     */
    public fun actionCreatePasswordFragmentToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections =
        ActionCreatePasswordFragmentToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    public fun actionCreatePasswordFragmentToLogInFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null,
    ): NavDirections = ActionCreatePasswordFragmentToLogInFragment(email, focusOnPassword,
        campaignConfigId, campaignId)

    /**
     * Only the showId is required. The optional SonicShow and bookmark flag pass straight through
     * to the shared action.
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * activeFragmentId falls back to -1 when not supplied and is forwarded as given, with no
     * checking here.
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null,
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String?
        = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }

  /**
   * Being a data class, two instances built from equal arguments compare equal and share a hash
   * code.
   */
  private data class ActionReloadCreatePasswordFragment(
    public val email: String,
    public val isGdprCountry: Boolean,
    public val gdprOptIn: Boolean,
    public val userCountryCode: String,
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null,
  ) : NavDirections {
    /**
     * A fresh Bundle is built on every call, so later changes to one result do not affect another.
     * Each key string must match the argument name the destination reads. Here snake_case and
     * camelCase keys are mixed, so renaming a key on either side loses that value without an
     * error.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      result.putBoolean("is_gdpr_country", this.isGdprCountry)
      result.putBoolean("gdpr_opt_in", this.gdprOptIn)
      result.putString("user_country_code", this.userCountryCode)
      // Nullable values are still written, so the key is present even when its value is null.
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }

    /**
     * Targets this screen's own reload action, which carries the current inputs back in as
     * arguments.
     */
    public override fun getActionId(): Int = R.id.action_reload_createPasswordFragment
  }

  /**
   * Defaults mirror the factory's, so the subscription screen sees shouldDisplaySelectPlans as
   * false unless requested.
   */
  private data class ActionCreatePasswordFragmentToSubscriptionFragment(
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null,
    public val shouldDisplaySelectPlans: Boolean = false,
  ) : NavDirections {
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
      return result
    }

    public override fun getActionId(): Int =
        R.id.action_createPasswordFragment_to_subscriptionFragment
  }

  /**
   * The email may be null, for example when the login screen is opened without a prefilled
   * address.
   */
  private data class ActionCreatePasswordFragmentToLogInFragment(
    public val email: String? = null,
    public val focusOnPassword: Boolean = false,
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null,
  ) : NavDirections {
    /**
     * focusOnPassword is always written as a Boolean, so the receiver gets false rather than a
     * missing key when it is left at its default.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      result.putBoolean("focusOnPassword", this.focusOnPassword)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }

    public override fun getActionId(): Int = R.id.action_createPasswordFragment_to_logInFragment
  }
}
