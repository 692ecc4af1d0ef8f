/*
 * Turns a long press on a video tile into a LongPressVideo event carrying the video, the adapter's
 * collection alias, the favorite flag, whether the video is free and skipTo.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicViewingHistory
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.LongPressVideo
import org.greenrobot.eventbus.EventBus

class VideoLongClickListener(private val isFavorite: Boolean,
                             private val holder: HorizontalPlaylistAdapter.VideoViewHolder,
                             private val item: Any?,
                             private val content: SonicBase,
                             private val skipTo: Long,
                             private val matchedHistory: SonicVideoStateOverride?,
                             private val embeddedHistory: SonicViewingHistory?,
                             private val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        EventBus.getDefault().post(
            LongPressVideo(
                content as SonicVideo, holder.adapter.collectionAlias,
                true, isFavorite, content.isFree, skipTo
            )
        )
        // Returning true consumes the long press, so the view does not also deliver it as a normal
        // click.
        return true
    }
}
