/*
 * Builds typed navigation requests for the main navigation graph. Each companion factory wraps its
 * arguments in a private data class implementing NavDirections. That class's getActionId names the
 * graph action, and its getArguments packs the fields into a fresh Bundle under fixed string keys,
 * which receiving destinations read back by name. No state is shared: every factory call returns a
 * new immutable object, and each getArguments call builds a new Bundle, so callers only create a
 * request and hand it to the navigation library.
 */
package com.selvotra.mtodplay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.Article
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import java.io.Serializable

@Suppress("JoinDeclarationAndAssignment")
class MainNavigationGraphDirections private constructor() {
    /**
     * Holds the arguments for the show detail action; as a data class, its equality and hash come
     * from these three fields.
     */
    private data class ActionToShowDetailFragment(
        val showId: String,
        val show: SonicShow? = null,
        val trustEmbeddedBookmarkState: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_showDetailFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("showId", this.showId)
            // The branch is chosen at run time from SonicShow's declared supertypes. If it
            // implements Parcelable, the show is stored as a parcelable; otherwise, if it
            // implements Serializable, it is stored as a serializable. If it implements neither,
            // no "show" key is written, and only showId and the flag reach the destination. A null
            // show is still written under whichever key is chosen.
            if (Parcelable::class.java.isAssignableFrom(SonicShow::class.java)) {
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
        val isPromo: Boolean = false,
        val overrideBackButton: Boolean? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_campaignFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putBoolean("isPromo", this.isPromo)
            // The key is added only when overrideBackButton is non-null, so a receiver can tell an
            // unset value (key absent) from an explicit false. For example, the two-argument
            // factory leaves it null, and the Bundle then holds only campaignConfigId and isPromo.
            overrideBackButton?.let { result.putBoolean("overrideBackButton", it) }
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
            // Null strings are still put, so this key and the two config keys below are always
            // present, holding null when no value was given.
            result.putString("genre", this.genre)
            // The key is snake case, unlike the property name. The default of -1 is always
            // written, so the receiver gets -1 rather than a missing key when no fragment id was
            // chosen.
            result.putInt("active_fragment_id", this.activeFragmentId)
            result.putString("campaignConfigId", this.campaignConfigId)
            result.putString("promoConfigId", this.promoConfigId)
            return result
        }
    }

    /**
     * Same fields and packing as ActionToShowDetailFragment, including the runtime
     * Parcelable/Serializable choice for the show. Only the action id differs, so the graph can
     * treat the two actions separately.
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
         * All six strings are written even when null, so every key exists in the Bundle and the
         * receiver sees null for each value that was not supplied.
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

    private data class ActionToArticleWebviewFragment(val slug: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_articleWebviewFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("slug", this.slug)
            return result
        }
    }

    private data class ActionToPhotoFullscreenFragment(
        val article: Article,
        val position: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_photoFullscreenFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // putSerializable takes a Serializable, so Article must implement it for this line to
            // compile. The article is stored directly, with none of the runtime type check used
            // for SonicShow.
            result.putSerializable("article", this.article)
            result.putInt("position", this.position)
            return result
        }
    }

    private data class ActionToPhotoGalleryFragment(val article: Article) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_photoGalleryFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same serializable packing as the fullscreen action, but with no position key.
            result.putSerializable("article", this.article)
            return result
        }
    }

    /**
     * Live and show chooser pages take the same arguments; only the action id differs.
     */
    private data class ActionToCollectionFragment(
        val action: Int,
        val collection: SonicCollection? = null,
        val trustEmbeddedBookmarkState: Boolean = false
    ) : NavDirections {
        /**
         * Returns whichever action id the factory passed in, so one class serves both the live and
         * the show chooser factories.
         */
        override fun getActionId(): Int = action

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null collection is still written under the key. SonicCollection must be
            // Serializable for this call to compile.
            result.putSerializable("collection", this.collection)
            result.putBoolean("trustEmbeddedBookmarkState", this.trustEmbeddedBookmarkState)
            return result
        }
    }

    private data class ActionToShowCollectionFragment(val alias: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_showCollectionFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null alias is stored as a null value, so the key is always present.
            result.putString("alias", this.alias)
            return result
        }
    }

    companion object {
        fun actionToShowDetailFragment(
            showId: String,
            show: SonicShow? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections = ActionToShowDetailFragment(showId, show, trustEmbeddedBookmarkState)

        /**
         * Leaves overrideBackButton null, so the Bundle gets no overrideBackButton key. For
         * example, actionToCampaignFragment("c1", true) yields campaignConfigId "c1" and isPromo
         * true only.
         */
        fun actionToCampaignFragment(campaignConfigId: String, isPromo: Boolean =
                false): NavDirections = ActionToCampaignFragment(campaignConfigId, isPromo)

        /**
         * Placing the Boolean first gives this overload a signature distinct from the one above.
         * For example, actionToCampaignFragment(false, "c1") writes overrideBackButton false,
         * campaignConfigId "c1" and the default isPromo false.
         */
        fun actionToCampaignFragment(
            overrideBackButton: Boolean,
            campaignConfigId: String,
            isPromo: Boolean = false
        ): NavDirections = ActionToCampaignFragment(campaignConfigId, isPromo, overrideBackButton)

        /**
         * Every parameter has a default, so a bare call still produces a Bundle with four keys:
         * three null strings and active_fragment_id set to -1.
         */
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

        /**
         * With no arguments given, this yields a request whose Bundle holds six keys, all with
         * null values.
         */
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
        fun actionToArticleWebviewFragment(slug: String): NavDirections =
            ActionToArticleWebviewFragment(slug)

        /**
         * Position defaults to 0 and is always written, so the receiver never finds the key
         * missing.
         */
        fun actionToPhotoFullscreenFragment(article: Article, position: Int = 0): NavDirections =
            ActionToPhotoFullscreenFragment(article, position)

        fun actionToPhotoGalleryFragment(article: Article): NavDirections =
            ActionToPhotoGalleryFragment(article)

        /**
         * The live and show chooser factories build the same class and differ only in the fixed
         * action id they pass, so equal arguments give identical Bundle contents.
         */
        fun actionToLiveFragment(
            collection: SonicCollection? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections =
            ActionToCollectionFragment(R.id.action_to_liveFragment, collection, trustEmbeddedBookmarkState)

        fun actionToShowChooserFragment(
            collection: SonicCollection? = null,
            trustEmbeddedBookmarkState: Boolean = false
        ): NavDirections =
            ActionToCollectionFragment(R.id.action_to_showChooserFragment, collection, trustEmbeddedBookmarkState)

        fun actionToShowCollectionFragment(alias: String? = null): NavDirections =
            ActionToShowCollectionFragment(alias)

        /**
         * Carries no arguments: ActionOnlyNavDirections wraps only the action id, so the
         * destination receives an empty Bundle.
         */
        fun actionToFavoritesOnboardingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_favoritesOnboardingFragment)
    }
}
