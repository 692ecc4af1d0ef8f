/*
 * Click handler for a show link: it opens the show's detail screen, then posts either an exit or a
 * minimize request for the video player on the default EventBus. When show is null, a click does
 * nothing.
 */
package com.selvotra.mtodplay.ui.fragments

import android.view.View
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.messages.ExitVideoPlayerRequest
import com.selvotra.mtodplay.messages.MinimizeVideoPlayerRequest
import com.selvotra.mtodplay.ui.extensions.goToShowDetail
import org.greenrobot.eventbus.EventBus

class ShowClickListener(
    private val show: SonicShow?,
    private val params: VideoMetaData,
    private val fragment: VideoFragment,
    private val videoId: String
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        show?.let {
            fragment.activity?.goToShowDetail(it)
            // Exit is posted only for an exploring user watching a premium video; every other
            // combination minimizes the player instead.
            if (fragment.sharedPrefsHandler.getIsExploring() && VideoFragment.isPremiumVideo) {
                EventBus.getDefault().post(ExitVideoPlayerRequest())
            } else {
                EventBus.getDefault().post(MinimizeVideoPlayerRequest())
            }
        }
    }
}
