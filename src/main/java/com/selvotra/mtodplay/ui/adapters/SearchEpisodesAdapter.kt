/*
 * Shows search results as one list in which position 0 holds a nested horizontal list of shows,
 * position 1 holds an "episodes" header, and position 2 onward holds episodes from the paged list.
 * Every paged index is offset by ADDED_ITEMS_COUNT. getItemCount adds the offset, getEpisodeItem
 * subtracts it, and registerAdapterDataObserver wraps each observer so that change notifications
 * from the paged list arrive shifted by it. Per-video state overrides are kept in a map keyed by
 * video id and are looked up on every episode bind. The shows row has its own adapter, fed through
 * updateShowsAdapter.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.util.itemdecorations.HorizontalItemsDecoration
import com.selvotra.mtodplay.ui.viewholders.EpisodeItemDetailedViewHolder
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import java.util.HashMap

/**
 * Offset between adapter positions and paged-list indices, used by the count, the item lookup, the
 * override callbacks and the observer proxy; SHOWS_INDEX and HEADER_INDEX must stay below it.
 */
private const val ADDED_ITEMS_COUNT = 2 // first items are shows and header

private const val SHOWS_INDEX = 0
private const val HEADER_INDEX = 1

private const val ITEM_TYPE_SHOWS = 0
private const val ITEM_TYPE_HEADER = 1
private const val ITEM_TYPE_EPISODE = 2

class SearchEpisodesAdapter : PagedListAdapter<SonicVideo, ViewHolder>(SonicClassDiffUtilCallback()) {
    /**
     * Keyed by video id, so an override follows its video even when paging moves that video to
     * another position.
     */
    private val videoOverrides: HashMap<String, SonicVideoStateOverride> = hashMapOf()
    private val stateOverrideUtils: StateOverrideUtils = StateOverrideUtils()

    /**
     * A single instance that lives as long as this adapter, so shows submitted before the shows
     * row is first bound are still shown once it attaches.
     */
    private val showsAdapter = SearchShowsAdapter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            when (viewType) {
                ITEM_TYPE_SHOWS -> MyShowsViewHolder(parent)
                ITEM_TYPE_HEADER -> MyHeaderViewHolder(parent)
                // Episode holders are given the same offset that separates them from the two fixed
                // rows.
                ITEM_TYPE_EPISODE -> EpisodeItemDetailedViewHolder(
                        parent,
                        headerDisplayName = parent.context.resources.getString(R.string.episodes),
                        startPosition = ADDED_ITEMS_COUNT)
                else -> throw IllegalArgumentException("unknown viewType: $viewType")
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is MyShowsViewHolder -> holder.onBind()
            is MyHeaderViewHolder -> holder.onBind()
            is EpisodeItemDetailedViewHolder -> {
                // Adapter position 2 maps to paged index 0, and position 5 maps to index 3.
                val video = getEpisodeItem(position) as SonicVideo
                // Null when no override has been set for this video id.
                val stateOverride = videoOverrides[video.id]
                holder.onBind(position, video, stateOverride)
            }
            else -> throw IllegalArgumentException("unknown viewHolder: $holder")
        }
    }

    /**
     * With 10 loaded videos this reports 12 rows; with an empty paged list the shows row and
     * header still take 2 rows.
     */
    override fun getItemCount(): Int = super.getItemCount() + ADDED_ITEMS_COUNT

    /**
     * Only positions 0 and 1 get fixed types, and every position from 2 onward is treated as an
     * episode.
     */
    override fun getItemViewType(position: Int): Int =
            when (position) {
                SHOWS_INDEX -> ITEM_TYPE_SHOWS
                HEADER_INDEX -> ITEM_TYPE_HEADER
                else -> ITEM_TYPE_EPISODE
            }

    // first items are shows and header
    private fun getEpisodeItem(position: Int) = getItem(position - ADDED_ITEMS_COUNT)

    inner class MyShowsViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.search_result_shows_view, parent, false)) {
        fun onBind() {
            itemView.findViewById<RecyclerView>(R.id.search_shows_rv)
                    .run {
                        // Attaching the adapter only when none is set keeps rebinds of this row
                        // from adding the decoration again, which would stack the margins.
                        if (adapter == null) {
                            adapter = showsAdapter
                            addItemDecoration(HorizontalItemsDecoration(
                                    outerMargin = resources.getDimension(R.dimen.SEARCH_search_shows_rv_item_decoration_outer_margin).toInt(),
                                    innerMargin = resources.getDimension(R.dimen.SEARCH_search_shows_rv_item_decoration_inner_margin).toInt()
                            ))
                        }
                    }
        }
    }

    inner class MyHeaderViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_header_view, parent, false)) {
        fun onBind() {
            itemView.let {
                it.findViewById<CaseAdjustedTextView>(R.id.list_header_tv).apply {
                    text = it.context.resources.getString(R.string.episodes)
                }
                // Made visible again on every bind, so the header shows even when its recycled
                // view had been hidden.
                itemView.visibility = View.VISIBLE

            }
        }
    }

    fun updateShowsAdapter(shows: PagedList<SonicShow>) {
        // Updates the nested list directly through the shared adapter, without rebinding row 0.
        showsAdapter.submitList(shows)
    }

    fun setVideoOverrideListTo(videoOverrides: HashMap<String, SonicVideoStateOverride>) {
        // The count passed is the number of episodes only. The lookup adds the offset and
        // getEpisodeItem removes it again, so it receives a paged index. notifyItemChanged goes
        // through the observer proxy and gets shifted by 2, so the position handed to it is read
        // as a paged index as well.
        stateOverrideUtils.setVideoOverrideListTo(this.videoOverrides, videoOverrides, itemCount - ADDED_ITEMS_COUNT,
                { position -> getEpisodeItem(position + ADDED_ITEMS_COUNT) },
                { position -> notifyItemChanged(position) }
        )
    }

    /**
     * Each observer registered with this adapter, including the RecyclerView's own, is wrapped, so
     * every notification this adapter sends is shifted. This covers the diff updates from
     * PagedListAdapter and the direct notifyItemChanged calls.
     */
    override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        super.registerAdapterDataObserver(AdapterDataObserverProxy(observer, ADDED_ITEMS_COUNT))
    }

    /**
     * Forwards each event with its start positions moved past the fixed rows, so an insertion at
     * paged index 0 reaches the list as an insertion at position 2.
     */
    class AdapterDataObserverProxy(private var adapterDataObserver: AdapterDataObserver, private var addedItemsCount: Int) : AdapterDataObserver() {

        /**
         * This event carries no positions, so it is passed on unchanged and the whole list, fixed
         * rows included, is refreshed.
         */
        override fun onChanged() {
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeChanged(positionStart + addedItemsCount, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            adapterDataObserver.onItemRangeChanged(positionStart + addedItemsCount, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeInserted(positionStart + addedItemsCount, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeRemoved(positionStart + addedItemsCount, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Both the source and the target positions are shifted, and the item count is left
            // unchanged.
            adapterDataObserver.onItemRangeMoved(fromPosition + addedItemsCount, toPosition + addedItemsCount, itemCount)
        }

    }
}
