/*
 * Gives the show-collection screen its navigation actions by passing every argument unchanged to
 * the function of the same name on MainNavigationGraphDirections and returning the NavDirections
 * it builds. No state is kept, so each call stands alone. The defaults here decide what a caller
 * gets when it leaves an argument out.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor leaves the companion functions as the only way in, so no instance is
 * ever created.
 */
class ShowCollectionFragmentDirections private constructor() {
  companion object {
    fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * Without a position, the action opens at index 0.
     */
    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * Only showId is required. The show and the bookmark flag default to null and false and are
     * passed on as they are.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

    fun actionToLiveFragment(
      collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToLiveFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowChooserFragment(
      collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowChooserFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * campaignConfigId has no default but sits between defaulted parameters. A caller that leaves
     * out overrideBackButton must therefore name campaignConfigId, and overrideBackButton then
     * stays true.
     */
    fun actionToCampaignFragment(
      overrideBackButton: Boolean = true,
      campaignConfigId: String,
      isPromo: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton, campaignConfigId, isPromo)

    fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId, campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments as actionToShowDetailFragment but builds the graph's separate
     * no-animation action.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show, trustEmbeddedBookmarkState)

    /**
     * All three arguments are optional, so a bare call builds the subscription action with two
     * nulls and shouldDisplaySelectPlans set to false.
     */
    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId, shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
