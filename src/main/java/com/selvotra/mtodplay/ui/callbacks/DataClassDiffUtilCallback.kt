/*
 * Treats two items as the same item, and as having the same contents, only when they are equal by
 * equals.
 */
package com.selvotra.mtodplay.ui.callbacks

import androidx.recyclerview.widget.DiffUtil

class DataClassDiffUtilCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return areItemsTheSame(oldItem, newItem)
    }
}
