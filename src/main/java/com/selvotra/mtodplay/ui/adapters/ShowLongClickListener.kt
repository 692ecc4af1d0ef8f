/*
 * Turns a long press on a show tile into a LongPressShow event on the default EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.LongPressShow
import org.greenrobot.eventbus.EventBus

class ShowLongClickListener(private val holder: HorizontalPlaylistAdapter.ShowViewHolder,
                            private val content: SonicBase) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // Reads the holder's current adapter position; if the adapter has no item there, false is
        // returned and the long press is left unconsumed.
        val item: SonicBase? =
            holder.adapter.getItem(holder.getAdapterPosition())
        if (item != null) {
            EventBus.getDefault().post(LongPressShow(content as SonicShow))
        }
        return item != null
    }
}
