/*
 * Builds NavDirections for each navigation the campaign screen can start. Two actions are local:
 * private data classes pair an action id from R.id with a Bundle of their arguments, built fresh
 * on each getArguments call, and the companion factories return them typed only as NavDirections.
 * Every other factory forwards its arguments unchanged to MainNavigationGraphDirections, so those
 * ids and bundles come from there. The private constructor leaves the companion as the only entry
 * point.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

class CampaignFragmentDirections private constructor() {
    private data class ActionCampaignFragmentToCreateEmailFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_campaignFragment_to_createEmailFragment

        /**
         * Null ids are still written, so the destination finds both keys present with null values
         * rather than missing.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("campaignConfigId", this.campaignConfigId)
                result.putString("campaignId", this.campaignId)
                return result
            }
    }

    private data class ActionCampaignFragmentToLogInFragment(
        val email: String? = null,
        val focusOnPassword: Boolean = false,
        val campaignConfigId: String? = null,
        val campaignId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_campaignFragment_to_logInFragment

        /**
         * All four keys are written on every call, with focusOnPassword false and the strings null
         * when the caller passed nothing.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("email", this.email)
                result.putBoolean("focusOnPassword", this.focusOnPassword)
                result.putString("campaignConfigId", this.campaignConfigId)
                result.putString("campaignId", this.campaignId)
                return result
            }
    }

    companion object {
        fun actionCampaignFragmentToCreateEmailFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections =
            ActionCampaignFragmentToCreateEmailFragment(
                campaignConfigId,
                campaignId
            )

        /**
         * Every parameter has a default, so a call with no arguments yields a login action with
         * null fields and focusOnPassword false.
         */
        fun actionCampaignFragmentToLogInFragment(
            email: String? = null,
            focusOnPassword: Boolean = false,
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections = ActionCampaignFragmentToLogInFragment(email, focusOnPassword,campaignConfigId,campaignId)

        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragment(
            showId, show,
            trustEmbeddedBookmarkState
        )

        /**
         * Opens another campaign config from this screen; isPromo defaults to false, as in
         * CampaignFragmentArgs.
         */
        fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false):
        NavDirections = MainNavigationGraphDirections.actionToCampaignFragment(
            campaignConfigId,
            isPromo
        )

        /**
         * activeFragmentId defaults to -1 and is passed through as is with the other optional ids.
         */
        fun actionToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null
        ): NavDirections = MainNavigationGraphDirections.actionToMainFragment(genre,activeFragmentId,campaignConfigId, promoConfigId)

        /**
         * Takes the same arguments as actionToShowDetailFragment; only the target action in
         * MainNavigationGraphDirections differs.
         */
        fun actionToShowDetailFragmentNoAnimation(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(
            showId,
            show,
            trustEmbeddedBookmarkState
        )

        fun actionToEntryFragment(
            showId: String? = null,
            genre: String? = null,
            videoId: String? = null,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
            linkClickId: String? = null
        ): NavDirections = MainNavigationGraphDirections.actionToEntryFragment(
            showId,genre,videoId,campaignConfigId, promoConfigId, linkClickId
        )

        /**
         * shouldDisplaySelectPlans defaults to false, and both ids may be null.
         */
        fun actionToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false
        ): NavDirections =
            MainNavigationGraphDirections.actionToSubscriptionFragment(
                campaignConfigId,
                campaignId, shouldDisplaySelectPlans
            )

        /**
         * Unlike actionCampaignFragmentToCreateEmailFragment above, this forwards to the
         * graph-wide action rather than the local one, so the action id differs while the
         * arguments are the same.
         */
        fun actionToCreateEmailFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections = MainNavigationGraphDirections.actionToCreateEmailFragment(
            campaignConfigId,
            campaignId
        )
    }
}
