package com.selvotra.mtodplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import java.io.Serializable

@Suppress("JoinDeclarationAndAssignment")
class MainNavigationGraphDirections private constructor() {
    /**
     * As a data class, two directions with equal arguments compare equal and share a hash code.
     */
    private data class ActionToShowDetailFragment(
        val showId: String,
        val show: SonicShow? = null,
        val trustEmbeddedBookmarkState: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_showDetailFragment

        /**
         * The compiler flags the casts to Parcelable and Serializable. Only the branch matching
         * SonicShow's actual type runs, so the other cast is never reached.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Each key must match the argument name the destination reads. A renamed key leaves
            // the receiver without that value.
            result.putString("showId", this.showId)
            // The Bundle type for show is chosen at runtime. If SonicShow is neither Parcelable
            // nor Serializable, the "show" key is never written and the receiver finds it absent.
            if (Parcelable::class.java.isAssignableFrom(SonicShow::class.java)) {
                // A null show still writes the "show" key with a null value, because casting null
                // to a nullable type succeeds.
                result.putParcelable("show", this.show as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SonicShow::class.java)) {
                result.putSerializable("show", this.show as Serializable?)
            }
            result.putBoolean("trustEmbeddedBookmarkState", this.trustEmbeddedBookmarkState)
            return result
        }
    }

    private data class ActionToCampaignFragment(
        val campaignConfigId: String,
        val isPromo: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_campaignFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putBoolean("isPromo", this.isPromo)
            return result
        }
    }

    private data class ActionToMainFragment(
        val genre: String? = null,
        val activeFragmentId: Int = -1,
        val campaignConfigId: String? = null,
        val promoConfigId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_mainFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("genre", this.genre)
            // The key is "active_fragment_id", not the property name, so the reading side must use
            // this exact string. The value is always written, so a caller that passes nothing
            // sends -1.
            result.putInt("active_fragment_id", this.activeFragmentId)
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("promoConfigId", this.promoConfigId)
            return result
        }
    }

    /**
     * Carries the same arguments under the same keys as ActionToShowDetailFragment; only the
     * action id differs.
     */
    private data class ActionToShowDetailFragmentNoAnimation(
        val showId: String,
        val show: SonicShow? = null,
        val trustEmbeddedBookmarkState: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_showDetailFragment_no_animation

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("showId", this.showId)
            if (Parcelable::class.java.isAssignableFrom(SonicShow::class.java)) {
                result.putParcelable("show", this.show as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SonicShow::class.java)) {
                result.putSerializable("show", this.show as Serializable?)
            }
            result.putBoolean("trustEmbeddedBookmarkState", this.trustEmbeddedBookmarkState)
            return result
        }
    }

    private data class ActionToEntryFragment(
        val showId: String? = null,
        val genre: String? = null,
        val videoId: String? = null,
        val campaignConfigId: String? = null,
        val promoConfigId: String? = null,
        val linkClickId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_entryFragment

        /**
         * Every argument is optional, and a null string is still stored under its key.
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

    private data class ActionToSubscriptionFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null,
        val shouldDisplaySelectPlans: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_subscriptionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("campaignId", this.campaignId)
            result.putBoolean("shouldDisplaySelectPlans", this.shouldDisplaySelectPlans)
            return result
        }
    }

    private data class ActionToCreateEmailFragment(
        val campaignConfigId: String? = null,
        val campaignId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_createEmailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("campaignId", this.campaignId)
            return result
        }
    }

    /**
     * These defaults repeat the constructor defaults, so a change to one set must be made in the
     * other.
     */
    companion object {
        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections = ActionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

        fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean =
                false): NavDirections = ActionToCampaignFragment(campaignConfigId, isPromo)

        fun actionToMainFragment(
            genre: String? = null,
            activeFragmentId: Int = -1,
            campaignConfigId: String? = null,
            promoConfigId: String? = null
        ): NavDirections = ActionToMainFragment(genre, activeFragmentId, campaignConfigId, promoConfigId)

        fun actionToShowDetailFragmentNoAnimation(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections = ActionToShowDetailFragmentNoAnimation(showId, show, trustEmbeddedBookmarkState)

        fun actionToEntryFragment(
            showId: String? = null,
            genre: String? = null,
            videoId: String? = null,
            campaignConfigId: String? = null,
            promoConfigId: String? = null,
            linkClickId: String? = null
        ): NavDirections = ActionToEntryFragment(showId, genre, videoId, campaignConfigId, promoConfigId, linkClickId)

        fun actionToSubscriptionFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null,
            shouldDisplaySelectPlans: Boolean = false
        ): NavDirections = ActionToSubscriptionFragment(campaignConfigId, campaignId, shouldDisplaySelectPlans)

        fun actionToCreateEmailFragment(
            campaignConfigId: String? = null,
            campaignId: String? = null
        ): NavDirections = ActionToCreateEmailFragment(campaignConfigId, campaignId)
    }
}
