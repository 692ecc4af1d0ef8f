/*
 * Supplies the NavDirections the update-password screen can hand to a navigation controller for
 * the show detail (with and without animation), campaign, main, entry, subscription and
 * create-email destinations. No factory holds state or does work of its own. Each passes its
 * arguments, in the same order, to the matching MainNavigationGraphDirections function and returns
 * that result. Callers may omit any argument that has a default, and those defaults are filled in
 * here before forwarding.
 */
package com.selvotra.mtodplay.ui.fragments

import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor means no instance can be created, so callers reach every factory only
 * through the companion, as UpdatePasswordFragmentDirections.actionToMainFragment() and so on.
 */
class UpdatePasswordFragmentDirections private constructor() {

    /**
     * Defaults set here reach the graph-wide functions as explicit values. For example,
     * actionToMainFragment() with no arguments forwards a null genre, activeFragmentId -1 and null
     * campaign and promo ids. Likewise, actionToShowDetailFragment("42") forwards a null show and
     * trustEmbeddedBookmarkState false. Arguments are passed by position, so any change to
     * parameter order in a graph-wide action must be mirrored in its wrapper here.
     */
    companion object {

        /**
         * Navigate to [ShowDetailFragment]
         */
        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections =
            MainNavigationGraphDirections.actionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

        /**
         * Navigate to [CampaignFragment]
         */
        fun actionToCampaignFragment(
            campaignConfigId: String,
            isPromo: Boolean = false
        ): NavDirections =
            MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

        /**
         * Navigate to [MainFragment]
         */
        fun actionToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null
        ): NavDirections =
            MainNavigationGraphDirections.actionToMainFragment(
                genre,
                activeFragmentId,
                campaignConfigId,
                promoConfigId
            )

        /**
         * Navigate to [ShowDetailFragment] -> No navigation animation
         */
        fun actionToShowDetailFragmentNoAnimation(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections =
            MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(
                showId,
                show,
                trustEmbeddedBookmarkState
            )

        /**
         * Navigate to [EntryFragment]
         */
        fun actionToEntryFragment(
            showId: String? = null,
            genre: String? = null,
            videoId: String? = null,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
            linkClickId: String? = null
        ): NavDirections =
            MainNavigationGraphDirections.actionToEntryFragment(
                showId,
                genre,
                videoId,
                campaignConfigId,
                promoConfigId,
                linkClickId
            )

        /**
         * Navigate to [SubscriptionFragment]
         */
        fun actionToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false
        ): NavDirections =
            MainNavigationGraphDirections.actionToSubscriptionFragment(
                campaignConfigId,
                campaignId,
                shouldDisplaySelectPlans
            )

        /**
         * Navigate to [CreateEmailFragment]
         */
        fun actionToCreateEmailFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections =
            MainNavigationGraphDirections.actionToCreateEmailFragment(
                campaignConfigId,
                campaignId
            )
    }
}
