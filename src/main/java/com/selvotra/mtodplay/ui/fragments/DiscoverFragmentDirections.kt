/*
 * Supplies the navigation actions that can be taken from the discover screen. Each one returns a
 * NavDirections value by forwarding its arguments, unchanged and in the same order, to the
 * matching function on MainNavigationGraphDirections. No state is held anywhere: the private
 * constructor prevents instances, so every action is called on the companion object. Default
 * values are filled in here, so omitted arguments reach the shared graph already set.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * Can't be instantiated and only serves as a namespace; each companion function mirrors the name
 * and parameter list of its MainNavigationGraphDirections counterpart.
 */
class DiscoverFragmentDirections private constructor() {
  public companion object {
    public fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * position defaults to 0, so a call with only an article forwards (article, 0).
     */
    public fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    public fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * Only showId is required; actionToShowDetailFragment("abc") forwards ("abc", null, false).
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToLiveFragment(collection: SonicCollection? = null, trustEmbeddedBookmarkState:
        Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToLiveFragment(collection, trustEmbeddedBookmarkState)

    public fun actionToShowChooserFragment(
      collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowChooserFragment(collection,
        trustEmbeddedBookmarkState)

    public fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * campaignConfigId is required but comes after a defaulted parameter, so a caller that omits
     * overrideBackButton must name it: actionToCampaignFragment(campaignConfigId = "x") forwards
     * (true, "x", false).
     */
    public fun actionToCampaignFragment(
      overrideBackButton: Boolean = true,
      campaignConfigId: String,
      isPromo: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton,
        campaignConfigId, isPromo)

    public fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * Every parameter is optional; a bare call forwards (null, -1, null, null).
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Has the same parameters and defaults as actionToShowDetailFragment but targets the graph's
     * NoAnimation action, so the two signatures must be changed together.
     */
    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
