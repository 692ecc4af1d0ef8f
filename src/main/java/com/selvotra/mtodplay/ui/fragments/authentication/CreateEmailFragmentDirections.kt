/*
 * Builds the navigation requests that the create-email screen can issue, each as a NavDirections
 * pairing an action ID with an argument Bundle. Two actions are local, and their private data
 * classes fill the Bundle themselves; the remaining factories forward to
 * MainNavigationGraphDirections unchanged. Callers only ever go through the companion functions
 * and hand the returned NavDirections to a NavController, which reads the action ID and arguments
 * when navigating.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor keeps the class from being instantiated, so it acts purely as a
 * namespace for the companion factories.
 */
class CreateEmailFragmentDirections private constructor() {
  private data class ActionReloadCreateEmailFragment(
    val campaignConfigId: String? = null,
    val campaignId: String? = null,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_reload_createEmailFragment

    /**
     * A fresh Bundle is built on every call; putString with a null value still records the key, so
     * the destination sees both campaign keys present, possibly null.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  /**
   * Being a data class, two instances with identical arguments compare equal, which matters if
   * directions are compared or deduplicated.
   */
  private data class ActionCreateEmailFragmentToCreatePasswordFragment(
    val email: String,
    public val isGdprCountry: Boolean,
    public val gdprOptIn: Boolean,
    val userCountryCode: String,
    val campaignConfigId: String? = null,
    val campaignId: String? = null,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createEmailFragment_to_createPasswordFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        // These two Boolean keys and the country key use snake_case while the campaign keys use
        // camelCase, and the destination must read exactly these strings or get defaults.
        result.putBoolean("is_gdpr_country", this.isGdprCountry)
        result.putBoolean("gdpr_opt_in", this.gdprOptIn)
        result.putString("user_country_code", this.userCountryCode)
        result.putString("campaignConfigId", this.campaignConfigId)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, which hides the private implementing class
     * from callers.
     */
    fun actionReloadCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? =
        null): NavDirections = ActionReloadCreateEmailFragment(campaignConfigId, campaignId)

    fun actionCreateEmailFragmentToCreatePasswordFragment(
      email: String,
      isGdprCountry: Boolean,
      gdprOptIn: Boolean,
      userCountryCode: String,
      campaignConfigId: String? = null,
      campaignId: String? = null,
    ): NavDirections = ActionCreateEmailFragmentToCreatePasswordFragment(email, isGdprCountry,
        gdprOptIn, userCountryCode, campaignConfigId, campaignId)

    /**
     * This and the following factories delegate to the graph-wide actions, so calling them here
     * behaves the same as calling MainNavigationGraphDirections directly.
     */
    fun actionToShowDetailFragment(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false): NavDirections
        = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

    fun actionToMainFragment(
      genre: String? = null,
      activeFragmentId: Int = -1,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
    ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
        campaignConfigId, promoConfigId)

    fun actionToShowDetailFragmentNoAnimation(
      showId: String,
      show: SonicShow? = null,
      trustEmbeddedBookmarkState: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
        trustEmbeddedBookmarkState)

    fun actionToEntryFragment(
      showId: String? = null,
      genre: String? = null,
      videoId: String? = null,
      campaignConfigId: String? = null,
      promoConfigId: String? = null,
      linkClickId: String? = null,
    ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
        campaignConfigId, promoConfigId, linkClickId)

    fun actionToSubscriptionFragment(
      campaignConfigId: String? = null,
      campaignId: String? = null,
      shouldDisplaySelectPlans: Boolean = false,
    ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
        shouldDisplaySelectPlans)

    /**
     * Unlike actionReloadCreateEmailFragment, which uses this screen's own reload action ID, this
     * routes to the same screen through the graph-wide action.
     */
    fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null):
        NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
  }
}
