package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * Holds only the navigation actions reachable from the shows screen. The private constructor stops
 * instances from being made, so callers use the companion functions, such as
 * ShowsFragmentDirections.actionToShowDetailFragment(id).
 */
class ShowsFragmentDirections private constructor() {
  /**
   * Each function passes its arguments to the function of the same name in
   * MainNavigationGraphDirections, in the same order, and adds nothing. Default values are
   * resolved here and always passed on explicitly. Callers that leave out an argument therefore
   * get the default written in this file, for example activeFragmentId -1 or
   * trustEmbeddedBookmarkState false. A new parameter must be added both here and in the
   * forwarding call, in matching position.
   */
  companion object {
    /**
     * @param showId The show id.
     *
     * @param show (optional): the specific show.
     *
     * @param trustEmbeddedBookmarkState (optional).
     *
     * defaultValue = false
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * @param campaignConfigId representing the campaign configuration.
     *
     * @param isPromo defaultValue = false
     */
    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * @param genre defaultValue = null
     *
     * @param activeFragmentId defaultValue = -1
     *
     * @param campaignConfigId defaultValue = null
     *
     * @param promoConfigId defaultValue = null
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * @param showId The show id.
     *
     * @param show (optional): the specific show.
     *
     * @param trustEmbeddedBookmarkState (optional).
     *
     * defaultValue = false
     */
    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    /**
     * @param showId a show ID.
     *
     * @param genre a genre name.
     *
     * @param videoId a video ID.
     *
     * @param promoConfigId representing the configuration for Promo Campaign.
     *
     * @param linkClickId the link click id.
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
     * @param campaignConfigId representing the campaign configuration.
     *
     * @param campaignId representing the campaign.
     *
     * @param shouldDisplaySelectPlans tells if plans will be directly displayed.
     *
     * defaultValue = false
     */
    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    /**
     * @param campaignConfigId representing the campaign configuration.
     *
     * @param campaignId representing the campaign.
     */
    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String?
        = null): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
