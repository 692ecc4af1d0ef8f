/*
 * Builds the directions used when leaving the settings screen. The entry and login routes carry
 * arguments through private data classes that implement NavDirections, each pairing an R.id action
 * with a Bundle filled under fixed key strings. Theme and debug need no arguments and use
 * ActionOnlyNavDirections. The remaining functions forward unchanged to the shared actions of
 * MainNavigationGraphDirections. The destination must read the same key strings these classes
 * write, so renaming a key on one side only breaks the hand-off.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

public class SettingsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal fields compare equal, and all six fields default to
   * null.
   */
  private data class ActionSettingsFragmentToEntryFragment(
    public val showId: String? = null,
    public val genre: String? = null,
    public val videoId: String? = null,
    public val campaignConfigId: String? = null,
    public val promoConfigId: String? = null,
    public val linkClickId: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_settingsFragment_to_entryFragment

    /**
     * putString accepts null, so a null field is still stored as a present key with a null value.
     * A default instance therefore gives a Bundle with six keys, all mapped to null.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("showId", this.showId)
      result.putString("genre", this.genre)
      result.putString("videoId", this.videoId)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("promoConfigId", this.promoConfigId)
      result.putString("linkClickId", this.linkClickId)
      return result
    }
  }

  /**
   * With defaults, email and both campaign fields are null and focusOnPassword is false.
   */
  private data class ActionSettingsFragmentToLogInFragment(
    public val email: String? = null,
    public val focusOnPassword: Boolean = false,
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_settingsFragment_to_logInFragment

    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      // focusOnPassword goes in through putBoolean, so it is always present as a primitive, while
      // the three string keys may hold null.
      result.putBoolean("focusOnPassword", this.focusOnPassword)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }
  }

  public companion object {
    /**
     * Uses the settings-specific action_settingsFragment_to_entryFragment id.
     * actionToEntryFragment below takes the same six arguments but goes through the shared graph
     * action.
     */
    public fun actionSettingsFragmentToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null,
    ): NavDirections = ActionSettingsFragmentToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    /**
     * Theme and debug carry no arguments, so ActionOnlyNavDirections wraps just the action id and
     * supplies an empty argument Bundle.
     */
    public fun actionSettingsFragmentToThemeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_themeFragment)

    public fun actionSettingsFragmentToDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_debugFragment)

    /**
     * Returns the private class typed as NavDirections, so callers see only the action id and the
     * arguments Bundle.
     */
    public fun actionSettingsFragmentToLogInFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null,
    ): NavDirections = ActionSettingsFragmentToLogInFragment(email, focusOnPassword,
        campaignConfigId, campaignId)

    /**
     * From here on, each function has the same signature as its search-screen counterpart and
     * forwards to the same shared action.
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
            trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
    ): NavDirections =
        MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
            campaignConfigId, promoConfigId)

    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
            trustEmbeddedBookmarkState)

    /**
     * Unlike actionSettingsFragmentToEntryFragment, this builds its directions through
     * MainNavigationGraphDirections rather than the settings-specific action id.
     */
    public fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null,
    ): NavDirections =
        MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId, campaignConfigId,
            promoConfigId, linkClickId)

    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
            shouldDisplaySelectPlans)

    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)
  }
}
