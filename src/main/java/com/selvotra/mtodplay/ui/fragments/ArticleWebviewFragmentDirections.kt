/*
 * Exposes the app-wide navigation actions from the article screen. Every function builds a
 * NavDirections by passing its arguments unchanged to the matching MainNavigationGraphDirections
 * function, so the defaults here decide what callers may omit. The private constructor leaves the
 * companion functions as the only way in.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class ArticleWebviewFragmentDirections private constructor() {
  companion object {
    fun actionToArticleWebviewFragment(slug: String): NavDirections =
            MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0):
            NavDirections = MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article,
            position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
            MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * Only showId is required. show and trustEmbeddedBookmarkState default to null and false and
     * are forwarded as given.
     */
    fun actionToShowDetailFragment(
        showId: String,
        show: SonicShow? = null,
        trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
            trustEmbeddedBookmarkState)

    fun actionToLiveFragment(
        collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToLiveFragment(collection,
            trustEmbeddedBookmarkState)

    fun actionToShowChooserFragment(
        collection: SonicCollection? = null,
        trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowChooserFragment(collection,
            trustEmbeddedBookmarkState)

    fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
            MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * campaignConfigId is required but comes after the defaulted overrideBackButton. Callers who
     * skip overrideBackButton must therefore name it: actionToCampaignFragment(campaignConfigId =
     * id) sends true, id, false.
     */
    fun actionToCampaignFragment(
        overrideBackButton: Boolean = true,
        campaignConfigId: String,
        isPromo: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton,
            campaignConfigId, isPromo)

    fun actionToFavoritesOnboardingFragment(): NavDirections =
            MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * All four parameters have defaults, so actionToMainFragment() forwards null, -1, null, null,
     * with -1 standing for no activeFragmentId given.
     */
    fun actionToMainFragment(
        genre: String? = null,
        activeFragmentId: Int = -1,
        campaignConfigId: String? = null,
        promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(
    genre,
    activeFragmentId,
    campaignConfigId,
    promoConfigId
    )

    /**
     * Takes the same arguments and defaults as actionToShowDetailFragment but maps to a separate
     * action in the graph.
     */
    fun actionToShowDetailFragmentNoAnimation(
        showId: String,
        show: SonicShow? = null,
        trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
            show, trustEmbeddedBookmarkState)

    fun actionToSubscriptionFragment(
        campaignConfigId: String? = null,
        campaignId: String? = null,
        shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
            campaignId, shouldDisplaySelectPlans)

    /**
     * Both ids default to null, so this action can be built with no arguments.
     */
    fun actionToCreateEmailFragment(campaignConfigId: String? = null,
    campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
