/*
 * Click handler that records a show-click event with Apptimize, opens the show's detail screen,
 * and posts an exit or minimize request for the video player on the default EventBus. A null show
 * makes the click do nothing, tracking included.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.apptimize.Apptimize
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.MinimizeVideoPlayerRequest
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import org.greenrobot.eventbus.EventBus

class ShowClickWithTrackingListener(
    private val show: SonicShow?,
    private val params: VideoMetaData,
    private val fragment: VideoFragment,
    private val videoId: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        show?.let {
            // The event is tracked before navigation and only when a show is present.
            Apptimize.track(fragment.getString(R.string.apptimize_about_show_clicked))
            fragment.activity?.goToShowDetail(it)
            // Only an exploring user on a premium video gets an exit request; any other case
            // minimizes the player.
            if (fragment.sharedPrefsHandler.getIsExploring() && VideoFragment.isPremiumVideo) {
                EventBus.getDefault().post(ExitVideoPlayerRequest())
            } else {
                EventBus.getDefault().post(MinimizeVideoPlayerRequest())
            }
        }
    }
}
