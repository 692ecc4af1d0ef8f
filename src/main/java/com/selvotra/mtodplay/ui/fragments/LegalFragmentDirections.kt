/*
 * Supplies this screen with navigation actions that are declared on the main graph. Each companion
 * function forwards its arguments unchanged to the matching MainNavigationGraphDirections function
 * and returns the NavDirections built there, ready to pass to a NavController's navigate. The
 * private constructor leaves the companion functions as the only way in. When a caller omits an
 * optional argument, the default written here is the value that gets forwarded.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class LegalFragmentDirections private constructor() {
  companion object {
    fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * position defaults to 0, so a call with only an article forwards position 0.
     */
    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * show is optional, but showId is required and is forwarded even when show is given;
     * trustEmbeddedBookmarkState defaults to false.
     */
    fun actionToShowDetailFragment(
        showId: String,
        show: SonicShow? = null,
        trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToLiveFragment(collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToLiveFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowChooserFragment(
        collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowChooserFragment(collection,
        trustEmbeddedBookmarkState)

    fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * campaignConfigId is required yet follows a defaulted parameter, so a caller keeping
     * overrideBackButton's default of true must name it, as in
     * actionToCampaignFragment(campaignConfigId = id), which forwards true, id, false.
     */
    fun actionToCampaignFragment(
        overrideBackButton: Boolean = true,
        campaignConfigId: String,
        isPromo: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton,
            campaignConfigId, isPromo)

    fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * activeFragmentId defaults to -1; the last two arguments are forwarded by name, so they reach
     * the right parameters whatever their order in the target function.
     */
    fun actionToMainFragment(
        genre: String? = null,
        activeFragmentId: Int = -1,
        campaignConfigId: String? = null,
        promoConfigId: String? = null,
    ): NavDirections =
        MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId = campaignConfigId, promoConfigId = promoConfigId)

    /**
     * Takes the same arguments as actionToShowDetailFragment but forwards them to a separate graph
     * action.
     */
    fun actionToShowDetailFragmentNoAnimation(
        showId: String,
        show: SonicShow? = null,
        trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    /**
     * Every argument is optional, so actionToSubscriptionFragment() forwards null, null, false.
     */
    fun actionToSubscriptionFragment(
        campaignConfigId: String? = null,
        campaignId: String? = null,
        shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(campaignConfigId: String? = null,
        campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
