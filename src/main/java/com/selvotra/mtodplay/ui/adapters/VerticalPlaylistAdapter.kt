/*
 * Builds a list whose first rows each hold a horizontal RecyclerView, followed by one header row
 * and then the paged video items from the PagedListAdapter. With N pairs passed to
 * setItemAdapterPairList, positions 0 to N-2 are horizontal rows and position N-1 is a header
 * built from the last pair's CollectionPackage. Positions N and up map to paged position minus N.
 * getItemViewType, getMyItem and getItemCount all rely on this split, so they must change
 * together. Video holders read the last pair, so at least one pair must be set before any video
 * row is created. Video and show overrides go to StateOverrideUtils, along with a position lookup
 * and a notifyItemChanged callback from this adapter.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.CollectionPackage
import com.selvotra.mtodplay.lib.SonicShowStateOverride
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.ui.PlaylistAdapterDataObserver
import com.selvotra.mtodplay.ui.callbacks.SonicClassDiffUtilCallback
import com.selvotra.mtodplay.ui.util.itemdecorations.HorizontalItemsDecoration
import com.selvotra.mtodplay.ui.viewholders.EpisodeItemDetailedViewHolder
import com.selvotra.mtodplay.ui.widgets.CaseAdjustedTextView
import timber.log.Timber

/**
 * View types returned by getItemViewType and switched on in onCreateViewHolder.
 */
private const val ITEM_TYPE_HORIZONTAL_LIST = 0
private const val ITEM_TYPE_VERTICAL_LIST_HEADER = 1
private const val ITEM_TYPE_VERTICAL_LIST_ITEM = 2

class VerticalPlaylistAdapter : PagedListAdapter<SonicBase, RecyclerView.ViewHolder>(SonicClassDiffUtilCallback()) {
    /**
     * One entry per section, in order; the last entry supplies only the header row and the labels
     * for video holders, not a horizontal row.
     */
    private val itemAdapterPairList: ArrayList<Pair<CollectionPackage, RecyclerView.Adapter<*>>> = ArrayList<Pair<CollectionPackage, RecyclerView.Adapter<*>>>()
    /**
     * Always equal to the size of itemAdapterPairList after setItemAdapterPairList; it is the
     * offset between adapter positions and paged list positions.
     */
    private var ADDED_ITEMS_COUNT: Int = 0
    /**
     * Keyed by video id; onBindViewHolder looks videos up in this same map object, which is also
     * handed to StateOverrideUtils as the old overrides.
     */
    private val videoOverrides = hashMapOf<String, SonicVideoStateOverride>()
    private val showOverrides = hashMapOf<String, SonicShowStateOverride>()
    private val stateOverrideUtils: StateOverrideUtils = StateOverrideUtils()

    /**
     * A new observer is made on every attach and unregistered on detach, so detach must follow an
     * attach.
     */
    private lateinit var playlistObserver: PlaylistAdapterDataObserver
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        playlistObserver = PlaylistAdapterDataObserver(recyclerView)
        registerAdapterDataObserver(playlistObserver)

        // The end-of-list toast is only wired up for a grid layout, since the check calls
        // findLastCompletelyVisibleItemPosition on it.
        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayout = recyclerView.layoutManager as GridLayoutManager

            //add toast when reach end of list (for testing)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // dy == 0 means the user hasn't really scrolled,
                    // so the adapter just layout the list out with animations!
                    if (dx == 0 && dy == 0) return

