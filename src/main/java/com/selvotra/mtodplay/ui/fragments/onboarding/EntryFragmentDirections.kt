/*
 * Builds the navigation actions the entry screen can take. Three of them are private NavDirections
 * data classes, each pairing a fixed action id from R with a Bundle of its arguments. The rest are
 * factory methods that forward to MainNavigationGraphDirections for graph-wide actions. Callers
 * reach all of them only through the companion methods, which return the NavDirections interface.
 * Arguments are put into a new Bundle each time getArguments is called, under key strings the
 * receiving screen must read unchanged.
 */
package com.selvotra.mtodplay.ui.fragments.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.MainNavigationGraphDirections
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow

/**
 * The private constructor leaves the companion methods as the only way to use this class.
 */
class EntryFragmentDirections private constructor() {
    /**
     * As a data class, two instances built with the same arguments compare equal.
     */
    private data class ActionEntryFragmentToSubscriptionFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null,
        val shouldDisplaySelectPlans: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_entryFragment_to_subscriptionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("campaignConfigId", this.campaignConfigId)
                result.putString("campaignId", this.campaignId)
                // putBoolean always writes the flag, so the receiver sees false rather than a
                // missing key when the default is used.
                result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
                return result
            }
    }

    private data class ActionEntryFragmentToOnboardingFragment(
        val campaignConfigId: String? = null,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_entryFragment_to_onboardingFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("campaignConfigId", this.campaignConfigId)
                return result
            }
    }

    /**
     * The default of -1 for activeFragmentId is written into the bundle as is, not left out.
     */
    private data class ActionEntryFragmentToMainFragment(
        val genre: String? = null,
        val activeFragmentId: Int = -1,
        val campaignConfigId: String? = null,
        val promoConfigId: String? = null,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_entryFragment_to_mainFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
            override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("genre", this.genre)
                // This key is "active_fragment_id" in snake case, unlike the camelCase property
                // and the other keys, so the receiver must read exactly this string.
                result.putInt("active_fragment_id", this.activeFragmentId)
                result.putString("campaignConfigId", this.campaignConfigId)
                result.putString("promoConfigId", this.promoConfigId)
                return result
            }
    }

    companion object {
        /**
         * These defaults repeat the data class defaults, so a call with no arguments yields null
         * strings and false.
         */
        fun actionEntryFragmentToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false,
        ): NavDirections = ActionEntryFragmentToSubscriptionFragment(campaignConfigId, campaignId,
                shouldDisplaySelectPlans)

        fun actionEntryFragmentToOnboardingFragment(campaignConfigId: String? = null):
                NavDirections = ActionEntryFragmentToOnboardingFragment(campaignConfigId)

        fun actionEntryFragmentToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
        ): NavDirections = ActionEntryFragmentToMainFragment(genre, activeFragmentId, campaignConfigId,
                promoConfigId)

        /**
         * The methods from here on build nothing of their own: each passes its arguments in the
         * same order to MainNavigationGraphDirections and returns whatever that returns. Here
         * showId is required and non-null.
         */
        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false,
        ) = MainNavigationGraphDirections.actionToShowDetailFragment(showId, show,
                trustEmbeddedBookmarkState)

        /**
         * campaignConfigId is non-null here, unlike the optional campaignConfigId of the
         * screen-specific actions.
         */
        fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean = false) =
                MainNavigationGraphDirections.actionToCampaignFragment(campaignConfigId, isPromo)

        /**
         * This method takes the same parameters and defaults as actionEntryFragmentToMainFragment,
         * but it uses the graph-wide action instead of R.id.action_entryFragment_to_mainFragment.
         */
        fun actionToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
        ) = MainNavigationGraphDirections.actionToMainFragment(genre, activeFragmentId,
                campaignConfigId, promoConfigId)

        /**
         * This method takes the same arguments as actionToShowDetailFragment and differs only in
         * which graph action it calls.
         */
        fun actionToShowDetailFragmentNoAnimation(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false,
        ) = MainNavigationGraphDirections.actionToShowDetailFragmentNoAnimation(showId, show,
                trustEmbeddedBookmarkState)

        /**
         * The parameters match the EntryFragmentArgs properties in name and order, so this action
         * reopens the entry screen with its full argument set.
         */
        fun actionToEntryFragment(
            showId: String? = null,
            genre: String? = null,
            videoId: String? = null,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
            linkClickId: String? = null,
        ) = MainNavigationGraphDirections.actionToEntryFragment(showId, genre, videoId,
                campaignConfigId, promoConfigId, linkClickId)

        fun actionToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false,
        ) = MainNavigationGraphDirections.actionToSubscriptionFragment(campaignConfigId, campaignId,
                shouldDisplaySelectPlans)

        /**
         * This method takes only the two campaign identifiers; unlike the subscription actions, it
         * has no shouldDisplaySelectPlans flag.
         */
        fun actionToCreateEmailFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
        ) = MainNavigationGraphDirections.actionToCreateEmailFragment(campaignConfigId, campaignId)
    }
}
