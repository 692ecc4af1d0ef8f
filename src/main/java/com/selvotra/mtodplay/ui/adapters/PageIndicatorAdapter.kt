/*
 * Backs a RecyclerView with one page-indicator view per collection item: the count follows the
 * list size, every holder inflates page_indicator_view, and binding only confirms the holder type,
 * so no item data reaches the views.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import java.util.ArrayList

class PageIndicatorAdapter(private val items: List<SonicCollectionItem> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageIndicatorViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PageIndicatorViewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself when it
     * lays out the holder.
     */
    inner class PageIndicatorViewHolder(val parent: ViewGroup) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(
            R.layout.page_indicator_view,
            parent,
            false
        )
    )
}
