/*
 * Exposes the main navigation graph's global actions under AlertsFragmentDirections; each function
 * forwards its arguments unchanged to the matching MainNavigationGraphDirections function and
 * returns its NavDirections. The private constructor leaves the companion functions as the only
 * way to use the class. Every argument is passed on explicitly, so the defaults declared here, not
 * any in the graph class, decide what omitted arguments become.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class AlertsFragmentDirections private constructor() {
  companion object {
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
            trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * With no arguments this forwards null for genre and both config ids, and -1 for
     * activeFragmentId.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    /**
     * Every parameter is optional and null by default, so a call with no arguments yields an
     * action whose six values are all null.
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

    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)
  }
}
