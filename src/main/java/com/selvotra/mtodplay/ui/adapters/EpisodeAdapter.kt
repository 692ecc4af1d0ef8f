/*
 * Shows a list of SonicVideo items as RecyclerView cards, either through
 * EpisodeItemDetailedViewHolder or through the inner UpNextView card (narrow or wide layout).
 * While binding, a per-video override from videoOverrides takes precedence over the video's own
 * favorite flag and play position, and the exploring flag from SharedPrefsHandler decides the
 * locked or free overlays. Card taps, long presses and menu taps never navigate directly; they
 * post events on the default EventBus (play request, upsell modal, options menu).
 * setVideoOverrideListTo is how callers push new override state into the adapter.
 */
package com.selvotra.mtodplay.ui.adapters

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.AndroidDateHelpers
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import com.selvotra.mtodplay.bookmarks.BookmarkState
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UpNextItemClick
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.viewholders.EpisodeItemDetailedViewHolder
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * forceWideCards only changes the layout on tablets; on phones the narrow up-next card is used
 * whatever its value.
 */
class EpisodeAdapter(
    internal val sonicVideos: List<SonicVideo>,
    internal val context: Context,
    private val forceWideCards: Boolean,
    private val isTablet: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val continueWatchingSupport = ContinueWatchingSupport(context)
    private val liveEventUtils = LiveEventUtils()
    /**
     * Target pixel width handed to loadImage for each thumbnail.
     */
    private val thumbWidth =
        context.resources.getDimensionPixelSize(R.dimen.VIDEO_thumbnail_width)
    private val dateHelpers = AndroidDateHelpers()
    /**
     * Both abbreviations are resolved once here and reused for every bound card's season and
     * episode prefix.
     */
    private val seasonAbbreviation: String = context.getString(R.string.season_prefix_abbreviated)
    private val episodeAbbreviation: String = context.getString(R.string.episode_prefix_abbreviated)
    /**
     * Its getIsExploring flag is read on every bind and every click, so it is not cached in this
     * adapter.
     */
    internal val sharedPrefsHandler = SharedPrefsHandler(context)

    override fun getItemCount(): Int {
        return sonicVideos.size
    }

    /**
     * viewType is ignored because the choice rests only on isTablet and forceWideCards, which are
     * fixed for the adapter's life, so all holders it creates share one type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when {
            isTablet && !forceWideCards -> {
                EpisodeItemDetailedViewHolder(parent, broadcastInsteadOfNavigate = true)
            }
            isTablet && forceWideCards -> {
                val view = inflater.inflate(R.layout.up_next_card_wide, parent, false)
                UpNextView(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.up_next_card, parent, false)
                UpNextView(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sonicVideo = sonicVideos[position]
        // Null when no override is stored for this video id.
        val override = videoOverrides[sonicVideo.id]

        // This test must match the first branch of onCreateViewHolder, or the casts below fail at
        // runtime.
        if (isTablet && !forceWideCards) {
            (holder as EpisodeItemDetailedViewHolder).onBind(position, sonicVideo, override)
        } else {
            (holder as UpNextView).apply {
                // Precedence is the override, then the video's own flag, then false.
                isFavorite = override?.isFavorite ?: sonicVideo.isFavorite ?: false

                // A live video always starts at 0. Otherwise an override position of 5000 ms wins
                // over a viewing-history position of 3000 ms, and a history entry with no position
                // gives 0.
                skipToMs = when {
                    sonicVideo.isLive -> 0L
                    override?.playPosition != null -> override.playPosition
                    sonicVideo.viewingHistory != null -> sonicVideo.viewingHistory?.position ?: 0L
                    else -> 0L
                }

                // Forwards taps on the larger wrapper area so that they toggle the bookmark like a
                // direct tap.
                bookmarkButtonWrapper.setOnClickListener {
                    bookmarkButton.performClick()
                }

                // The starting state follows isFavorite as resolved above, and bookmarking is
                // reported unavailable while exploring.
                bookmarkButtonDriver = BookmarkButtonDriver(
                    videoId = sonicVideo.id,
                    analyticsId = sonicVideo.identifiers?.analyticsId,
                    videoName = sonicVideo.name,
                    bookmarkButtons = listOf(bookmarkButton),
                    initialState = if (isFavorite) BookmarkState.BOOKMARKED else BookmarkState.NOT_BOOKMARKED,
                    isFeatureAvailable = !sharedPrefsHandler.getIsExploring()
                )

                // Missing numbers are passed as -1; the result is only shown when both numbers are
                // at least 0, as the check below requires.
                val seasonAndEpisodeString = PostProcessors.getAbbreviatedSeasonAndEpisodeString(
                    sonicVideo.episodeNumber ?: -1,
                    sonicVideo.seasonNumber ?: -1,
                    seasonAbbreviation,
                    episodeAbbreviation
                )

                showName.text = sonicVideo.show.name
                // Reset on every bind because the live branch raises maxLines, and a recycled
                // holder would otherwise keep the larger value.
                episodeName.maxLines = defaultEpisodeNameMaxLines
                when {
                    // test to see if episode number and season number are known
                    (sonicVideo.episodeNumber ?: -1) >= 0 && (sonicVideo.seasonNumber ?: -1) >= 0 -> {
                        episodeName.text = context.resources.getString(
                            R.string.abbreviated_season_with_title,
                            seasonAndEpisodeString,
                            sonicVideo.name
                        )
                    }
                    else -> episodeName.text = sonicVideo.name
                }

                // Reset to clickable on each bind because the exploring, non-free branch below
                // turns these off, and recycled holders would carry that over.
                bookmarkButton.isClickable = true
                bookmarkButton.isFocusable = true
                bookmarkButtonWrapper.isClickable = true
                bookmarkButtonWrapper.isFocusable = true

                // hide overlay components
                free.visibility = View.GONE
                // Every overlay is cleared first so that only those chosen below show on a reused
                // holder.
                contentLocked.visibility = View.GONE
                liveNow.visibility = View.GONE
                liveSoon.visibility = View.GONE
                videoDurationTV.visibility = View.GONE
                progressBar.visibility = View.GONE

                // load thumbnail
                sonicVideo.default?.run {
                    // src of the video's default image is loaded at thumbWidth.
                    thumbnail.loadImage(this.src, thumbWidth, context = context)
                }



                // set overlays
                if (sharedPrefsHandler.getIsExploring()) {
                    // While exploring, a non-free video gets the lock overlay and its bookmark
                    // controls stop taking clicks and focus; a free one gets the free badge.
                    if (!sonicVideo.isFree) {
                        contentLocked.visibility = View.VISIBLE
                        bookmarkButton.isClickable = false
                        bookmarkButton.isFocusable = false
                        bookmarkButtonWrapper.isClickable = false
                        bookmarkButtonWrapper.isFocusable = false
                    } else {
                        free.visibility = View.VISIBLE
                    }
                }

                if (!sonicVideo.isLive) {
                    videoDurationTV.visibility = View.VISIBLE
                    // Duration is in milliseconds and is converted to seconds first. For example,
                    // 65000 ms gives 65 s, which formats as "01:05", and removing one leading "0"
                    // shows "1:05".
                    videoDurationTV.text =
                        DateUtils.formatElapsedTime((sonicVideo.videoDuration ?: 0L) / 1000L).removePrefix(
                            "0"
                        )

                    Timber.d("CW: bar for ${sonicVideo.name}")

                    // Progress bar setup is delegated, using the override first, then the viewing
                    // history, the card's root view and the duration (0 when unknown).
                    continueWatchingSupport.configureProgressBar(
                        override,
                        sonicVideo.viewingHistory,
                        parent,
                        sonicVideo.videoDuration ?: 0L
                    )
                } else {
                    // override the subtext with the scheduled start date/time of the live event
                    sonicVideo.playableStart?.let {
                        // For live items the episode title is replaced by the formatted start
                        // date, and the line limit comes from a resource.
                        episodeName.text = dateHelpers.formatUpcomingStartDate(it)
                        episodeName.maxLines =
                            context.resources.getInteger(R.integer.LIVE_EVENT_subtext_max_lines)
                    }

                    // The event type comes from the playable start and end. CURRENT shows the
                    // live-now badge, FUTURE shows live-soon, UNKNOWN only logs, and any other
                    // type shows no badge.
                    when (liveEventUtils.getEventType(
                        sonicVideo.playableStart,
                        sonicVideo.playableEnd
                    )) {
                        LiveEventUtils.EventType.CURRENT -> liveNow.visibility = View.VISIBLE
                        LiveEventUtils.EventType.FUTURE -> liveSoon.visibility = View.VISIBLE
                        LiveEventUtils.EventType.UNKNOWN -> Timber.e(
                            "unable to make sense " +
                                    "of start date '${sonicVideo.playableStart ?: ""}' " +
                                    "and/or end date '${sonicVideo.playableEnd ?: ""}'"
                        )

                        else -> null
                    }
                }
            }
        }
    }

    private lateinit var bookmarkButtonDriver: BookmarkButtonDriver
    /**
     * Keyed by video id and read in onBindViewHolder; it is only changed through
     * StateOverrideUtils.
     */
    private val videoOverrides = HashMap<String, SonicVideoStateOverride>()
    private val stateOverrideUtils = StateOverrideUtils()

    /**
     * Hands the current and incoming maps to StateOverrideUtils with the item count, a lookup from
     * position to video, and a callback that calls notifyItemChanged for a position.
     */
    fun setVideoOverrideListTo(videoOverrides: HashMap<String, SonicVideoStateOverride>) {
        stateOverrideUtils.setVideoOverrideListTo(
            this.videoOverrides,
            videoOverrides,
            itemCount,
            { n: Int -> sonicVideos[n] },
            { n: Int -> notifyItemChanged(n) }
        )
    }

    data class EpisodeMetadata(
        val show_title: String,
        val episode_title: String,
        val episode_metrics: String,
        val episode_description: String,
        val thumbnail_uri: Uri
    )

    /**
     * Inner class so its listeners can read the adapter's sonicVideos, itemCount,
     * sharedPrefsHandler and context.
     */
    inner class UpNextView(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: AppCompatImageView = itemView.findViewById(R.id.mainImage)
        val showName: AppCompatTextView = itemView.findViewById(R.id.heading)
        val episodeName: AppCompatTextView = itemView.findViewById(R.id.subtext)
        /**
         * Captured from the inflated layout before any bind, so it keeps the layout's own limit,
         * which onBindViewHolder restores.
         */
        val defaultEpisodeNameMaxLines: Int = episodeName.maxLines
        val parent: View = itemView
        val videoDurationTV: AppCompatTextView = itemView.findViewById(R.id.video_duration_tv)

        // OVERLAYS
        val free: CaseAdjustedTextView = itemView.findViewById(R.id.free)
        val contentLocked: View = itemView.findViewById(R.id.content_locked_small_layout)
        val liveNow: CaseAdjustedTextView = itemView.findViewById(R.id.live_now)
        val liveSoon: CaseAdjustedTextView = itemView.findViewById(R.id.live_soon)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

        val bookmarkButtonWrapper: FrameLayout = itemView.findViewById(R.id.bookmark_btn_wrapper)
        val bookmarkButton: AppCompatToggleButton = itemView.findViewById(R.id.bookmark)

        val videoMenuButton: AppCompatImageButton = itemView.findViewById(R.id.video_menu_button)

        /**
         * Set during each bind and passed unchanged to the play request and the options-menu
         * event.
         */
        var skipToMs: Long? = null

        var isFavorite = false


        init {
            // Listeners are attached once per holder and look up the video at click time, so a
            // recycled card always acts on the item it currently shows.
            parent.setOnClickListener {
                // limit operations to within proper data boundaries
                if (adapterPosition >= 0 && itemCount > adapterPosition) {
                    val sonicVideo = sonicVideos[adapterPosition]
                    // A non-free video tapped while exploring opens the premium upsell modal
                    // instead of playing.
                    if (sharedPrefsHandler.getIsExploring() && !sonicVideo.isFree) {
                        // bring up premium video upsell
                        EventBus.getDefault()
                            .post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
                    } else {
                        // The abbreviations are read again from context here rather than taken
                        // from the adapter fields.
                        VideoParameters.buildSonic(
                            null,
                            video = sonicVideo,
                            seasonAbbreviation = context.getString(R.string.season_prefix_abbreviated),
                            episodeAbbreviation = context.getString(R.string.episode_prefix_abbreviated),
                            skipToMilliSecond = skipToMs
                        ).run {
                            // The play request is posted before the up-next click event.
                            EventBus.getDefault().post(PlayVideoRequest(this))
                            EventBus.getDefault().post(UpNextItemClick())
                        }
                    }
                }
            }

            // Returns the result of displayVideoOptionsMenu, so a long press is only consumed when
            // an event was posted.
            parent.setOnLongClickListener {
                displayVideoOptionsMenu(DisplayMenuLaunchContext.LONG_PRESS)
            }

            videoMenuButton.setOnClickListener {
                displayVideoOptionsMenu(DisplayMenuLaunchContext.MENU_BUTTON_CLICK)
            }
        }

        /**
         * Returns true after posting LongPressVideo with the tapped video, the holder's favorite
         * and skip state, whether it is free and how the menu was opened; returns false when the
         * position is invalid.
         */
        private fun displayVideoOptionsMenu(launchContext: DisplayMenuLaunchContext):Boolean {
            if (adapterPosition >= 0 && itemCount > adapterPosition) {
                val sonicVideo = sonicVideos[adapterPosition]
                EventBus.getDefault().post(
                    LongPressVideo(
                        sonicVideo,
                        null,
                        true, isFavorite,
                        sonicVideo.isFree,
                        skipToMs,
                        launchContext
                    )
                )
                return true
            }
            return false
        }
    }
}
