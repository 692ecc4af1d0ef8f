/*
 * Binds a SonicVideo into a detailed episode card inside a RecyclerView, filling the thumbnail,
 * show header, title, blurb, timestamps, duration, progress bar and live badges. The card's clicks
 * are turned into EventBus messages (play, upsell, long-press menus, leaving the player) and
 * carousel analytics, and do not act directly. Resources and the explore-for-free flag are read
 * once when the holder is built. Each onBind call then recreates the bookmark driver and resets
 * the views that recycling could leave in a stale state. The resume position and favourite state
 * computed during a bind are captured into that bind's listeners.
 */
package com.selvotra.mtodplay.ui.viewholders

import android.app.Activity
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.selvotra.mtodplay.AndroidDateHelpers
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.api.restapi.square
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.analytics.models.ClickMetadata
import com.selvotra.mtodplay.analytics.models.SearchMetaData
import com.selvotra.mtodplay.bookmarks.BookmarkButtonDriver
import com.selvotra.mtodplay.bookmarks.BookmarkState
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.LongPressShow
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Holder for one detailed episode card. includeShowDetails shows or hides the show header. A
 * non-null headerDisplayName turns on carousel analytics, and startPosition is subtracted from the
 * adapter position so the tracked slot is 1-based within the carousel.
 */
