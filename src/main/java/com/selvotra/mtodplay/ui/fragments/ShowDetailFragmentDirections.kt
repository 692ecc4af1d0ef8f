/*
 * Lists the navigation actions reachable from the show detail screen. Each one builds a
 * NavDirections by passing its arguments unchanged to the factory of the same name in
 * MainNavigationGraphDirections. Nothing here keeps state or checks input. The defaults declared
 * here are filled in before forwarding, so a caller that leaves an argument out passes that
 * default value on.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The constructor is private, so these actions are only reached through the companion object.
 */
public class ShowDetailFragmentDirections private constructor() {
  public companion object {
    /**
     * This and the no-animation variant take the same arguments and differ only in which graph
     * action they forward to.
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * activeFragmentId is -1 whenever the caller supplies none.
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
     * Every argument is optional, so this entry action can be built with no data at all.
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

    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    /**
     * Both ids default to null and are forwarded as given.
     */
    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
