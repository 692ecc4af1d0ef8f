/*
 * Gives the search screen its navigation directions. Each function forwards its arguments
 * unchanged to the matching shared action in MainNavigationGraphDirections and returns the
 * NavDirections built there. The private constructor leaves the companion functions as the only
 * way in, and callers pass the result to a NavController. Defaults are filled in here before
 * forwarding, so the shared action always receives explicit values.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

public class SearchFragmentDirections private constructor() {
  public companion object {
    /**
     * showId is the only required argument, and with nothing else given this forwards a null show
     * and false for trustEmbeddedBookmarkState.
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
            trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * Called with no arguments, this forwards a null genre, -1 for activeFragmentId and null for
     * both config ids.
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
    ): NavDirections =
        MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
            campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments as actionToShowDetailFragment but forwards to the shared
     * NoAnimation action instead.
     */
    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
            trustEmbeddedBookmarkState)

    /**
     * Every parameter is nullable and defaults to null, so actionToEntryFragment() with no
     * arguments forwards six nulls.
     */
    public fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null,
    ): NavDirections =
        MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId, campaignConfigId,
            promoConfigId, linkClickId)

    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
            shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)
  }
}
