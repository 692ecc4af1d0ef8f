/*
 * The companion functions return NavDirections for leaving the home screen, each one a direct
 * pass-through to the like-named function on MainNavigationGraphDirections with the same argument
 * order. The private constructor means the companion is the only entry point. Callers may rely on
 * the defaults given here, since each value, default or not, is handed on explicitly rather than
 * left to the graph-wide function.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class HomeFragmentDirections private constructor() {
  companion object {
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

    /**
     * The -1 default for activeFragmentId matches what MainFragmentArgs.fromBundle returns when
     * that key is missing.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId, campaignConfigId,
        promoConfigId)

    /**
     * Mirrors actionToShowDetailFragment argument for argument and targets the no-animation graph
     * action instead.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId, campaignConfigId,
        promoConfigId, linkClickId)

    /**
     * shouldDisplaySelectPlans defaults to false, while both ids default to null.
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
