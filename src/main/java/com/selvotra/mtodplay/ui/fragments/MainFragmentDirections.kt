/*
 * Builds the NavDirections for each navigation action out of the main fragment. Actions owned by
 * this fragment are private data classes that return a fixed action id and copy their fields into
 * a Bundle. Graph-wide actions are handed to MainNavigationGraphDirections, and actions with no
 * arguments use ActionOnlyNavDirections. Callers only get the NavDirections interface, so the
 * concrete classes stay hidden.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor allows no instances, so the companion factories are the only way in.
 */
class MainFragmentDirections private constructor() {
  companion object {
    /**
     * Every argument defaults to null, and getArguments still writes each one, so the target
     * receives every key, with null values for the ones left out.
     */
    fun actionMainFragmentToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections =
        ActionMainFragmentToEntryFragment(showId, genre, videoId, campaignConfigId,
        promoConfigId, linkClickId)

    /**
     * Leaving out the flag sends false under "enteredFromAlertCenter", not a missing key.
     */
    fun actionMainFragmentToSettingsFragment(enteredFromAlertCenter: Boolean = false): NavDirections =
        ActionMainFragmentToSettingsFragment(enteredFromAlertCenter)

    fun actionMainFragmentToThemeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_themeFragment)

    fun actionMainFragmentToDebugFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_debugFragment)

    /**
     * Passing no activeFragmentId stores -1 under "active_fragment_id".
     */
    fun actionMainFragmentToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections =
        ActionMainFragmentToMainFragment(genre, activeFragmentId, campaignConfigId,
        promoConfigId)

    /**
     * Only showId is required; the show object and the bookmark flag are optional and are passed
     * on unchanged.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false): NavDirections =
        MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections =
        MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    /**
     * Takes the same arguments as actionToShowDetailFragment but forwards to the graph's
     * no-animation variant of that action.
     */
    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections =
        MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId, shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }

  /**
   * Because this is a data class, two directions built with equal arguments compare and hash as
   * equal.
   */
  private data class ActionMainFragmentToEntryFragment(
    val showId: String? = null,
    val genre: String? = null,
    val videoId: String? = null,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null,
    val linkClickId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_entryFragment

    /**
     * Builds a new Bundle on each call, so changing the returned Bundle does not change these
     * fields. The keys must match the argument names the target destination reads.
     */
    override fun getArguments(): Bundle {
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

  private data class ActionMainFragmentToSettingsFragment(
    val enteredFromAlertCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_settingsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("enteredFromAlertCenter", this.enteredFromAlertCenter)
        return result
      }
  }

  private data class ActionMainFragmentToMainFragment(
    val genre: String? = null,
    val activeFragmentId: Int = -1,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null
  ) : NavDirections {
    /**
     * This action points back at the main fragment itself, so navigating with it builds that
     * screen again with these arguments.
     */
    override fun getActionId(): Int = R.id.action_mainFragment_to_mainFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("genre", this.genre)
        // This key is snake_case while the others are camelCase, so the receiving side must read
        // "active_fragment_id" exactly.
        result.putInt("active_fragment_id", this.activeFragmentId)
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("promoConfigId", this.promoConfigId)
        return result
      }
  }
}
