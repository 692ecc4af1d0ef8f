/*
 * Shows paged episodes in detailed view holders and compares pages with DataClassDiffUtilCallback.
 * Each bound episode is passed the state override stored under its id, if there is one. New
 * overrides go through StateOverrideUtils, which receives the adapter's map, the new map, the item
 * count, an item lookup and a per-position change notifier.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.lib.StateOverrideUtils
import com.selvotra.mtodplay.ui.callbacks.DataClassDiffUtilCallback
import com.selvotra.mtodplay.ui.viewholders.EpisodeItemDetailedViewHolder

import java.util.HashMap

class EpisodeSeasonAdapter : PagedListAdapter<SonicVideo, RecyclerView.ViewHolder>(DataClassDiffUtilCallback()) {
    /*
     * Vars.
     */
    private val videoOverrides = hashMapOf<String, SonicVideoStateOverride>()
    private val stateOverrideUtils: StateOverrideUtils = StateOverrideUtils()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = EpisodeItemDetailedViewHolder(parent, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = getItem(position)
        (holder as EpisodeItemDetailedViewHolder).onBind(position = position, item = video!!, matchedHistory = videoOverrides[video.id])
    }

    fun setVideoOverrideListTo(videoOverrides: HashMap<String, SonicVideoStateOverride>) {
        // Item lookup and change notification are passed as lambdas, so the helper can read items
        // and refresh rows by position.
        this.stateOverrideUtils.setVideoOverrideListTo(this.videoOverrides, videoOverrides, itemCount, { getItem(it) }, { notifyItemChanged(it) })
    }
}