                    // Adding one turns an index into a count: with 10 items and index 9 fully
                    // visible this gives 10, equal to totalItems. When nothing is fully visible
                    // the call returns -1 and this gives 0.
                    val lastVisiblePosition = gridLayout.findLastCompletelyVisibleItemPosition() + 1
                    val totalItems = gridLayout.itemCount
                    // totalItems is larger than ADDED_ITEMS_COUNT only when the paged list holds
                    // at least one item.
                    if (totalItems > ADDED_ITEMS_COUNT) { //there must be some video items included in this pagedList
                        if (lastVisiblePosition == totalItems) { //the end of the list is visible
                            Toast.makeText(recyclerView.context, recyclerView.context.getString(R.string.end_reached_in_home_vertical_items), Toast.LENGTH_SHORT).show()
                            Timber.d("INSTRUMENTED_TEST: end reached in home vertical items, toast displayed")
                        }
                    }
                }
            }.also { scrollListener = it })
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        unregisterAdapterDataObserver(playlistObserver)
        // Removes the listener added on attach, so a later attach does not leave two listeners
        // showing the toast.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun getItemViewType(position: Int): Int {
        val itemType: Int
        // With 3 pairs this is 2: positions 0 and 1 are horizontal rows, 2 is the header, and 3
        // and up are videos.
        val horizontalListCount = ADDED_ITEMS_COUNT - 1
        if (position < horizontalListCount) {
            itemType = ITEM_TYPE_HORIZONTAL_LIST
        } else {
            if (position == horizontalListCount) {
                itemType = ITEM_TYPE_VERTICAL_LIST_HEADER
            } else {
                if (position > horizontalListCount) {
                    itemType = ITEM_TYPE_VERTICAL_LIST_ITEM
                } else {
                    throw IllegalArgumentException("unknown itemType: ${itemAdapterPairList[position].first}")
                }
            }
        }
        return itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            ITEM_TYPE_HORIZONTAL_LIST -> {
                viewHolder = MyHorizontalListViewHolder(parent)
            }
            ITEM_TYPE_VERTICAL_LIST_HEADER -> {
                viewHolder = MyVerticalListHeaderViewHolder(parent)
            }
            ITEM_TYPE_VERTICAL_LIST_ITEM -> {
                // Labels come from the last pair, whose header sits just above the videos; they
                // are fixed when the holder is created, not refreshed on bind.
                viewHolder = EpisodeItemDetailedViewHolder(parent = parent,
                    collectionAlias = itemAdapterPairList[ADDED_ITEMS_COUNT - 1].first.collectionAlias,
                    headerDisplayName = itemAdapterPairList[ADDED_ITEMS_COUNT - 1].first.headerName,
                    startPosition = ADDED_ITEMS_COUNT)
            }
            else -> {
                throw IllegalArgumentException("unknown viewType: $viewType")
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyHorizontalListViewHolder -> {
                // Matches getMyItem, which returns the whole pair for horizontal rows.
                holder.onBind(getMyItem(position) as Pair<CollectionPackage, RecyclerView.Adapter<*>>)
            }
            is MyVerticalListHeaderViewHolder -> {
                holder.onBind(getMyItem(position) as CollectionPackage)
            }
            is EpisodeItemDetailedViewHolder -> {
                // Both casts expect every paged item to be a SonicCollectionItem holding a
                // SonicVideo; a null placeholder or any other type throws here.
                val collectionItem = getMyItem(position) as SonicCollectionItem
                val video = collectionItem.video as SonicVideo
                // A video with no entry in the map gets null, passed on to the holder.
                val videoStateOverride = videoOverrides[video.id]
                holder.onBind(position, video, videoStateOverride)
            }
            else -> {
                throw IllegalArgumentException("unknown viewHolder: $holder")
            }
        }
    }

    override fun getItemCount(): Int {
        val horizontalListCount = ADDED_ITEMS_COUNT
        val videoListCount = super.getItemCount()
        // Section rows are counted first, so an empty paged list still shows all section rows.
        val totalItemCount = horizontalListCount + videoListCount
        // Logged on every call, and RecyclerView calls this often.
        Timber.d("PAGE: after $horizontalListCount horizontal sections, there are $videoListCount dynamic video tiles")
        return totalItemCount
    }

    /**
     * Returns the Pair for horizontal rows, the last pair's CollectionPackage for the header, and
     * the paged item, which may be null, for videos; e.g. with 3 pairs, position 5 returns
     * getItem(2).
     */
    private fun getMyItem(position: Int): Any? {
        val myItem: Any?
        val horizontalListCount = ADDED_ITEMS_COUNT
        if (position < horizontalListCount - 1) {
            myItem = itemAdapterPairList[position]
        } else {
            if (position == horizontalListCount - 1) {
                myItem = itemAdapterPairList[position].first
            } else {
                if (position > horizontalListCount - 1) {
                    // PagedListAdapter.getItem also asks the PagedList to load around that index,
                    // so the override lookups below can trigger page loads.
                    myItem = getItem(position - horizontalListCount)
                } else {
                    throw IllegalArgumentException("unknown position: $position")
                }
            }
        }
        return myItem
    }

    fun setItemAdapterPairList(pairList: List<Pair<CollectionPackage, RecyclerView.Adapter<*>>>) {
        itemAdapterPairList.clear()
        itemAdapterPairList.addAll(pairList)
        ADDED_ITEMS_COUNT = pairList.size
        // All video positions shift when the count changes, so the whole list is refreshed rather
        // than a range.
        notifyDataSetChanged()
    }

    fun setVideoOverrideListTo(videoOverrides: HashMap<String, SonicVideoStateOverride>) {
        // Passes the current map as the old set and a lookup from position to video; the lookup
        // gives null for section rows and the header, which hold no SonicCollectionItem.
        stateOverrideUtils.setVideoOverrideListTo(oldVideoOverrides = this.videoOverrides,
            newVideoOverrides = videoOverrides,
            itemCount = itemCount,
            getVideo = {
                val item = getMyItem(it)
                if (item is SonicCollectionItem) {
                    return@setVideoOverrideListTo item.video
                }
                return@setVideoOverrideListTo null
            },
            notifyItemChanged = { position -> notifyItemChanged(position) }
        )
    }

    fun setShowOverrideListTo(showOverrides: HashMap<String, SonicShowStateOverride>) {
        // Same pattern as the video overrides, with a lookup from position to show.
        stateOverrideUtils.setShowOverrideListTo(oldShowOverrides = this.showOverrides, newShowOverrides = showOverrides, itemCount = itemCount,
            getShow = {
                val item = getMyItem(it)
                if (item is SonicCollectionItem) {
                    return@setShowOverrideListTo item.show
                }
                return@setShowOverrideListTo null
            },
            notifyItemChanged = { position -> notifyItemChanged(position) }
        )
    }

    inner class MyHorizontalListViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.horizontal_list_view, parent, false)) {
        /**
         * Built before the init block runs and replaced in onBind before any adapter is attached.
         */
        private var horizontalPlaylistObserver = PlaylistAdapterDataObserver(itemView.findViewById(R.id.horizontal_rv))

        init {
            val horizontalRecyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_rv)
            // Layout manager and decoration are set once per holder here, not in onBind, so
            // rebinding a recycled holder does not stack decorations.
            horizontalRecyclerView.let { rv ->
                rv.layoutManager = GridLayoutManager(rv.context, rv.resources.getInteger(R.integer.HOME_horizontal_rv_span_count), RecyclerView.HORIZONTAL, false)
                val spacingOuter = rv.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_outer_margin).toInt()
                val spacingInner = rv.resources.getDimension(R.dimen.HORIZONTAL_rv_item_decoration_inner_margin).toInt()
                rv.addItemDecoration(HorizontalItemsDecoration(spacingOuter, spacingInner))
            }
        }

        fun onBind(item: Pair<CollectionPackage, RecyclerView.Adapter<*>>) {
            val titleTextView = itemView.findViewById<CaseAdjustedTextView>(R.id.title_tv)
            titleTextView.text = item.first.headerName
            // The title is hidden while this row's adapter has no items.
            titleTextView.visibility = if (item.second.itemCount > 0) View.VISIBLE else View.GONE

            val horizontalRecyclerView = itemView.findViewById<RecyclerView>(R.id.horizontal_rv)

            //unregister observer from outgoing adapter
            horizontalRecyclerView.adapter?.unregisterAdapterDataObserver(horizontalPlaylistObserver)
            // The old observer is unregistered first because a recycled holder may have shown
            // another row's adapter, which would otherwise keep an observer tied to this
            // RecyclerView.
            horizontalRecyclerView.adapter = item.second

            //register observer to incoming adapter
            horizontalPlaylistObserver = PlaylistAdapterDataObserver(horizontalRecyclerView)
            horizontalRecyclerView.adapter?.registerAdapterDataObserver(horizontalPlaylistObserver)
        }
    }

    inner class MyVerticalListHeaderViewHolder(val parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
        .inflate(R.layout.list_header_view, parent, false)) {
        fun onBind(item: CollectionPackage?) {
            // A null item leaves the previous text and visibility in place.
            item?.let {
                val titleTextView = itemView.findViewById<CaseAdjustedTextView>(R.id.list_header_tv)
                titleTextView.text = item.headerName
                // The header is hidden when the package has no contents.
                titleTextView.visibility = if (item.contents.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
