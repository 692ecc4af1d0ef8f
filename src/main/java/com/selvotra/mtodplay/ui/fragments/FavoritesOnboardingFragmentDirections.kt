/*
 * Offers the navigation actions available from the favorites onboarding screen. Each action builds
 * a NavDirections by passing its arguments straight to the same-named function on
 * MainNavigationGraphDirections, without reordering or transforming them. The class is stateless
 * and has a private constructor, so callers only use the companion functions. Because the defaults
 * live here, a caller can omit optional arguments and the shared graph still receives a complete
 * argument list.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * Only a holder for companion functions; their parameter lists must match those on
 * MainNavigationGraphDirections, because every call is forwarded as-is.
 */
class FavoritesOnboardingFragmentDirections private constructor() {
  public companion object {
    public fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * Omitting position sends 0 along with the article.
     */
    public fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    public fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * show is nullable and defaults to null, and trustEmbeddedBookmarkState defaults to false, so
     * passing only showId forwards (showId, null, false).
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
     * Because the required campaignConfigId follows the defaulted overrideBackButton, a positional
     * call must supply both; with named arguments, actionToCampaignFragment(campaignConfigId =
     * "c") forwards (true, "c", false).
     */
    public fun actionToCampaignFragment(
      overrideBackButton: Boolean = true,
      campaignConfigId: String,
      isPromo: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton,
        campaignConfigId, isPromo)

    /**
     * Takes no arguments and offers a route back to this same screen through the shared graph.
     */
    public fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * With nothing passed, the graph receives a null genre, -1 for activeFragmentId and null for
     * both config ids.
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
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * All three parameters are optional; a bare call forwards (null, null, false).
     */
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
