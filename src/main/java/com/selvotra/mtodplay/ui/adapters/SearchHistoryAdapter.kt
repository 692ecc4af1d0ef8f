/*
 * Binds search-history strings into rows inflated from search_history_item, showing each string in
 * a text view. Tapping a row posts a SearchHistoryStringRequest carrying that string on the
 * default EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.Utils
import com.selvotra.mtodplay.messages.SearchHistoryStringRequest

import org.greenrobot.eventbus.EventBus

class SearchHistoryAdapter constructor(searchHistoryList: MutableList<String> = mutableListOf()) :
    BaseRecyclerAdapter<String>(searchHistoryList) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(parent)
    }

    inner class MyViewHolder(val parent: ViewGroup) : BaseViewHolder<String>(
        LayoutInflater.from(
            parent.context
        ).inflate(
            R.layout.search_history_item, parent, false
        )
    ) {

        override fun onBind(data: String) {
            with(itemView) {
                // itemCount is read from the enclosing adapter, so the container's nested text
                // view is only made visible while the list holds at least one entry.
                if (itemCount > 0) {
                    // Reveal the text view nested in the list's container once there is history
                    Utils.findNestedTextView(this@MyViewHolder.parent.parent as? ViewGroup)?.visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.search_history_tv).text = data
                // The listener captures the string from this bind, so a recycled row posts the
                // text it was most recently bound to.
                setOnClickListener {
                    EventBus.getDefault().post(SearchHistoryStringRequest(data))
                }
            }
        }
    }
}
