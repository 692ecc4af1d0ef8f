package com.selvotra.mtodplay.ui.callbacks

import androidx.recyclerview.widget.DiffUtil

import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase

/**
 * Items match only by SonicBase id, and other types never match. Contents are the same only for an
 * equal item (for the Sonic models, the same object), so a newly loaded item with an unchanged id
 * is bound again.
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
        return oldItem == newItem
    }
}
