/*
 * Handles a tap on a show carousel tile: it reports a carousel click to analytics with the
 * adapter's header name, vertical position and the tile's one-based position, then opens the
 * show's detail screen when the view sits in an Activity.
 */
package com.selvotra.mtodplay.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.View
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.analytics.models.CarouselClick
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicBase
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.ui.extensions.goToShowDetail

class ShowCarouselClickListener(private val boundView: View,
                                private val holder: HorizontalPlaylistAdapter.ShowViewHolder,
                                private val position: Int,
                                private val content: SonicBase) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // position is zero-based, so the first tile is reported as 1; content must be a SonicShow
        // or the cast throws.
        AnalyticsManager.trackCarouselClick(
            CarouselClick(
                AdobeTrackingManager.ModuleType.SHOW_CAROUSEL, holder.adapter.headerDisplayName,
                holder.adapter.verticalPosition, position + 1, (content as SonicShow).name
            )
        )
        val context: Context? = boundView.context
        // Detail navigation is an Activity extension, so a non-Activity context skips it while the
        // click is still tracked.
        if (context is Activity) {
            context.goToShowDetail(content)
        }
    }
}
