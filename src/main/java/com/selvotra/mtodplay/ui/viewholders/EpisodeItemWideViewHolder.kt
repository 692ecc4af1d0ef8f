/*
 * Binds one SonicVideo to a wide up-next card inside a RecyclerView and turns taps on that card
 * into EventBus messages. onBind first resets every badge and click flag, because holders are
 * reused across items. It then picks a resume position, rebuilds the bookmark driver, wires the
 * click, long-press and menu handlers, and fills the heading, subtext and image. Last, it branches
 * on whether the item is live: on-demand items get a duration, a progress bar and explore-for-free
 * locking, and live items get a live-now or live-soon badge. The context-derived fields are read
 * once per holder, and every bind reuses them.
 */
package com.selvotra.mtodplay.ui.viewholders

import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.AndroidDateHelpers
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.analytics.models.ClickMetadata
import com.selvotra.mtodplay.analytics.models.SearchMetaData
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import com.selvotra.mtodplay.bookmarks.BookmarkState
import com.selvotra.mtodplay.databinding.UpNextCardBinding
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Holds one card. collectionAlias goes into the long-press and play messages, and startPosition
 * offsets the analytics ranking so that the first card of the feed counts as rank 1.
 */
class EpisodeItemWideViewHolder(
    private val collectionAlias: String? = null,
    private val headerDisplayName: String? = null,
    private val startPosition: Int = 0,
    val upNextCardBinding: UpNextCardBinding
) :
    RecyclerView.ViewHolder(upNextCardBinding.root) {
    val parent = upNextCardBinding.root
    private var isFavorite = false

    private lateinit var bookmarkButton: AppCompatToggleButton

    /**
     * Built once from the card's context and reused on every bind to set up the watch-progress
     * bar.
     */
    private val continueWatchingSupport = ContinueWatchingSupport(parent.context)
    private val liveEventUtils = LiveEventUtils()
    private val dateHelpers = AndroidDateHelpers()
    private var bookmarkButtonDriver: BookmarkButtonDriver? = null
    /**
     * Read once when the holder is created, so a bound card keeps this explore-for-free value for
     * as long as the holder lives.
     */
    private val isExploreForFree = SharedPrefsHandler(parent.context).getIsExploring()
    /**
     * The season and episode prefixes are resolved once here and used both for the card's subtext
     * and for the play request.
     */
    private val seasonAbbreviation = parent.context.getString(R.string.season_prefix_abbreviated)!!
    private val episodeAbbreviation = parent.context.getString(R.string.episode_prefix_abbreviated)!!

    private var outerMargin = 0
    private var innerMargin = 0
    private val isPortrait = parent.context.resources.getBoolean(R.bool.isPortrait)

    /**
     * Set on each bind and handed to the bookmark driver as the video to toggle.
     */
    private var videoId: String? = null


    /**
     * matchedHistory is an optional local override; when present, its favorite flag and play
     * position win over the values carried on item.
     */
    fun onBind(item: SonicVideo, matchedHistory: SonicVideoStateOverride?) {

        val itemView = this.itemView
        this.videoId = item.id
        // A missing season or episode number is passed on as -1 instead of null.
        val episodeNumber = item.episodeNumber ?: -1
        val seasonNumber = item.seasonNumber ?: -1
        val abbreviatedSeasonAndEpisodeString =
            PostProcessors.getAbbreviatedSeasonAndEpisodeString(
                episodeNumber,
                seasonNumber,
                seasonAbbreviation,
                episodeAbbreviation
            )


        /********************
         * Bookmark Button
         */
        bookmarkButton = upNextCardBinding.episodeCardRoundedLayout.bookmark!!

        // A tap anywhere on the wrapper is forwarded as a click on the toggle itself.
        upNextCardBinding.episodeCardRoundedLayout.bookmarkBtnWrapper!!.setOnClickListener {
            bookmarkButton.performClick()
        }

        // Precedence is the local override first, then the item's own flag, then false.
        isFavorite = matchedHistory?.isFavorite ?: item.isFavorite ?: false

        // A new driver is built on every bind. The bookmark button does nothing while exploring
        // for free.
        bookmarkButtonDriver = BookmarkButtonDriver(
            videoId = videoId,
            analyticsId = item.identifiers?.analyticsId,
            videoName = item.name,
            bookmarkButtons = listOf(bookmarkButton),
            initialState = if (isFavorite) BookmarkState.BOOKMARKED else BookmarkState.NOT_BOOKMARKED,
            isFeatureAvailable = !isExploreForFree
        )

        /********************
         * Thumbnail/poster image
         */
        val imageView = upNextCardBinding.episodeCardRoundedLayout.mainImage!!
        // With no default image source, the bundled placeholder is shown instead.
        item.default?.src?.let { src ->
            imageView.loadImage(
                baseUrl = src,
                columns = 1,
                spaceBetweenColumns = innerMargin,
                initialPadding = outerMargin,
                isPortrait = isPortrait
            )
        } ?: run { imageView.loadImage(R.drawable.nofeatured_image) }

        /********************
         * Button Wrappers
         */
        upNextCardBinding.episodeCardRoundedLayout.bookmarkBtnWrapper!!.isClickable = true
        // These flags are reset to enabled on every bind; the explore-for-free branch below may
        // disable them again for a locked item, so a recycled card never keeps a stale lock.
        upNextCardBinding.episodeCardRoundedLayout.bookmarkBtnWrapper!!.isFocusable = true
        bookmarkButton.isClickable = true
        bookmarkButton.isFocusable = true

        val free = upNextCardBinding.episodeCardRoundedLayout.cardTagOverlayLayout!!.free!!
        // Every badge starts hidden, so a reused holder does not show the previous item's badge;
        // the branches below switch on at most one of them.
        free.visibility = View.GONE
        val locked =
            upNextCardBinding.episodeCardRoundedLayout.contentLockedSmallLayout.contentLockedSmall
        locked.visibility = View.GONE
        var live =
            upNextCardBinding.episodeCardRoundedLayout.cardTagOverlayLayout!!.liveNow
        live.visibility = View.GONE
        var liveSoon = upNextCardBinding.episodeCardRoundedLayout.cardTagOverlayLayout!!.liveSoon
        liveSoon.visibility = View.GONE
        val isLiveOrUpcoming = item.isLive

        // Live or upcoming items always start at 0. Otherwise the position comes from the local
        // override, then from the server viewing history, then defaults to 0.
        val skipTo: Long = when (isLiveOrUpcoming) {
            false -> {
                // check history manager first
                matchedHistory?.playPosition ?: item.viewingHistory?.position ?: 0L

            }
            true -> 0L
        }

        // Returning true marks the long press as consumed, so Android does not also fire the
        // normal click.
        itemView.setOnLongClickListener {
            EventBus.getDefault().post(
                LongPressVideo(
                    item,
                    collectionAlias,
                    true,
                    isFavorite,
                    item.isFree,
                    skipTo
                )
            )
            true
        }

        // The menu button posts the same message as a long press, tagged with the menu-button
        // launch context.
        upNextCardBinding.episodeTextUpNextLayout.videoMenuButton.setOnClickListener {
            EventBus.getDefault().post(
                LongPressVideo(
                    item,
                    collectionAlias,
                    true,
                    isFavorite,
                    item.isFree,
                    skipTo,
                    DisplayMenuLaunchContext.MENU_BUTTON_CLICK
                )
            )
        }

        // The click is tracked before the branch, so it is logged whether playback starts or the
        // upsell modal opens. contentRanking is 1-based from startPosition: with startPosition 2,
        // the card at layout position 5 ranks 4.
        itemView.setOnClickListener {
            // we track only when user click video to play
            AnalyticsManager.trackCarouselClick(
                CarouselClick(
                    moduleType = AdobeTrackingManager.ModuleType.VIDEO_FEED,
                    moduleName = "",
                    verticalPosition = layoutPosition,
                    contentRanking = layoutPosition - startPosition + 1,
                    detailedElementTitle = AdobeTrackingManager.buildCarouselDetailedElementTitle(
                        headingText = item.show.name,
                        seasonNumber = item.seasonNumber,
                        episodeNumber = item.episodeNumber,
                        itemVideoName = item.name
                    ),
                    clickMetadata = ClickMetadata(
                        searchMetaData = SearchMetaData(
                            isVideo = true,
                            title = item.name
                        )
                    )
                )
            )

            // While exploring for free, a non-free item opens the premium upsell modal, and no
            // play request is sent.
            if (isExploreForFree && !item.isFree) {
                EventBus.getDefault()
                    .post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
            } else {
                EventBus.getDefault().post(UserClickedAVideoThumbnail())

                EventBus.getDefault()
                    .post(
                        PlayVideoRequest(
                            videoMetaData = VideoParameters.buildSonic(
                                null,
                                null,
                                video = item,
                                show = item.show,
                                seasonAbbreviation = seasonAbbreviation,
                                episodeAbbreviation = episodeAbbreviation,
                                skipToMilliSecond = skipTo,
                                collectionAlias = collectionAlias
                            )
                        )
                    )
            }
        }

        /********************
         * Title & Desc
         */
        upNextCardBinding.episodeTextUpNextLayout.heading!!.visibility = View.VISIBLE
        // Trailers and clips are headed by the show name; every other type uses the video's own
        // name.
        upNextCardBinding.episodeTextUpNextLayout.heading!!.text = when (item.videoType) {
            "TRAILER" -> item.show.name
            "CLIP" -> item.show.name
            else -> item.name
        }

        val desc = item.description
        if (!desc.isNullOrEmpty()) {
            upNextCardBinding.episodeTextUpNextLayout.subtext!!.visibility = View.VISIBLE
            upNextCardBinding.episodeTextUpNextLayout.subtext!!.text =
                desc
        } else {
            upNextCardBinding.episodeTextUpNextLayout.subtext!!.visibility = View.GONE
        }
        // This start-time text stays only briefly: on-demand items overwrite it with the duration
        // below, and live items hide the view.
        upNextCardBinding.episodeCardRoundedLayout.videoDurationTv.text =
            dateHelpers.formatElapsedTimestamp(item.playableStart ?: "")

        val progressBar = upNextCardBinding.episodeCardRoundedLayout.progressBar!!

        // The subtext ends as the card's title line, as in the up-next list's cards, so it shows
        // whether or not the item has a description.
        upNextCardBinding.episodeTextUpNextLayout.subtext!!.visibility = View.VISIBLE
        when (item.videoType) {
            "EPISODE" -> {
                val abbreviatedSeasonAndEpisodeOrTitle = itemView.context.resources.getString(
                    R.string.abbreviated_season_with_title, abbreviatedSeasonAndEpisodeString,
                    item.name
                )
                // Episodes show the abbreviated season and episode followed by the title. For
                // every other type, this line, which was filled with the description just above,
                // is replaced by the plain name.
                itemView.findViewById<AppCompatTextView>(R.id.subtext).text =
                        abbreviatedSeasonAndEpisodeOrTitle
            }

            else -> itemView.findViewById<AppCompatTextView>(R.id.subtext).text = item.name
        }

        /**********************************************
         * BEGIN EXPLORE FOR FREE
         */

        if (isLiveOrUpcoming == false) {
            if (isExploreForFree) {
                if (!item.isFree) {
                    // The locked overlay appears and both the wrapper and the toggle stop taking
                    // clicks and focus; free items get the free badge instead.
                    locked.visibility = View.VISIBLE
                    upNextCardBinding.episodeCardRoundedLayout.bookmarkBtnWrapper!!.isClickable =
                        false
                    upNextCardBinding.episodeCardRoundedLayout.bookmarkBtnWrapper!!.isFocusable =
                        false
                    bookmarkButton.isClickable = false
                    bookmarkButton.isFocusable = false
                } else {
                    free.visibility = View.VISIBLE
                }
            }
            //END EXPLORE FOR FREE

            upNextCardBinding.episodeCardRoundedLayout.videoDurationTv!!.visibility = View.VISIBLE
            // BEGIN HISTORY
            val videoDuration = item.videoDuration ?: 0L
            // videoDuration is in milliseconds and is floored to whole seconds: 125000 ms becomes
            // 125 s.
            val videoDurationInSeconds = videoDuration / 1000
            //DateUtils methods operate on time expressed in seconds
            val formattedDuration = DateUtils.formatElapsedTime(videoDurationInSeconds)
            // formatElapsedTime gives 125 s as "02:05", and removing one leading "0" shows "2:05".
            // 45 s gives "00:45", shown as "0:45".
            upNextCardBinding.episodeCardRoundedLayout.videoDurationTv!!.text = formattedDuration.removePrefix(
                "0"
            )

            // END HISTORY

            // BEGIN CONTINUE WATCHING
            Timber.d("CW: bar for " + item.name)
            val viewingHistory = item.viewingHistory
            // Both the local override and the server history are passed in, together with the
            // duration in milliseconds, to drive the progress bar.
            continueWatchingSupport.configureProgressBar(
                matchedHistory,
                viewingHistory,
                progressBar,
                videoDuration
            )
            // END CONTINUE WATCHING
        } else if (isLiveOrUpcoming == true) {
            // BEGIN LIVE EVENTS
            upNextCardBinding.episodeCardRoundedLayout.videoDurationTv!!.visibility = View.GONE
            // Live items show no duration or progress bar; only a live badge can appear for them.
            progressBar.visibility = View.GONE
            val eventType =
                liveEventUtils.getEventType(item.playableStart, item.playableEnd)
            // The badge depends on where now falls relative to the playable start and end. An
            // event that has ended, or dates that cannot be read, leave every badge hidden;
            // unreadable dates are also logged.
            when (eventType) {
                LiveEventUtils.EventType.FUTURE -> liveSoon!!.visibility = View.VISIBLE
                LiveEventUtils.EventType.CURRENT -> live.visibility = View.VISIBLE
                LiveEventUtils.EventType.UNKNOWN -> Timber.w("unable to make sense of start date '" + item.playableStart + "' and/or end date '" + item.playableEnd + "'")
                LiveEventUtils.EventType.PAST -> {}
            }
            // end LIVE EVENTS
        }
    }

}
