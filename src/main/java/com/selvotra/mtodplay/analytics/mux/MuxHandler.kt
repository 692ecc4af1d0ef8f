package com.selvotra.mtodplay.analytics.mux

import android.app.Activity
import android.graphics.Point
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.analytics.AnalyticsManager
import com.selvotra.mtodplay.analytics.PlayType
import com.selvotra.mtodplay.api.VideoMetaData
import com.selvotra.mtodplay.save.SharedPrefsHandler
import timber.log.Timber

// ********************************************//
// MUX HELPER
/*
    This class holds the data structures which are
    used to set the metadata for Mux analytics reporting
    and provides util functions for creating
*/
// ********************************************//

/**
 * Object that holds certain MUX analytics data structures & provides functions for
 * creating a new session or cleaning up
 */
object MuxHandler {

    /**
     * Replaced by every createVideoSession call; cleanup releases whichever instance is current
     * and does nothing before the first session.
     */
    private var muxStatsExoPlayer: MuxStatsExoPlayer? = null
    // MUX DATA
    private val customerPlayerData = CustomerPlayerData()
    /**
     * Both data objects are shared across sessions; each field assigned below is overwritten on
     * every call rather than reset.
     */
    private val customerVideoData = CustomerVideoData()

    /**
     * Function to release the muxStatsExoPlayer when exiting the player
     */
    fun cleanup() {
        // Only NullPointerException is caught and logged here; any other exception from release
        // propagates to the caller.
        try {
            muxStatsExoPlayer?.release()
        } catch (ex: NullPointerException) { Timber.e("Exception thrown when releasing MuxStatsExoPlayer: $ex") }
    }

    /**
     * Creates a new session for mux stats based on given parameters
     */
    fun createVideoSession(activity: Activity, mediaURL: String, params: VideoMetaData,
                           subscriptionStatus: String?, isAnonymousUser: Boolean, isPremiumVideo: Boolean,
                           playType: PlayType, player: SimpleExoPlayer, playerView: PlayerView) {

        // CDN REQUIRED
        customerVideoData.videoCdn =
            if (mediaURL.contains("akamai")) {
                "akamai"
            } else {
                // Checks run in order, so the first provider name found wins; a URL matching none
                // reports an empty CDN.
                if (mediaURL.contains("cloudfront")) {
                    "cloudfront"
                } else {
                    if (mediaURL.contains("fastly")) {
                        "fastly"
                    } else {
                        ""
                    }
                }
            }

        // USER
        val isLive = params.isLive
        val settings = SharedPrefsHandler(activity.applicationContext)
        // The stored user's id becomes viewerUserId below.
        val user = settings.getUser()

        //GET SCREEN SIZE
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)

        customerVideoData.videoTitle = AnalyticsManager.getAssetTitleForReporting(activity.applicationContext,params)
        customerVideoData.videoSeries = params.showName
        customerVideoData.videoSourceUrl = mediaURL
        //STREAM TYPE: LIVE OR VOD
        customerVideoData.videoStreamType = if (isLive) MuxConstants.VIDEO_LIVE else MuxConstants.VIDEO_ON_DEMAND
        //DURATION
        customerVideoData.videoDuration = (params.duration ?: 0L) / 1000
        // Duration above is cut to whole seconds by integer division, e.g. 90500 becomes 90; a
        // missing duration becomes 0 and a missing analyticsId an empty string.
        customerVideoData.videoId = params.analyticsId ?: ""
        //IS-LIVE BOOLEAN
        customerVideoData.videoIsLive = isLive
        //IS-PREMIUM// FREE CONTENT TYPE
        customerVideoData.videoContentType =
            if (isPremiumVideo) MuxConstants.VIDEO_PREMIUM else MuxConstants.VIDEO_FREE

        // METADATA
        // CUSTOMER PLAYER
        customerPlayerData.pageType = if (playType == PlayType.AUTO) MuxConstants.PLAY_AUTO else MuxConstants.PLAY_USER_INIT
        customerPlayerData.environmentKey = "MUX_ENVIRONMENT_KEY"
        customerPlayerData.viewerUserId = user.id
        customerPlayerData.playerName = activity.applicationContext.getString(R.string.analytics_app_name)
        customerPlayerData.playerVersion = "2.13.1"

        //SET SUBSCRIPTION STATE FOR THIS USER
        customerPlayerData.subPropertyId = (if (isAnonymousUser) MuxConstants.USER_ANONYMOUS else MuxConstants.USER_LOGGED_IN) + ", " + (subscriptionStatus ?: MuxConstants.USER_NOT_SUBSCRIBED)
        // For an anonymous user with no status, subPropertyId reads "Not Logged, in-active".
        Timber.d("INSTRUMENTED_TEST: trackNewMuxSession videoTitle:${customerVideoData.videoTitle} ${"subPropertyId:" + customerPlayerData.subPropertyId}")
        // All metadata is assigned before this constructor receives the data objects.
        muxStatsExoPlayer = MuxStatsExoPlayer(activity.applicationContext, player, MuxConstants.TRACKER_NAME, customerPlayerData, customerVideoData)
        // Attach the player's views to mux
        muxStatsExoPlayer!!.setScreenSize(size.x, size.y)
        muxStatsExoPlayer!!.setPlayerView(playerView.videoSurfaceView)
        muxStatsExoPlayer!!.setStreamType(2)
    }
}
