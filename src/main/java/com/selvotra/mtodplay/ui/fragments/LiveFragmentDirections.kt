/*
 * Builds the navigation actions that can be taken from the live screen. Each companion function
 * passes its arguments unchanged, in the same order, to the function of the same name on
 * MainNavigationGraphDirections and returns the NavDirections it gets back. The class holds no
 * state. It only adds Kotlin default values, so callers can leave out the optional arguments.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor means no instance is ever created; only the companion functions are
 * used.
 */
class LiveFragmentDirections private constructor() {
  companion object {
    fun actionToArticleWebviewFragment(
      slug: String
    ): NavDirections = MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * position defaults to 0. The fullscreen photo arguments class in this document uses the same
     * default when it reads a position.
     */
    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * Only showId is required; show defaults to null and trustEmbeddedBookmarkState to false.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * Both arguments are optional; calling with none passes a null collection and false.
     */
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

    fun actionToShowCollectionFragment(
      alias: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * overrideBackButton comes before the required campaignConfigId. A caller that wants its
     * default of true must therefore name the argument, for example
     * actionToCampaignFragment(campaignConfigId = id).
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
     * activeFragmentId defaults to -1 and every String argument defaults to null.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments and defaults as actionToShowDetailFragment but forwards them to the
     * NoAnimation action.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * All three arguments are optional; calling with none passes null, null and false.
     */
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
