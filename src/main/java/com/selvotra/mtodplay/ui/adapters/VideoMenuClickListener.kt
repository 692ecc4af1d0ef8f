/*
 * Posts the same LongPressVideo event as VideoLongClickListener, but for a tap on a tile's menu
 * button: it carries the video, the adapter's collection alias, the favorite flag, whether the
 * video is free and skipTo.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicViewingHistory
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.LongPressVideo
import com.selvotra.mtodplay.ui.menus.DisplayMenuLaunchContext
import org.greenrobot.eventbus.EventBus

class VideoMenuClickListener(private val isFavorite: Boolean,
                             private val holder: HorizontalPlaylistAdapter.VideoViewHolder,
                             private val item: Any?,
                             private val content: SonicBase,
                             private val skipTo: Long,
                             private val matchedHistory: SonicVideoStateOverride?,
                             private val embeddedHistory: SonicViewingHistory?,
                             private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(
            LongPressVideo(
                content as SonicVideo, holder.adapter.collectionAlias,
                true, isFavorite, content.isFree, skipTo,
                DisplayMenuLaunchContext.MENU_BUTTON_CLICK
            )
        )
    }
}
