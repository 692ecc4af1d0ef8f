/*
 * Shows a row of season labels: each Int in the list is rendered through the season_name string,
 * and a tap reports the tapped row's adapter position to the optional callback. The row at
 * currentViewPagerPosition is styled active and the others inactive. That position is fixed when
 * the adapter is built, so highlighting another row needs a new adapter.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.SeasonSelectorItemBinding

class SeasonSelectorAdapter(
    seasonNumbers: MutableList<Int> = mutableListOf(),
    val currentViewPagerPosition: Int,
    val onItemClickListener: ((Int) -> Unit)? = null
) : BaseRecyclerAdapter<Int>(seasonNumbers) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return SeasonSelectorItemViewHolder(
            SeasonSelectorItemBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    inner class SeasonSelectorItemViewHolder(
        val seasonSelectorItemBinding: SeasonSelectorItemBinding,
        itemClickListener: ((Int) -> Unit)? = null
    ) : BaseRecyclerAdapter.BaseViewHolder<Int>(seasonSelectorItemBinding.root) {
        init {
            seasonSelectorItemBinding.root.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // stays correct after rows move. It is RecyclerView.NO_POSITION (-1) if the row is
                // no longer bound.
                itemClickListener?.invoke(absoluteAdapterPosition)
            }
        }

        override fun onBind(data: Int) {
            seasonSelectorItemBinding.seasonText.text =
                seasonSelectorItemBinding.root.context.getString(
                    R.string.season_name,
                    data
                )
            // Both branches set an appearance because rows are recycled; without the else, a
            // reused row could keep the active style.
            if (absoluteAdapterPosition == currentViewPagerPosition) {
                seasonSelectorItemBinding.seasonText.setTextAppearance(R.style.SeasonSelectorActiveItemText)
            } else {
                seasonSelectorItemBinding.seasonText.setTextAppearance(R.style.SeasonSelectorInactiveItemText)
            }
        }
    }
}
