/*
 * Watches a paged playlist adapter for inserted rows and passes the row with the earliest
 * playableEnd to ForceRefreshDataHelper. A later hasForceRefreshHome or hasForceRefreshDiscover
 * call can then notice that a shown video has expired. Insertion is the only event this observer
 * acts on; every other callback is an empty override. Items are read back from the adapter's
 * current PagedList, and each insertion creates a new ForceRefreshDataHelper from the
 * RecyclerView's context.
 */
package com.selvotra.mtodplay.ui

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.api.restapi.playableEnd
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.ui.adapters.HorizontalPlaylistAdapter
import com.selvotra.mtodplay.ui.adapters.VerticalPlaylistAdapter
import timber.log.Timber

/** Observer used to extract the earliest expiring video and supply it to the force refresh workaround */

class PlaylistAdapterDataObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // ForceRefreshDataHelper stores this time only when no time is stored yet or this one is
        // earlier, so repeated insertions keep the smallest time seen.
        findEarliestExpiringCollectionItem(createSubListOfItemsInserted(positionStart, itemCount))?.let { collectionItem ->
            ForceRefreshDataHelper(recyclerView.context).handleEarliestExpiringEpisodeTime(collectionItem)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
    }

    private fun createSubListOfItemsInserted(positionStart: Int, itemCount: Int) : List<SonicCollectionItem> {

        // Stays empty when the adapter is not a PagedListAdapter, when its current list is null or
        // empty, or when positionStart falls outside that list.
        var subListOfItemsInserted = emptyList<SonicCollectionItem>()

        (recyclerView.adapter as? PagedListAdapter<*, *>)?.let { pagedListAdapter ->

            (pagedListAdapter.currentList as? PagedList<SonicCollectionItem>)?.let {

                if (it.isNotEmpty()) {

                    if (pagedListAdapter is HorizontalPlaylistAdapter) {
                        Timber.i("EXPIRE: itemsInserted : HORIZONTAL_ADAPTER: ${pagedListAdapter.headerDisplayName}: itemsCount: $itemCount")
                    }

                    if (pagedListAdapter is VerticalPlaylistAdapter) {
                        Timber.i("EXPIRE: itemsInserted : VERTICAL_ADAPTER: name not available: itemsCount: $itemCount")
                    }

                    if (positionStart >= 0 && positionStart <= it.lastIndex) {
                        // The slice runs from positionStart to the end of the list, not just
                        // itemCount rows: 5 rows inserted at 10 in a 40-item list yield items 10
                        // through 39.
                        subListOfItemsInserted = it.subList(positionStart, it.size)
                    }
                }
            }
        }

        return subListOfItemsInserted
    }

    private fun findEarliestExpiringCollectionItem(sonicCollectionItems: List<SonicCollectionItem>) : SonicCollectionItem? {
        // Items without a video or a playableEnd are filtered out first, so the non-null assertion
        // cannot fail. An empty input gives null, and then nothing is recorded.
        return sonicCollectionItems.filter { it.video?.playableEnd != null }.minByOrNull { it.video?.playableEnd!! }
    }

}
