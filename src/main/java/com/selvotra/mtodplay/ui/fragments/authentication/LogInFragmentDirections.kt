/*
 * Builds the navigation requests the login screen can issue, each one a NavDirections that pairs
 * an action id with a Bundle of arguments. Three actions are defined here as private data classes
 * that copy their fields into a Bundle under fixed string keys. The rest of the companion
 * functions pass their parameters straight to MainNavigationGraphDirections. Callers only ever see
 * the NavDirections interface, and a key renamed here is no longer found under its old name by
 * code reading that Bundle.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor stops instances from being made, so every entry point is a companion
 * function.
 */
class LogInFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal fields compare equal and share a hashCode.
   */
  private data class ActionReloadLoginFragment(
    public val email: String? = null,
    public val focusOnPassword: Boolean = false,
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_reload_loginFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putBoolean("focusOnPassword", this.focusOnPassword)
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * Both fields are optional strings; a null is still written under its key rather than left out.
   */
  private data class ActionLogInFragmentToForgotPasswordFragment(
    public val email: String? = null,
    public val actionBarTitle: String? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_logInFragment_to_forgotPasswordFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("actionBarTitle", this.actionBarTitle)
        return result
      }
  }

  /**
   * Carries the same three values as the global subscription action, but under this fragment's own
   * action id.
   */
  private data class ActionLogInFragmentToSubscriptionFragment(
    public val campaignConfigId: String? = null,
    public val campaignId: String? = null,
    public val shouldDisplaySelectPlans: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_logInFragment_to_subscriptionFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
        return result
      }
  }

  /**
   * Every function returns the NavDirections interface, so the private classes never leave this
   * file.
   */
  public companion object {
    public fun actionReloadLoginFragment(
      email: String? = null,
      focusOnPassword: Boolean = false,
      campaignConfigId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionReloadLoginFragment(email, focusOnPassword, campaignConfigId, campaignId)

    public fun actionLogInFragmentToForgotPasswordFragment(
      email: String? = null,
      actionBarTitle: String? = null
    ): NavDirections = ActionLogInFragmentToForgotPasswordFragment(email, actionBarTitle)

    public fun actionLogInFragmentToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = ActionLogInFragmentToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    /**
     * showId is required and non-null, while show and the bookmark flag have defaults; the call
     * simply forwards all three.
     */
    public fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    public fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId,
        isPromo)

    /**
     * The default activeFragmentId of -1 is passed through unchanged.
     */
    public fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    public fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId,
        show, trustEmbeddedBookmarkState)

    public fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    /**
     * This takes the same parameters as actionLogInFragmentToSubscriptionFragment, but its action
     * id comes from MainNavigationGraphDirections rather than
     * R.id.action_logInFragment_to_subscriptionFragment.
     */
    public fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId,
        campaignId, shouldDisplaySelectPlans)

    /**
     * Both campaign values default to null and are forwarded as given.
     */
    public fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections =
        MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
