/*
 * Builds the NavDirections values used to leave the forgot-password screen. The one private data
 * class covers the route back to login and packs its four values into a Bundle under fixed string
 * keys. Every other companion function passes its arguments unchanged to
 * MainNavigationGraphDirections for graph-wide actions. Callers see only the NavDirections
 * interface, and the private constructor leaves the companion as the only entry point.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class ForgotPasswordFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same four values compare equal and share a hash
   * code.
   */
  private data class ActionForgotPasswordFragmentToLogInFragment(
    val email: String? = null,
    val focusOnPassword: Boolean = false,
    val campaignConfigId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forgotPasswordFragment_to_logInFragment

    /**
     * A new Bundle is built on each call; null email or campaign values are stored as null under
     * their keys, not left out. Renaming a property does not change its key string.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        // Always written, so a caller that passes nothing still sends false.
        result.putBoolean("focusOnPassword", this.focusOnPassword)
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  companion object {
    /**
     * Every parameter has a default, so calling this with no arguments gives an action with null
     * email and campaign values and focusOnPassword false.
     */
    public fun actionForgotPasswordFragmentToLogInFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null,
    ): NavDirections =
        ActionForgotPasswordFragmentToLogInFragment(email, focusOnPassword, campaignConfigId,
            campaignId)

    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections
        .actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * The default activeFragmentId of -1 is passed on as given; this function does not check it.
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
    ): NavDirections = MainNavigationGraphDirections
        .actionToShowDetailFragmentNoAnimation(showId, show, trustEmbeddedBookmarkState)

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

    /**
     * Both ids may be null and are forwarded without change.
     */
    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String?
        = null): NavDirections = MainNavigationGraphDirections
        .actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
