/*
 * Builds navigation actions for the theme screen by passing each call, with its arguments
 * unchanged and in the same order, to the matching action on MainNavigationGraphDirections. The
 * private constructor leaves the companion object functions as the only way in. Each function
 * returns a NavDirections value that a navigation controller can follow, and default parameter
 * values let callers pass only the ids they have.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections

import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class ThemeFragmentDirections private constructor() {
  companion object {
    /**
     * show defaults to null and trustEmbeddedBookmarkState to false, so showId is the only
     * argument a caller must supply.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

    /**
     * activeFragmentId defaults to -1, while the three string arguments default to null.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments and defaults as actionToShowDetailFragment but targets the
     * NoAnimation action.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * Every argument is nullable and defaults to null, so a call with no arguments is valid.
     */
    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    /**
     * shouldDisplaySelectPlans is false unless the caller sets it.
     */
    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
