/*
 * Wraps another RecyclerView.AdapterDataObserver and forwards each notification it overrides,
 * adding addedItemsCount to every position so that an adapter's own positions line up with a
 * larger list that has that many rows placed before them. onChanged carries no position and is
 * passed on as is.
 */
package com.selvotra.mtodplay.ui.adapters

import androidx.recyclerview.widget.RecyclerView

class AdapterDataObserverProxy(private val adapterDataObserver: RecyclerView.AdapterDataObserver, private val addedItemsCount: Int) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
            adapterDataObserver.onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeChanged(positionStart + addedItemsCount, itemCount)
        }

        override fun onItemRangeChanged(
            positionStart: Int, itemCount: Int, payload: Any?
        ) {
            adapterDataObserver.onItemRangeChanged(
                positionStart + addedItemsCount,
                itemCount,
                payload
            )
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeInserted(positionStart + addedItemsCount, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeRemoved(positionStart + addedItemsCount, itemCount)
        }

        /**
         * Both ends of a move are shifted; with an offset of 2, a move from 0 to 3 reaches the
         * wrapped observer as a move from 2 to 5.
         */
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            adapterDataObserver.onItemRangeMoved(
                fromPosition + addedItemsCount, toPosition + addedItemsCount,
                itemCount
            )
        }
}
