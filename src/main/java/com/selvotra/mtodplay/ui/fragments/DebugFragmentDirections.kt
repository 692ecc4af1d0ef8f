/*
 * Each companion function builds a NavDirections by forwarding its arguments unchanged to the
 * function of the same name on MainNavigationGraphDirections, so every navigation from this screen
 * uses the graph-wide actions. The private constructor leaves the companion as the only way in.
 * Defaults are declared here so callers can omit arguments, and every argument is then passed on
 * explicitly, so any defaults on the graph-wide functions never apply.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class DebugFragmentDirections private constructor() {
  companion object {
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

    /**
     * activeFragmentId defaults to -1, the same value MainFragmentArgs.fromBundle falls back to
     * when the active_fragment_id key is absent.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId, campaignConfigId,
        promoConfigId)

    /**
     * Same parameters and defaults as actionToShowDetailFragment; only the graph-wide action it
     * forwards to differs.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * All six arguments are nullable and default to null, so calling it with no arguments is
     * valid.
     */
    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId, campaignConfigId,
        promoConfigId, linkClickId)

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
