/*
 * Lists the navigation actions that the photo gallery screen can start, as builders that return
 * NavDirections. PhotoGalleryFragment uses actionToPhotoGalleryFragment from here to rebuild its
 * own route. The private constructor blocks instances, leaving only the companion functions. Each
 * function hands its arguments, unchanged and in order, to the matching function on
 * MainNavigationGraphDirections and returns what that gives back. This class sets only the default
 * values, such as position 0 or activeFragmentId -1.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class PhotoGalleryFragmentDirections private constructor() {
  companion object {
    public fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * position defaults to 0 when only the article is given.
     */
    public fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    public fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    public fun actionToShowDetailFragment(
        showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * Both parameters are optional; when neither is given, collection is passed as null and the
     * flag as false.
     */
    public fun actionToLiveFragment(collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToLiveFragment(collection,
        trustEmbeddedBookmarkState)

    /**
     * Takes the same two optional parameters as actionToLiveFragment and passes them on unchanged.
     */
    public fun actionToShowChooserFragment(collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToShowChooserFragment(collection,
        trustEmbeddedBookmarkState)

    public fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * Because the required campaignConfigId comes after the defaulted overrideBackButton, a
     * positional call must supply both. A named call such as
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
     * A call with no arguments passes null, -1, null, null.
     */
    public fun actionToMainFragment(
        genre: String? = null,
        activeFragmentId: Int = -1,
        campaignConfigId: String? = null,
        promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Has the same parameters and defaults as actionToShowDetailFragment and differs only in the
     * function it calls.
     */
    public fun actionToShowDetailFragmentNoAnimation(
        showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToSubscriptionFragment(campaignConfigId: String? = null,
        campaignId: String? = null, shouldDisplaySelectPlans: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    /**
     * Either id may be left out, in which case it is passed as null.
     */
    public fun actionToCreateEmailFragment(campaignConfigId: String? = null,
        campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
