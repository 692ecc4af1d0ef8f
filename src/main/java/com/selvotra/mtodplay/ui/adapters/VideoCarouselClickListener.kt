/*
 * Handles a tap on a video carousel tile. It always tracks the click and posts
 * UserClickedAVideoThumbnail first. It then either posts an upsell modal for a non-free video in
 * explore-for-free mode, or builds playback parameters from the video, its show, the holder's
 * season and episode abbreviations and skipTo, and posts a PlayVideoRequest on the default
 * EventBus.
 */
package com.selvotra.mtodplay.ui.adapters

import android.view.View
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.VideoParameters
import com.selvotra.mtodplay.api.restapi.isFree
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicViewingHistory
import com.selvotra.mtodplay.lib.SonicVideoStateOverride
import com.selvotra.mtodplay.messages.DisplayUpsellModal
import com.selvotra.mtodplay.messages.PlayVideoRequest
import com.selvotra.mtodplay.messages.UserClickedAVideoThumbnail
import com.selvotra.mtodplay.ui.menus.UpsellModalType
import org.greenrobot.eventbus.EventBus

class VideoCarouselClickListener(
    private val detailedElementTitle: String,
    private val holder: HorizontalPlaylistAdapter.VideoViewHolder,
    private val item: Any?,
    private val content: SonicBase,
    private val skipTo: Long,
    private val matchedHistory: SonicVideoStateOverride?,
    private val embeddedHistory: SonicViewingHistory?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Tile positions are zero-based, so position 0 is reported as 1 and position 4 as 5.
        AnalyticsManager.trackCarouselClick(
            CarouselClick(
                AdobeTrackingManager.ModuleType.VIDEO_CAROUSEL, holder.adapter.headerDisplayName,
                holder.adapter.verticalPosition, position + 1, detailedElementTitle
            )
        )
        EventBus.getDefault().post(UserClickedAVideoThumbnail())
        // The && short-circuits, so outside explore-for-free the cast here is not evaluated; the
        // cast below still requires content to be a SonicVideo.
        if (holder.adapter.isExploreForFree && !(content as SonicVideo).isFree) {
            EventBus.getDefault().post(DisplayUpsellModal(UpsellModalType.PREMIUM_VIDEO))
        } else {
            val meta: SonicVideo = content as SonicVideo
            val show: SonicShow = meta.show
            val seasonAbbrev = holder.getSeasonAbbreviation()
            val episodeAbbrev = holder.getEpisodeAbbreviation()
            // skipTo and the adapter's collection alias are passed through unchanged, the show
            // comes from the video itself, and the first three arguments are left null.
            val videoParams = VideoParameters.buildSonic(
                null,
                null,
                null,
                show,
                meta,
                seasonAbbrev,
                episodeAbbrev,
                skipTo,
                false,
                holder.adapter.collectionAlias
            )
            EventBus.getDefault().post(PlayVideoRequest(videoParams))
        }
    }
}
