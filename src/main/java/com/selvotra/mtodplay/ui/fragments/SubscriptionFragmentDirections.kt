/*
 * Builds the NavDirections values used to navigate away from the subscription screen. Each value
 * pairs a navigation action id with a Bundle of arguments. Four actions are private data classes
 * declared here, which copy their fields into a new Bundle under fixed string keys. The other
 * factories hand their arguments to MainNavigationGraphDirections and return whatever it builds.
 * Callers only ever go through the companion factories, because the constructor and the data
 * classes are private.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor means no instance is ever created, so the class serves only as a
 * namespace for its companion object.
 */
class SubscriptionFragmentDirections private constructor() {
  /**
   * Being a data class gives equality by value, so two reload directions built with the same three
   * arguments compare equal.
   */
  private data class ActionReloadSubscriptionFragment(
    val campaignConfigId: String? = null,
    val campaignId: String? = null,
    val shouldDisplaySelectPlans: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reload_subscriptionFragment

    /**
     * Each call returns a fresh Bundle. A null string is still stored under its key as a null
     * entry rather than left out. The receiving destination must read these exact key strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
      return result
    }
  }

  private data class ActionSubscriptionFragmentToMainFragment(
    val genre: String? = null,
    val activeFragmentId: Int = -1,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subscriptionFragment_to_mainFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("genre", this.genre)
      // This key is snake case, unlike the property name, so a reader of this argument has to use
      // "active_fragment_id". The default of -1 is written as an ordinary Int.
      result.putInt("active_fragment_id", this.activeFragmentId)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("promoConfigId", this.promoConfigId)
      return result
    }
  }

  private data class ActionSubscriptionFragmentToEntryFragment(
    val showId: String? = null,
    val genre: String? = null,
    val videoId: String? = null,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null,
    val linkClickId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subscriptionFragment_to_entryFragment

    /**
     * All six values are nullable strings, so every key is always present in the Bundle even when
     * its value is null.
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

  private data class ActionSubscriptionFragmentToLogInFragment(
    val email: String? = null,
    val focusOnPassword: Boolean = false,
    val campaignConfigId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_subscriptionFragment_to_logInFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      // The flag is always written, even when false, so a receiver can read it without falling
      // back to a default.
      result.putBoolean("focusOnPassword", this.focusOnPassword)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }
  }

  companion object {
    /**
     * These defaults match the data class defaults. For example, calling this with no arguments
     * gives a Bundle holding null campaignConfigId, null campaignId and false for
     * shouldDisplaySelectPlans.
     */
    fun actionReloadSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = ActionReloadSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionSubscriptionFragmentToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = ActionSubscriptionFragmentToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    fun actionSubscriptionFragmentToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = ActionSubscriptionFragmentToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    fun actionSubscriptionFragmentToLogInFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionSubscriptionFragmentToLogInFragment(email, focusOnPassword,
        campaignConfigId, campaignId)

    /**
     * Unlike the local actions, showId is non-null here. Both the action id and the Bundle come
     * from MainNavigationGraphDirections, not from this class.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false): NavDirections
        = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

    /**
     * This takes the same arguments as actionSubscriptionFragmentToMainFragment but goes through
     * the graph-level action, so its action id can differ.
     */
    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    /**
     * This mirrors actionReloadSubscriptionFragment's three arguments but delegates to the
     * graph-level action instead of R.id.action_reload_subscriptionFragment.
     */
    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    /**
     * Both ids are optional and are passed through unchanged to the graph-level factory.
     */
    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null):
        NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)
  }
}
