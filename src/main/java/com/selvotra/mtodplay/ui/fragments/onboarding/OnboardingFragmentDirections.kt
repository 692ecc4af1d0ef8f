/*
 * Builds the navigation actions that the onboarding screen can take, each as a NavDirections value
 * that pairs an action resource id with a Bundle of arguments. Onboarding-only routes are private
 * data classes that copy their fields into a fresh Bundle under fixed string keys whenever
 * getArguments is called. The companion object is the only public entry point: some factories wrap
 * those private classes, and others hand off to MainNavigationGraphDirections for actions shared
 * across the graph. Nothing is cached, so each factory call returns a new value.
 */
package com.selvotra.mtodplay.ui.fragments.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor means the class is never instantiated and works only as a namespace for
 * its companion factories.
 */
class OnboardingFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same four fields compare equal, which lets callers
   * compare directions by value.
   */
  private data class ActionOnboardingFragmentToMainFragment(
    val genre: String? = null,
    val activeFragmentId: Int = -1,
    val campaignConfigId: String? = null,
    val promoConfigId: String? = null
  ) : NavDirections {
    /**
     * The action id must match an action declared for this destination in the navigation resource,
     * or navigating with it fails at runtime.
     */
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_mainFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("genre", this.genre)
      // The key here is snake_case while the property is camelCase, so the receiving side must
      // read "active_fragment_id"; the default of -1 is passed through unchanged when the caller
      // gives nothing.
      result.putInt("active_fragment_id", this.activeFragmentId)
      // Null strings are stored as null entries, so the key is present in the Bundle even when no
      // value was given.
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("promoConfigId", this.promoConfigId)
      return result
    }
  }

  private data class ActionOnboardingFragmentToSubscriptionFragment(
    val campaignConfigId: String? = null,
    val campaignId: String? = null,
    val shouldDisplaySelectPlans: Boolean = false
  ) : NavDirections {
    /**
     * Uses its own action id, separate from the shared actionToSubscriptionFragment route,
     * although both carry the same three argument keys.
     */
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_subscriptionFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      // The Boolean defaults to false, so a call with no arguments yields campaignConfigId null,
      // campaignId null and shouldDisplaySelectPlans false.
      result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
      return result
    }
  }

  /**
   * Create-account and create-email directions carry identical arguments and differ only in the
   * action id they report.
   */
  private data class ActionOnboardingFragmentToCreateAccountFragment(
    val campaignConfigId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_createAccountFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }
  }

  private data class ActionOnboardingFragmentToCreateEmailFragment(
    val campaignConfigId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_createEmailFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }
  }

  /**
   * For example, actionOnboardingFragmentToLogInFragment(null, true) yields a Bundle of email
   * null, focusOnPassword true, campaignConfigId null and campaignId null.
   */
  private data class ActionOnboardingFragmentToLogInFragment(
    val email: String? = null,
    val focusOnPassword: Boolean = false,
    val campaignConfigId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_logInFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("email", this.email)
      result.putBoolean("focusOnPassword", this.focusOnPassword)
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putString("campaignId", this.campaignId)
      return result
    }
  }

  /**
   * Unlike the other routes, campaignConfigId is non-nullable here, so callers must supply it.
   */
  private data class ActionOnboardingFragmentToCampaignFragment(
    val campaignConfigId: String,
    val isPromo: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingFragment_to_campaignFragment

    @SuppressLint("SyntheticAccessor")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("campaignConfigId", this.campaignConfigId)
      result.putBoolean("isPromo", this.isPromo)
      return result
    }
  }

  /**
   * Factories named actionTo... delegate to MainNavigationGraphDirections with the same parameters
   * and defaults, while actionOnboardingFragmentTo... factories build the private classes above.
   */
  companion object {
    /**
     * The SonicShow argument is optional and is passed on with the id, so the target can show data
     * it already has.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * Takes the same parameters as actionOnboardingFragmentToMainFragment but returns the shared
     * action's directions, whose action id comes from MainNavigationGraphDirections.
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
    ): NavDirections =
        MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    /**
     * All six arguments are nullable and default to null, so calling it with no arguments still
     * produces valid directions.
     */
    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections =
        MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null):
        NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId,
        campaignId)

    /**
     * The return type is NavDirections, so callers see only the interface and never the private
     * data class.
     */
    fun actionOnboardingFragmentToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = ActionOnboardingFragmentToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    fun actionOnboardingFragmentToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = ActionOnboardingFragmentToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    fun actionOnboardingFragmentToCreateAccountFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionOnboardingFragmentToCreateAccountFragment(campaignConfigId, campaignId)

    fun actionOnboardingFragmentToCreateEmailFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionOnboardingFragmentToCreateEmailFragment(campaignConfigId, campaignId)

    fun actionOnboardingFragmentToLogInFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionOnboardingFragmentToLogInFragment(email, focusOnPassword,
        campaignConfigId, campaignId)

    /**
     * The campaignConfigId given here becomes the non-nullable field of the private campaign
     * class, and isPromo defaults to false.
     */
    fun actionOnboardingFragmentToCampaignFragment(campaignConfigId: String, isPromo: Boolean =
        false): NavDirections =
        OnboardingFragmentDirections.ActionOnboardingFragmentToCampaignFragment(campaignConfigId,
        isPromo)
  }
}
