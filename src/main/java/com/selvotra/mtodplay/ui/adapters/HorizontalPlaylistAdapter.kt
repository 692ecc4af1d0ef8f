package com.selvotra.mtodplay.ui.adapters

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.restapi.PostProcessors
import com.selvotra.mtodplay.api.restapi.default
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.isLive
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.playableStart
import com.selvotra.mtodplay.api.restapi.verticalCard
import com.selvotra.mtodplay.databinding.ShowGridItemBinding
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView

private const val ITEM_TYPE_VIDEO = 0
private const val ITEM_TYPE_SHOW = 1

/**
 * One home carousel: the collection items of one collection, each shown as a show tile or a video
 * tile. verticalPosition is the carousel's 1-based index among carousels of its kind, reported
 * with clicks.
 */
class HorizontalPlaylistAdapter(
    val verticalPosition: Int,
    val collectionAlias: String,
    val headerDisplayName: String
) : PagedListAdapter<SonicBase, RecyclerView.ViewHolder>(SonicClassDiffUtilCallback()) {

    /**
     * Made with the first view holder, as it needs a context.
     */
    var continueWatchingSupport: ContinueWatchingSupport? = null

    /**
     * Read when a view holder is made, so a change of the setting shows on the next tiles made.
     */
    var isExploreForFree = false
        private set

    private val videoOverrides = hashMapOf<String, SonicVideoStateOverride>()
    private val showOverrides = hashMapOf<String, SonicShowStateOverride>()
    private val stateOverrideUtils = StateOverrideUtils()

    // Public for the click listeners, which look up the item at a holder's position.
    public override fun getItem(position: Int): SonicBase? = super.getItem(position)

    override fun getItemViewType(position: Int): Int =
        if ((getItem(position) as? SonicCollectionItem)?.show != null) ITEM_TYPE_SHOW else ITEM_TYPE_VIDEO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (continueWatchingSupport == null) {
            continueWatchingSupport = ContinueWatchingSupport(parent.context)
        }
        isExploreForFree = SharedPrefsHandler(parent.context).getIsExploring()
        return if (viewType == ITEM_TYPE_SHOW) ShowViewHolder(parent) else VideoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A page placeholder not loaded yet (null) binds nothing.
        val item = getItem(position) as? SonicCollectionItem
        when (holder) {
            is ShowViewHolder -> item?.show?.let { holder.onBind(position, it, showOverrides[it.id]) }
            is VideoViewHolder -> item?.video?.let { holder.onBind(position, item, it, videoOverrides[it.id]) }
        }
    }

    fun setVideoOverrideListTo(map: HashMap<String, SonicVideoStateOverride>) {
        stateOverrideUtils.setVideoOverrideListTo(videoOverrides, map, itemCount,
            { (getItem(it) as? SonicCollectionItem)?.video }, { notifyItemChanged(it) })
    }

    fun setShowOverrideListTo(map: HashMap<String, SonicShowStateOverride>) {
        stateOverrideUtils.setShowOverrideListTo(showOverrides, map, itemCount,
            { (getItem(it) as? SonicCollectionItem)?.show }, { notifyItemChanged(it) })
    }

    inner class ShowViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
        ShowGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

        val adapter: HorizontalPlaylistAdapter
            get() = this@HorizontalPlaylistAdapter

        private val binding = ShowGridItemBinding.bind(itemView)
        private val imageWidth = parent.resources.getDimensionPixelSize(R.dimen.SEARCH_SHOW_ITEM_cv_width)

        fun onBind(position: Int, show: SonicShow, matchedHistory: SonicShowStateOverride?) {
            itemView.setOnClickListener(ShowCarouselClickListener(itemView, this, position, show))
            itemView.setOnLongClickListener(ShowLongClickListener(this, show))

            binding.showName.text = show.name
            // The row's title, hidden while the row was empty, shows once it has a tile.
            (parent.parent as? View)?.findViewById<TextView>(R.id.title_tv)?.let { itemView.post(ShowTitleVisibleRunnable(it)) }
            // A favourite override wins over the show's own state.
            binding.favoriteShowIvBackgroundContainer.visibility =
                if ((matchedHistory?.isFavorite ?: show.isFavorite) == true) View.VISIBLE else View.GONE
            binding.newEpisodeBadgeTv.visibility = if (show.hasNewEpisodes == true) View.VISIBLE else View.GONE
            if (binding.showIv.loadImage(show.verticalCard?.src, width = imageWidth) == null) {
                binding.showIv.loadImage(R.drawable.nofeatured_image)
            }
        }
    }

    inner class VideoViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.episode_constrained_width_item, parent, false)) {

        val adapter: HorizontalPlaylistAdapter
            get() = this@HorizontalPlaylistAdapter

        private val imageWidth = parent.resources.getDimensionPixelSize(R.dimen.VIDEO_thumbnail_width)
        private val liveEventUtils = LiveEventUtils()

        fun getSeasonAbbreviation(): String = parent.context.getString(R.string.season_prefix_abbreviated)

        fun getEpisodeAbbreviation(): String = parent.context.getString(R.string.episode_prefix_abbreviated)

        fun onBind(position: Int, item: SonicCollectionItem, video: SonicVideo, matchedHistory: SonicVideoStateOverride?) {
            // Overrides win over the video's own favourite and viewing history; live videos
            // always start from the beginning.
            val isFavorite = matchedHistory?.isFavorite ?: video.isFavorite ?: false
            val skipTo = if (video.isLive) 0L else matchedHistory?.playPosition ?: video.viewingHistory?.position ?: 0L
            val detailedElementTitle = AdobeTrackingManager.buildCarouselDetailedElementTitle(
                video.show.name, video.seasonNumber, video.episodeNumber, video.name)

            itemView.setOnClickListener(VideoCarouselClickListener(detailedElementTitle, this, item, video,
                skipTo, matchedHistory, video.viewingHistory, position))
            itemView.setOnLongClickListener(VideoLongClickListener(isFavorite, this, item, video,
                skipTo, matchedHistory, video.viewingHistory, position))
            itemView.findViewById<AppCompatImageButton>(R.id.video_menu_button).setOnClickListener(
                VideoMenuClickListener(isFavorite, this, item, video, skipTo, matchedHistory, video.viewingHistory, position))
            // Favourites are kept through the menu here.
            itemView.findViewById<View>(R.id.bookmark).visibility = View.GONE

            itemView.findViewById<CaseAdjustedTextView>(R.id.heading).text = video.show.name
            (parent.parent as? View)?.findViewById<TextView>(R.id.title_tv)?.let { itemView.post(VideoTitleVisibleRunnable(it)) }
            val seasonAndEpisode = PostProcessors.getAbbreviatedSeasonAndEpisodeString(video.episodeNumber ?: -1,
                video.seasonNumber ?: -1, getSeasonAbbreviation(), getEpisodeAbbreviation())
            itemView.findViewById<AppCompatTextView>(R.id.subtext).text =
                parent.context.getString(R.string.abbreviated_season_with_title, seasonAndEpisode, video.name)

            val image = itemView.findViewById<AppCompatImageView>(R.id.mainImage)
            if (image.loadImage(video.default?.src, width = imageWidth) == null) {
                image.loadImage(R.drawable.nofeatured_image)
            }

            // Recycled tiles start with every indicator hidden.
            itemView.findViewById<View>(R.id.content_locked).visibility = View.GONE
            itemView.findViewById<View>(R.id.free).visibility = View.GONE
            itemView.findViewById<View>(R.id.live_now).visibility = View.GONE
            itemView.findViewById<View>(R.id.live_soon).visibility = View.GONE

            val duration = itemView.findViewById<AppCompatTextView>(R.id.video_duration_tv)
            if (!video.isLive) {
                // While exploring for free, a video outside the free package shows a lock.
                if (isExploreForFree) {
                    itemView.findViewById<View>(if (video.isFree) R.id.free else R.id.content_locked).visibility = View.VISIBLE
                }
                duration.visibility = View.VISIBLE
                duration.text = DateUtils.formatElapsedTime((video.videoDuration ?: 0L) / 1000).removePrefix("0")
                continueWatchingSupport?.configureProgressBar(matchedHistory, video.viewingHistory, itemView,
                    video.videoDuration ?: 0L)
            } else {
                duration.visibility = View.GONE
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                when (liveEventUtils.getEventType(video.playableStart, video.playableEnd)) {
                    LiveEventUtils.EventType.CURRENT -> itemView.findViewById<View>(R.id.live_now).visibility = View.VISIBLE
                    LiveEventUtils.EventType.FUTURE -> itemView.findViewById<View>(R.id.live_soon).visibility = View.VISIBLE
                    else -> {}
                }
            }
        }
    }
}
