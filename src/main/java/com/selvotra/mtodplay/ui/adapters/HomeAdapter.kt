/*
 * Backs a home screen list in which four fixed rows come first and paged episodes follow. The rows
 * are three horizontal carousels, each driven by its own nested adapter, and then a "latest
 * episodes" header. Every adapter position is the paged-list index plus ADDED_ITEMS_COUNT, so item
 * counts, item lookups and registered data observers are all shifted by that amount. Callers push
 * carousel data through the update methods and push resume points through setResumeListTo. The
 * resume points are shared with the episode rows, which use them to draw progress bars and to
 * choose the playback start position on click.
 */
package com.selvotra.mtodplay.ui.adapters

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils
import com.selvotra.mtodplay.lib.liveevents.LiveEventUtils.EventType
import com.selvotra.mtodplay.lib.restapi.PostProcessors
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.Item
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.ResumePoint
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.extensions.loadImage
import com.selvotra.mtodplay.ui.util.itemdecorations.HorizontalItemsDecoration
import com.selvotra.mtodplay.ui.video.continue_watching.ContinueWatchingSupport
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import org.greenrobot.eventbus.EventBus

/**
 * Paged episode items are diffed with a generic data-class callback, while the four leading rows
 * are not part of the paged list at all.
 */
class HomeAdapter :
    PagedListAdapter<Item, RecyclerView.ViewHolder>(DataClassDiffUtilCallback<Item>()) {

    val TAG = this::class.java.simpleName

    private val continueWatchingAdapter = ShowCarouselAdapter()
    /**
     * One instance serves every episode row; each bind passes it that row's view and resume point
     * so it can set the progress bar.
     */
    private val continueWatchingSupport = ContinueWatchingSupport(null)
    private val trendingAdapter = TrendingAdapter()
    private val liveEventsAdapter = LiveEventsAdapter()

    private val liveEventUtils = LiveEventUtils()

    /**
     * Episode rows read this list at bind time; setResumeListTo replaces its whole contents.
     */
    val resumePoints: MutableList<ResumePoint> = mutableListOf()

    /**
     * Keys are the observers callers register and values are the proxies actually registered with
     * the superclass, so unregistering can find the right object.
     */
    private val observerProxies =
        mutableMapOf<RecyclerView.AdapterDataObserver, RecyclerView.AdapterDataObserver>()

    /**
     * The viewType comes from getItemViewType, so only the five ITEM_TYPE constants can arrive;
     * any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_CONTINUE_WATCHING -> MyContinueWatchingViewHolder(parent)
            ITEM_TYPE_WHATS_TRENDING -> MyWhatsTrendingViewHolder(parent)
            ITEM_TYPE_LIVE_EVENTS -> MyLiveEventsViewHolder(parent)
            ITEM_TYPE_HEADER -> MyHeaderViewHolder(parent)
            ITEM_TYPE_LATEST_EPISODES -> MyLatestViewHolder(parent)
            else -> throw IllegalArgumentException("unknown viewType: $viewType")
        }
    }

    /**
     * Dispatch goes by holder class, and only episode rows need the position, which getEpisodeItem
     * shifts back to a list index.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyContinueWatchingViewHolder) holder.onBind()
        else if (holder is MyWhatsTrendingViewHolder) holder.onBind()
        else if (holder is MyLiveEventsViewHolder) holder.onBind()
        else if (holder is MyHeaderViewHolder) holder.onBind()
        else if (holder is MyLatestViewHolder) holder.onBind(getEpisodeItem(position))
        else throw IllegalArgumentException("unknown viewHolder: $holder")
    }

    /**
     * With 10 loaded episodes this returns 14, and with no paged list it still returns 4, so the
     * carousels and header show before any episode loads.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() + ADDED_ITEMS_COUNT
    }

    /**
     * Position 4 maps to list index 0. A null return, such as a placeholder, makes the row's
     * onBind return early.
     */
    private fun getEpisodeItem(position: Int): Item? {
        return getItem(position - ADDED_ITEMS_COUNT)
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // Paged-list updates are numbered from list index 0, while episode rows start at adapter
        // position 4. The caller's observer is therefore swapped for a proxy built with that
        // offset, and the pair is remembered.
        val proxy = AdapterDataObserverProxy(observer, ADDED_ITEMS_COUNT)
        observerProxies[observer] = proxy
        super.registerAdapterDataObserver(proxy)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        // An observer that was never registered through this adapter has no proxy entry, so it is
        // passed to the superclass unchanged.
        super.unregisterAdapterDataObserver(observerProxies.remove(observer) ?: observer)
    }

    /**
     * The points are copied into resumePoints before notifyDataSetChanged, so rebound episode rows
     * see the new progress. Both carousels receive the same points.
     */
    fun setResumeListTo(points: List<ResumePoint>) {
        resumePoints.clear()
        resumePoints.addAll(points)
        this.notifyDataSetChanged()
        continueWatchingAdapter.setResumeListTo(points)
        trendingAdapter.setResumeListTo(points)
    }

    /**
     * Only the continue-watching carousel changes here; the outer rows are not notified.
     */
    fun updateContinueWatchingAdapter(shows: List<Any>) {
        continueWatchingAdapter.setListTo(shows)
    }

    fun updateTrendingAdapter(shows: PagedList<Item>) {
        trendingAdapter.submitList(shows)
    }

    fun updateLiveEventsAdapter(shows: PagedList<com.selvotra.mtodplay.lib.restapi.models.celery.live.Item>) {
        liveEventsAdapter.submitList(shows)
    }

    /**
     * Positions 0 to 3 are fixed rows. For example, position 3 is the header, and positions 4 and
     * above are all episodes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            CONTINUE_WATCHING_INDEX -> ITEM_TYPE_CONTINUE_WATCHING
            WHATS_TRENDING_INDEX -> ITEM_TYPE_WHATS_TRENDING
            LIVE_EVENTS_INDEX -> ITEM_TYPE_LIVE_EVENTS
            HEADER_INDEX -> ITEM_TYPE_HEADER
            else -> ITEM_TYPE_LATEST_EPISODES
        }
    }

    /**
     * All three carousel holders inflate the same titled list layout and differ only in title
     * string and nested adapter.
     */
    inner class MyContinueWatchingViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.horizontal_titled_list_container, parent, false
            )
        ) {
        fun onBind() {
            val view = this.itemView

            val titleTextView =
                view.findViewById<CaseAdjustedTextView>(R.id.titleTv)
            titleTextView.text = view.context.resources.getString(R.string.continue_watching)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            // The nested adapter and decoration are attached only on the first bind of this
            // holder, so rebinding does not stack extra decorations.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = continueWatchingAdapter
                recyclerView.addItemDecoration(
                    HorizontalItemsDecoration(
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_outer_margin)
                            .toInt(),
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_inner_margin)
                            .toInt()
                    )
                )
            }
        }
    }

    inner class MyWhatsTrendingViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.horizontal_titled_list_container, parent, false
            )
        ) {
        fun onBind() {
            val view = this.itemView

            val titleTextView =
                view.findViewById<CaseAdjustedTextView>(R.id.titleTv)
            titleTextView.text = view.context.resources.getString(R.string.whats_trending)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView.adapter == null) {
                recyclerView.adapter = trendingAdapter
                recyclerView.addItemDecoration(
                    HorizontalItemsDecoration(
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_outer_margin)
                            .toInt(),
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_inner_margin)
                            .toInt()
                    )
                )
            }
        }
    }

    inner class MyLiveEventsViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.horizontal_titled_list_container, parent, false
            )
        ) {
        fun onBind() {
            val view = this.itemView

            val titleTextView =
                view.findViewById<CaseAdjustedTextView>(R.id.titleTv)
            titleTextView.text = view.context.resources.getString(R.string.live_events)

            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            if (recyclerView.adapter == null) {
                recyclerView.adapter = liveEventsAdapter
                recyclerView.addItemDecoration(
                    HorizontalItemsDecoration(
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_outer_margin)
                            .toInt(),
                        recyclerView.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_inner_margin)
                            .toInt()
                    )
                )
            }
        }
    }

    inner class MyHeaderViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_title_view, parent, false
            )
        ) {
        fun onBind() {
            val view = itemView

            view.findViewById<CaseAdjustedTextView>(R.id.list_title_tv).also {
                it.text = view.context.resources.getString(R.string.latest_episodes)
            }

            view.visibility = View.VISIBLE
        }
    }

    inner class MyLatestViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.episode_full_width_item, parent, false
            )
        ) {
        fun onBind(item: Item?) {
            // For a null item the row is left untouched and keeps whatever it last showed.
            item ?: return

            val view = itemView

            view.findViewById<AppCompatImageView>(R.id.mainImage).also {
                it.loadImage(
                    item.video.appleUmcThumbnailUrl,
                    R.drawable.nofeatured_image
                )
            }

            // Only the first category whose type is "Show" supplies the heading. When there is
            // none, the heading is left empty.
            view.findViewById<CaseAdjustedTextView>(R.id.heading).text = ""
            item.categories.firstOrNull { it.type == "Show" }?.also {
                view.findViewById<CaseAdjustedTextView>(R.id.heading).also { heading ->
                    heading.text = it.displayName
                }
            }

            // The abbreviated season and episode string is built from the categories and episode
            // metadata, then placed alongside the video name using the
            // abbreviated_season_with_title format.
            val abbreviatedEpisodeString =
                PostProcessors.getAbbreviatedSeasonAndEpisodeStringForEpisode(
                    item.categories,
                    item.meta.episode,
                    itemView.context.getString(R.string.season_prefix_abbreviated),
                    itemView.context.getString(R.string.episode_prefix_abbreviated)
                )
            val text = itemView.context.resources.getString(
                R.string.abbreviated_season_with_title,
                abbreviatedEpisodeString,
                item.video.name
            )
            view.findViewById<AppCompatTextView>(R.id.subtext).also {
                it.text = text
            }

            // This is a linear search by video id; it gives null when the video has no resume
            // point, and that null is passed on to configureProgressBar as is.
            val resumePoint = resumePoints.firstOrNull { it.videoId == item.id }
            continueWatchingSupport.configureProgressBar(resumePoint, view)

            // All three live badges are hidden first, because a recycled row may still show a
            // badge from the item it held before.
            view.findViewById<CaseAdjustedTextView>(R.id.live_now).visibility = View.GONE
            view.findViewById<CaseAdjustedTextView>(R.id.live_soon).visibility = View.GONE
            view.findViewById<CaseAdjustedTextView>(R.id.live_replay).visibility = View.GONE

            if (item.meta.isLiveEvent) {
                // The event type from the start and end dates decides which single badge is shown:
                // CURRENT shows live_now, FUTURE shows live_soon and PAST shows live_replay.
                // UNKNOWN shows no badge and only logs the dates.
                when (liveEventUtils.getEventType(item.video.startDate, item.video.endDate)) {
                    EventType.CURRENT -> view.findViewById<CaseAdjustedTextView>(R.id.live_now).visibility =
                        View.VISIBLE
                    EventType.FUTURE -> view.findViewById<CaseAdjustedTextView>(R.id.live_soon).visibility =
                        View.VISIBLE
                    EventType.PAST -> view.findViewById<CaseAdjustedTextView>(R.id.live_replay).visibility =
                        View.VISIBLE
                    EventType.UNKNOWN -> Log.e(
                        TAG,
                        "unable to make sense of start date '${item.video.startDate}' and/or end date '${item.video.endDate}'"
                    )
                }
            }

            // The listener captures the item and resume point from this bind, so it keeps them
            // until the row is bound again.
            view.setOnClickListener {

                // An item with an empty id makes the click do nothing: no event is posted and no
                // navigation happens.
                if (item.id.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("videoId", item.id)
                   // skipToMillisecond is added only when a resume point was found, with
                   // playPosition widened to Long; otherwise the bundle carries only videoId.
                   if (resumePoint != null) {
                        bundle.putLong(
                            "skipToMillisecond",
                            resumePoint.playPosition.toLong()
                        )
                    }
                    // The event is posted before navigating, so it goes out even when both
                    // navigation attempts fail.
                    EventBus.getDefault().post(
                        UserClickedAVideoThumbnail()
                    )
                    try {
                        // NavController.navigate throws IllegalArgumentException when the
                        // destination cannot be reached from the current graph, which leads to the
                        // fallback below.
                        Navigation.findNavController(it).navigate(R.id.playerActivity, bundle)
                    } catch (e: IllegalArgumentException) {
                        // Fall back to the video fragment, popping back to the show detail fragment.
                        // If this also fails we'll do nothing
                        try {
                            // The fallback opens the video fragment with the same bundle and pops
                            // the back stack up to and including the show detail fragment.
                            Navigation.findNavController(it).navigate(
                                R.id.videoFragment,
                                bundle,
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.showDetailFragment, true)
                                    .build()
                            )
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                }
            }
        }
    }
}

/**
 * These view types must stay distinct, because onCreateViewHolder picks the holder class from
 * them.
 */
private const val ITEM_TYPE_CONTINUE_WATCHING = 0
private const val ITEM_TYPE_WHATS_TRENDING = 1
private const val ITEM_TYPE_LIVE_EVENTS = 2
private const val ITEM_TYPE_HEADER = 3
private const val ITEM_TYPE_LATEST_EPISODES = 4

/**
 * These fixed indices, together with HEADER_INDEX, must cover exactly positions 0 to
 * ADDED_ITEMS_COUNT minus 1; otherwise a fixed row would be treated as an episode.
 */
private const val CONTINUE_WATCHING_INDEX = 0
private const val WHATS_TRENDING_INDEX = 1
private const val LIVE_EVENTS_INDEX = 2
/**
 * This offset is used for the item count, for episode lookup and for observer proxies, so changing
 * it moves every episode row.
 */
private const val ADDED_ITEMS_COUNT = 4
/**
 * The header always sits just before the first episode, at position 3 with the current count.
 */
private const val HEADER_INDEX = ADDED_ITEMS_COUNT - 1

