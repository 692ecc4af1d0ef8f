/*
 * Gives the account page named navigation actions by forwarding each call, with its arguments
 * unchanged, to the matching global action in MainNavigationGraphDirections. The private
 * constructor leaves the companion functions as the only way to use it. Each function returns a
 * NavDirections object that a NavController can navigate with.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class AccountPageFragmentDirections private constructor() {
  companion object {
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId,
        show, trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * activeFragmentId defaults to -1 and each string to null, so a call with no arguments passes
     * exactly those values to the main fragment action.
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    /**
     * All six arguments are optional and default to null, so callers pass only the deep-link
     * fields they have.
     */
    public fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    /**
     * shouldDisplaySelectPlans defaults to false, and both campaign ids may be left null.
     */
    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)
  }
}
