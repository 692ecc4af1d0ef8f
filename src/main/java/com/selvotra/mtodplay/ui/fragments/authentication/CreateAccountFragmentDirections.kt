/*
 * Builds the navigation actions that leave the create-account screen. Three private NavDirections
 * classes each pair an action id from R with a Bundle of arguments, and companion factories return
 * them typed only as NavDirections. The remaining factories forward unchanged to
 * MainNavigationGraphDirections for global actions. Argument key strings must match the ones each
 * destination reads, such as CreateAccountFragmentArgs.fromBundle for the reload action.
 */
package com.selvotra.mtodplay.ui.fragments.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class CreateAccountFragmentDirections private constructor() {
    /**
     * Uses the same two keys that CreateAccountFragmentArgs.fromBundle reads, so the reloaded
     * screen receives the same campaign values.
     */
    private data class ActionReloadCreateAccountFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_reload_createAccountFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("campaignId", this.campaignId)
            return result
        }
    }

    /**
     * Carries the campaign pair plus a flag that defaults to false.
     */
    private data class ActionCreateAccountFragmentToSubscriptionFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null,
        val shouldDisplaySelectPlans: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_createAccountFragment_to_subscriptionFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("campaignId", this.campaignId)
            result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
            return result
        }
    }

    /**
     * Passes an optional email and a focus flag to the login destination alongside the campaign
     * pair.
     */
    private data class ActionCreateAccountFragmentToLogInFragment(
        val email: String? = null,
        val focusOnPassword: Boolean = false,
        val campaignConfigId: String? = null,
        val campaignId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_createAccountFragment_to_logInFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("email", this.email)
            // The Boolean is always written, so when it is not set the destination sees false
            // rather than a missing key.
            result.putBoolean("focusOnPassword", this.focusOnPassword)
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("campaignId", this.campaignId)
            return result
        }
    }

    companion object {
        /**
         * These factories return the interface type, which keeps the private classes hidden from
         * callers; their defaults mirror the data class defaults.
         */
        fun actionReloadCreateAccountFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections = ActionReloadCreateAccountFragment(campaignConfigId, campaignId)

        fun actionCreateAccountFragmentToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false
        ): NavDirections = ActionCreateAccountFragmentToSubscriptionFragment(campaignConfigId,
                campaignId, shouldDisplaySelectPlans)

        fun actionCreateAccountFragmentToLogInFragment(
            email: String? = null,
            focusOnPassword: Boolean = false,
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections = ActionCreateAccountFragmentToLogInFragment(email, focusOnPassword,
                campaignConfigId, campaignId)

        /**
         * Global actions from here on delegate to MainNavigationGraphDirections and pass their
         * parameters through in the same order.
         */
        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections =
                MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
                trustEmbeddedBookmarkState)

        fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
                NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

        /**
         * When no id is given, -1 is forwarded as is.
         */
        fun actionToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null
        ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre,
                activeFragmentId, campaignConfigId, promoConfigId)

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
        ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(showId, genre,
                videoId, campaignConfigId, promoConfigId, linkClickId)

        /**
         * Takes the same arguments as actionCreateAccountFragmentToSubscriptionFragment but uses
         * the global action, so its action id comes from the main graph rather than from this
         * screen's local action.
         */
        fun actionToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false
        ): NavDirections = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId, shouldDisplaySelectPlans)

        /**
         * Forwards only the campaign pair, and both values may be null.
         */
        fun actionToCreateEmailFragment(campaignConfigId: String? = null, campaignId: String? = null):
                NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
    }
}
