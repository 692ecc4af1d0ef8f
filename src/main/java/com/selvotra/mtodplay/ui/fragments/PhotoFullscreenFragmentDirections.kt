/*
 * Supplies the navigation actions that a screen showing photos at full size can start, each
 * returned as a NavDirections value. The constructor is private, so callers reach only the
 * companion functions. Every function passes its arguments, unchanged and in the same order, to
 * the function with the same name on MainNavigationGraphDirections and returns that result. The
 * destinations and how the arguments are packed are therefore decided there. The defaults written
 * here apply when a caller leaves an argument out.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class PhotoFullscreenFragmentDirections private constructor() {
  companion object {
    public fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * If position is left out, 0 is passed along with the article.
     */
    public fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    public fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * show and trustEmbeddedBookmarkState default to null and false, so showId is the only
     * argument a caller must give.
     */
    public fun actionToShowDetailFragment(
        showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToLiveFragment(collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToLiveFragment(collection,
        trustEmbeddedBookmarkState)

    public fun actionToShowChooserFragment(collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToShowChooserFragment(collection,
        trustEmbeddedBookmarkState)

    public fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * overrideBackButton has a default but comes before the required campaignConfigId, so a caller
     * who wants that default must pass campaignConfigId by name. For example,
     * actionToCampaignFragment(campaignConfigId = id) passes true, id, false.
     */
    public fun actionToCampaignFragment(
        overrideBackButton: Boolean = true,
        campaignConfigId: String,
        isPromo: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton,
        campaignConfigId, isPromo)

    public fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * Called with no arguments, this passes null for genre, -1 for activeFragmentId and null for
     * both config ids.
     */
    public fun actionToMainFragment(
        genre: String? = null,
        activeFragmentId: Int = -1,
        campaignConfigId: String? = null,
        promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Takes the same parameters and defaults as actionToShowDetailFragment but calls the
     * NoAnimation function instead.
     */
    public fun actionToShowDetailFragmentNoAnimation(
        showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * All three parameters are optional, so a call with no arguments passes null, null, false.
     */
    public fun actionToSubscriptionFragment(campaignConfigId: String? = null,
        campaignId: String? = null, shouldDisplaySelectPlans: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null,
        campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
