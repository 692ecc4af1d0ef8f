/*
 * Holds a list of items for a RecyclerView, replaces it wholesale through updateList, and passes
 * the item at each bound position to its view holder's onBind.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(
    private val masterList: MutableList<T> = ArrayList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any holder that does not extend BaseViewHolder fails this cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<T>).onBind(masterList[position])
    }

    override fun getItemCount(): Int = masterList.size

    fun updateList(list: List<T>) {
        masterList.clear()
        masterList.addAll(list)
        notifyDataSetChanged()
    }

    abstract class BaseViewHolder<E>(val view: View) : RecyclerView.ViewHolder(view) {
        abstract fun onBind(data: E)
    }
}
