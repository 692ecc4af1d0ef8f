package com.selvotra.mtodplay.ui.callbacks

import androidx.recyclerview.widget.DiffUtil

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

/**
 * Items match only by SonicBase id, and other types never match. Because contents use the same
 * check, an item with an unchanged id counts as unchanged even when its other fields differ.
 */
class SonicClassDiffUtilCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return if (oldItem is SonicBase && newItem is SonicBase) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return areItemsTheSame(oldItem, newItem)
    }
}
