/*
 * Builds the typed navigation actions that the show chooser screen can trigger, each returning a
 * NavDirections for a NavController. Every function forwards its arguments unchanged to the action
 * of the same name on MainNavigationGraphDirections. Destination IDs and bundle keys are therefore
 * defined there, not here. The private constructor leaves the companion functions as the only way
 * in. Default values let callers supply only what each action requires, such as slug, showId,
 * article or campaignConfigId.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class ShowChooserFragmentDirections private constructor() {
  companion object {
    fun actionToArticleWebviewFragment(slug: String): NavDirections =
        MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * When the caller omits position, 0 is passed through.
     */
    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * showId is required even when a SonicShow is supplied, since show may be null.
     * trustEmbeddedBookmarkState defaults to false.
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

    /**
     * Targets the show chooser itself with the same two arguments that
     * ShowChooserFragmentArgs.fromBundle reads back, using the same defaults of null and false.
     */
    fun actionToShowChooserFragment(
      collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowChooserFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * campaignConfigId has no default but comes after the defaulted overrideBackButton. A Kotlin
     * caller that skips overrideBackButton must therefore pass campaignConfigId by name.
     */
    fun actionToCampaignFragment(
      overrideBackButton: Boolean = true,
      campaignConfigId: String,
      isPromo: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton, campaignConfigId, isPromo)

    fun actionToFavoritesOnboardingFragment(): NavDirections =
        MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * Every parameter has a default, so calling with no arguments is valid and passes null, -1,
     * null, null.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId, campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments as actionToShowDetailFragment but forwards them to the separate
     * NoAnimation action on the graph.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show, trustEmbeddedBookmarkState)

    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId, shouldDisplaySelectPlans)

    /**
     * Both IDs are optional and are passed as null when omitted.
     */
    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
