/*
 * Gives the settings screen its navigation actions as NavDirections values. Every companion
 * function but one forwards its arguments unchanged to the function of the same name on
 * MainNavigationGraphDirections. Only actionGeneralSettingsFragmentToThemeFragment builds its
 * directions here, as an ActionOnlyNavDirections that carries just the theme action id. Callers
 * hand the result to a navigate call, as GeneralSettingsFragment does for its theme button.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor leaves the companion functions as the only way in; no instance is ever
 * made.
 */
class GeneralSettingsFragmentDirections private constructor() {
  companion object {
    /**
     * showId is required while show is optional, so a caller can navigate with only an id.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

    fun actionToLiveFragment(collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToLiveFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowChooserFragment(collection: SonicCollection? = null,
      trustEmbeddedBookmarkState: Boolean = false): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToShowChooserFragment(collection, trustEmbeddedBookmarkState)

    fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToShowCollectionFragment(alias)

    /**
     * The required campaignConfigId follows a defaulted parameter, so a caller that leaves out
     * overrideBackButton must pass campaignConfigId by name;
     * actionToCampaignFragment(campaignConfigId = id) then forwards overrideBackButton true and
     * isPromo false.
     */
    fun actionToCampaignFragment(
      overrideBackButton: Boolean = true,
      campaignConfigId: String,
      isPromo: Boolean = false,
    ): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToCampaignFragment(overrideBackButton, campaignConfigId,
        isPromo)

    fun actionToFavoritesOnboardingFragment(): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToFavoritesOnboardingFragment()

    /**
     * Carries no arguments, so the theme screen receives nothing from this screen beyond the
     * action id.
     */
    fun actionGeneralSettingsFragmentToThemeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_generalSettingsFragment_to_themeFragment)

    fun actionToArticleWebviewFragment(slug: String): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToArticleWebviewFragment(slug)

    /**
     * position defaults to 0, so a call without it passes index 0.
     */
    fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToPhotoFullscreenFragment(article, position)

    fun actionToPhotoGalleryFragment(article: Article): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToPhotoGalleryFragment(article)

    /**
     * All four parameters have defaults and are forwarded unchanged, so a call with no arguments
     * passes null, -1, null and null.
     */
    fun actionToMainFragment(genre: String? = null, activeFragmentId: Int = -1,
        campaignConfigId: String? = null, promoConfigId: String? = null): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToMainFragment(genre,
        activeFragmentId, campaignConfigId, promoConfigId)

    /**
     * Takes the same three parameters as actionToShowDetailFragment but forwards them to a
     * different graph action.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * Both ids default to null and shouldDisplaySelectPlans to false, so a bare call forwards
     * null, null and false.
     */
    fun actionToSubscriptionFragment(campaignConfigId: String? = null, campaignId: String? = null,
        shouldDisplaySelectPlans: Boolean = false): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId:
        String? = null): NavDirections =
        com.selvotra.mtodplay.MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