class EpisodeItemDetailedViewHolder(
	val parent: ViewGroup,
	val includeShowDetails: Boolean = true, private val broadcastInsteadOfNavigate: Boolean = false,
	val collectionAlias: String? = null,
	val headerDisplayName: String? = null, val startPosition: Int = 0,
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(
		R.layout.episode_detailed_card_item, parent, false)) {

	/**
	 * Assigned on every onBind before any listener that uses it is attached, so it is initialised
	 * by the time a click can reach it.
	 */
	private lateinit var bookmarkButton: AppCompatToggleButton
	/**
	 * Replaced on every bind, so a recycled holder never keeps the previous video's bookmark
	 * state.
	 */
	private var bookmarkButtonDriver: BookmarkButtonDriver? = null
	/**
	 * Captured into the long-press and menu events so the menu can show the current favourite
	 * state.
	 */
	private var isFavorite = false
	private var videoId: String? = null

	private val continueWatchingSupport = ContinueWatchingSupport(parent.context)
	private val liveEventUtils = LiveEventUtils()
	private val dateHelpers = AndroidDateHelpers()

	/**
	 * Read once per holder. When true, the bookmark feature is unavailable, and videos that are
	 * not free are locked and open the upsell instead of playing.
	 */
	val isExploreForFree = SharedPrefsHandler(parent.context).getIsExploring()
	val seasonAbbreviation = parent.context.getString(R.string.season_prefix_abbreviated)
	val episodeAbbreviation = parent.context.getString(R.string.episode_prefix_abbreviated)

	/**
	 * The column count, margins and orientation are passed to loadImage so it can size the
	 * thumbnail for the grid.
	 */
	private val columns = parent.context.resources.getInteger(R.integer.HOME_vertical_rv_span_count)
	private val showAvatarHeight =
		parent.context.resources.getDimensionPixelSize(R.dimen.EPISODE_DETAILED_ITEM_show_avatar_size)
	private val isPortrait = parent.context.resources.getBoolean(R.bool.isPortrait)
	/**
	 * Both margins stay 0 on phones; only tablets load the item-decoration margins below.
	 */
	private var outerMargin = 0
	private var innerMargin = 0

	init {
		// Deal with tablet layout.
		if (Utils.isTablet(parent.context)) {
			outerMargin =
				parent.context.resources.getDimensionPixelSize(R.dimen.HORIZONTAL_rv_item_decoration_outer_margin)
			innerMargin =
				parent.context.resources.getDimensionPixelSize(R.dimen.HORIZONTAL_rv_item_decoration_inner_margin)
		}
	}

	/**
	 * Does nothing when item is not a SonicVideo, which leaves the views as they were last bound.
	 * position feeds analytics only: for example, position 5 with startPosition 2 is reported as
	 * slot 4.
	 */
	fun onBind(position: Int, item: Any, matchedHistory: SonicVideoStateOverride?) {
		if (item is SonicVideo) {
			itemView.apply {
				val video = item
				videoId = video.id

				bookmarkButton = findViewById(R.id.bookmark)
				// Tapping anywhere in the wrapper toggles the bookmark, giving it a larger touch
				// area than the button itself.
				findViewById<FrameLayout>(R.id.bookmark_btn_wrapper).setOnClickListener{
					bookmarkButton.performClick()
				}
				// Prefer the matched history override over the video's own favourite state
				isFavorite = matchedHistory?.isFavorite ?: video.isFavorite ?: false

				bookmarkButtonDriver = BookmarkButtonDriver(
					videoId = videoId,
					analyticsId = video.identifiers?.analyticsId,
					videoName = video.name,
					bookmarkButtons = listOf(bookmarkButton),
					initialState = if (isFavorite) BookmarkState.BOOKMARKED else BookmarkState.NOT_BOOKMARKED,
					isFeatureAvailable = isExploreForFree.not()
				)

				/* Display the thumbnail image. */
				val url = video.default?.src
				// The safe call yields null when the video has no default image URL, and in that
				// case the placeholder drawable is loaded instead.
				if (url?.let {src ->
						findViewById<AppCompatImageView>(R.id.mainImage).loadImage(
							src,
							columns,
							innerMargin,
							outerMargin,
							isPortrait
						)
					} == null) {
					findViewById<AppCompatImageView>(R.id.mainImage).loadImage(R.drawable.nofeatured_image)
				}

				/* Display the episode details, if applicable. */
				if (includeShowDetails) {
					findViewById<ConstraintLayout>(R.id.show_details_container).visibility =
						View.VISIBLE

					/* Display the show avatar image. */
					val avatarImage = video.show.square
					// With no square image URL for the show, the avatar shows a round placeholder.
					if (avatarImage?.src == null)
					{
						// This branch also covers a present square image whose src is null, so the
						// avatar slot is never left empty.
						findViewById<AppCompatImageView>(R.id.show_avatar_iv).visibility =
							View.VISIBLE
						findViewById<AppCompatImageView>(R.id.show_avatar_iv_border).visibility =
							View.VISIBLE
						findViewById<AppCompatImageView>(R.id.show_avatar_iv).loadImage(
							R.drawable.nofeatured_image,
							RequestOptions().circleCrop())
					}
					avatarImage?.let {
						if (it.src != null)
						{
							findViewById<AppCompatImageView>(R.id.show_avatar_iv).visibility =
								View.VISIBLE
							findViewById<AppCompatImageView>(R.id.show_avatar_iv_border).visibility =
								View.VISIBLE
							// The image is round-cropped after loading, and a white circle is
							// shown if the load fails.
							findViewById<AppCompatImageView>(R.id.show_avatar_iv).loadImage(it.src, height = showAvatarHeight, postLoadOptions = RequestOptions().circleCrop(), postErrorResId = R.drawable.white_circle )
						}
					}

					/* Display the show title. */
					findViewById<TextView>(R.id.show_name_tv).text = video.show.name
					// The analytics title here is just the show name. ExitVideoPlayerRequest is
					// posted before navigating, and nothing at all happens when the context is not
					// an Activity.
					findViewById<ConstraintLayout>(R.id.show_details_container).setOnClickListener {
						if (headerDisplayName != null) {
							AnalyticsManager.trackCarouselClick(
								CarouselClick(
									AdobeTrackingManager.ModuleType.VIDEO_FEED,
									headerDisplayName, 1, position -startPosition + 1,
									video.show.name,
									ClickMetadata(searchMetaData = SearchMetaData(true, video.name)))

							)
						}

						(itemView.context as? Activity)?.apply {
							EventBus.getDefault().post(ExitVideoPlayerRequest())
							goToShowDetail(video.show)
						}
					}
					// Returning true consumes the long press, so the plain click listener does not
					// also fire.
					findViewById<ConstraintLayout>(R.id.show_details_container).setOnLongClickListener {
						EventBus.getDefault().post(LongPressShow(video.show))
						true
					}
				} else {
					findViewById<ConstraintLayout>(R.id.show_details_container).visibility =
						View.GONE
				}

				/* Handle the bookmark. */
				 findViewById<FrameLayout>(R.id.bookmark_btn_wrapper).apply {
					// Re-enabled on every bind because a locked video bound earlier to this
					// recycled holder may have disabled them.
					isClickable = true
					isFocusable = true
				 }
				bookmarkButton.apply {
					isClickable = true
					isFocusable = true
				}

				/* Reset dynamic views from view recycling. */
				findViewById<CaseAdjustedTextView>(R.id.free).visibility = View.GONE
				findViewById<FrameLayout>(R.id.content_locked).visibility = View.GONE
				findViewById<CaseAdjustedTextView>(R.id.live_now).visibility = View.GONE
				findViewById<CaseAdjustedTextView>(R.id.live_soon).visibility = View.GONE

				/* Resume position; live videos always start from the beginning. */
				val skipTo = when (video.isLive) {
					// Non-live videos resume from the override position, then from the video's own
					// viewing history, then from 0. For example, with no override and a history
					// position of 90000, playback starts at 90000 ms.
					false -> matchedHistory?.playPosition ?: video.viewingHistory?.position ?: 0L
					true -> 0L
				}

				/* Long press and the menu button open the video menu. */
				findViewById<ConstraintLayout>(R.id.episode_details_container).setOnLongClickListener {
					// skipTo and isFavorite are the values from this bind and do not follow later
					// bookmark toggles.
					EventBus.getDefault()
						.post(LongPressVideo(video, collectionAlias, includeShowDetails, isFavorite, video.isFree, skipTo))
					true
				}

				val menuButton = findViewById<AppCompatImageButton>(R.id.video_menu_button)
				menuButton.apply {
					setOnClickListener {
						// Posts the same menu event as a long press, but marked as launched from
						// the menu button.
						EventBus.getDefault()
							.post(LongPressVideo(video, collectionAlias, includeShowDetails, isFavorite, video.isFree, skipTo, DisplayMenuLaunchContext.MENU_BUTTON_CLICK))
					}
				}

				/* Handle the thumbnail presses. */
				findViewById<ConstraintLayout>(R.id.episode_details_container).setOnClickListener {
					// For example, the tracked title is built from show name, season, episode and
					// video name.
					if (headerDisplayName != null) {
						AnalyticsManager.trackCarouselClick(
							CarouselClick(
								AdobeTrackingManager.ModuleType.VIDEO_FEED,
								headerDisplayName, 1, position -startPosition + 1,
								AdobeTrackingManager.buildCarouselDetailedElementTitle(
									video.show.name, video.seasonNumber, video.episodeNumber, video.name),
								ClickMetadata(searchMetaData = SearchMetaData(true, video.name)))
						)
					}

					// Premium content in explore mode opens the upsell. Otherwise the
					// thumbnail-click event is posted before the play request, and the video opens
					// without autoplay at skipTo.
					if (isExploreForFree && !video.isFree) {
						EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
					} else {
						EventBus.getDefault().post(UserClickedAVideoThumbnail())
						val videoParameters = VideoParameters.buildSonic(
							null,
							null,
							show = video.show,
							video = video,
							seasonAbbreviation = seasonAbbreviation,
							episodeAbbreviation = episodeAbbreviation, skipToMilliSecond = skipTo,
							autoPlay = false,
							collectionAlias = collectionAlias

						)
						EventBus.getDefault().post(PlayVideoRequest(videoParameters))
					}
				}

				/* Display the episode title. */
				findViewById<CaseAdjustedTextView>(R.id.heading).visibility = View.VISIBLE
				findViewById<CaseAdjustedTextView>(R.id.heading).text = video.name

				/* Display the episode blurb, if present. */
				if (video.description?.isNotEmpty() == true) {
					findViewById<AppCompatTextView>(R.id.subtext).visibility = View.VISIBLE
					findViewById<AppCompatTextView>(R.id.subtext).text = video.description
				} else {
					findViewById<AppCompatTextView>(R.id.subtext).visibility = View.GONE
				}

				/* Display time since playable start. */
				findViewById<TextView>(R.id.elapsed_timestamp_tv).text =
					dateHelpers.formatElapsedTimestamp(video.playableStart ?: "")

				/* Display the season and episode numbers. */
				findViewById<TextView>(R.id.season_episode_tv).text =
					PostProcessors.getAbbreviatedSeasonAndEpisodeString(video.episodeNumber ?: -1,
						video.seasonNumber ?: -1,
						seasonAbbreviation,
						episodeAbbreviation)

				/* Based on whether or not the video is live, handle more dynamic views. */
				if (video.isLive == false) {
					// Outside explore mode neither badge is shown, since both were reset to GONE
					// above.
					if (isExploreForFree) {
						if (video.isFree == false) {
							// A locked card also makes its bookmark controls unclickable and
							// unfocusable. The next bind turns them back on.
							findViewById<FrameLayout>(R.id.content_locked).visibility = View.VISIBLE
							findViewById<FrameLayout>(R.id.bookmark_btn_wrapper).apply {
								isClickable = false
								isFocusable = false
							}
							bookmarkButton.apply {
								isClickable = false
								isFocusable = false
							}
						} else {
							findViewById<CaseAdjustedTextView>(R.id.free).visibility = View.VISIBLE
						}
					}

					findViewById<AppCompatTextView>(R.id.video_duration_tv).visibility = View.VISIBLE
					// Drop the leading zero of the formatted duration
					findViewById<AppCompatTextView>(R.id.video_duration_tv).text =
						DateUtils.formatElapsedTime((video.videoDuration ?: 0L) / 1000).removePrefix("0")

					/* Handle the continue watching bar. */
					Timber.d("CW: bar for ${video.name}")
					// this is the card's itemView, in which the helper configures the progress bar
					// using the override and the video's own history.
					continueWatchingSupport.configureProgressBar(
						matchedHistory,
						video.viewingHistory,
						this, video.videoDuration ?: 0L
					)
				} else {
					/* Hide the video duration. */

					findViewById<AppCompatTextView>(R.id.video_duration_tv).visibility = View.GONE
					// The progress bar is hidden because live videos never configure
					// continue-watching progress.
					findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

					/* Display live stream indicators. */
					when (liveEventUtils.getEventType(
						video.playableStart,
						video.playableEnd
					)
					) {
						// The badge depends on the playable window. A current event shows "live
						// now", a future one shows "live soon", and any other type leaves both
						// badges hidden from the reset above.
						LiveEventUtils.EventType.CURRENT -> {
							findViewById<CaseAdjustedTextView>(R.id.live_now).apply {
								visibility = View.VISIBLE
							}
						}

						LiveEventUtils.EventType.FUTURE -> {
							findViewById<CaseAdjustedTextView>(R.id.live_soon).apply {
								visibility = View.VISIBLE
							}
						}

						// When the playable dates cannot be interpreted, only a warning is logged
						// and no badge is shown.
						LiveEventUtils.EventType.UNKNOWN -> {
							Timber.w(
								"unable to make sense of start date '${video.playableStart}'" +
										" and/or end date '${video.playableEnd}'"
							)
						}

						else -> {}
					}
				}
			}
		}
	}
}
