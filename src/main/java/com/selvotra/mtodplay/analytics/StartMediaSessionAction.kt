/*
 * Action that starts an Adobe media tracking session for a video, passing its metadata, start
 * offset in milliseconds, play type, context and player state.
 */
package com.selvotra.mtodplay.analytics

import android.content.Context
import com.selvotra.mtodplay.analytics.adobe.AdobeTrackingManager
import com.selvotra.mtodplay.api.VideoMetaData
import timber.log.Timber

internal class StartMediaSessionAction(
    private val params: VideoMetaData,
    private val skipToMillis: Int,
    private val playType: PlayType,
    private val analyticsContext: Context,
    private val playerStateData: PlayerStateData
) : () -> Unit {
    override fun invoke() {
        // While AdobeTrackingManager reports tracking in progress, the action does nothing and
        // logs nothing, so repeated invocations do not start a second session over the first.
        if (!AdobeTrackingManager.mediaTrackingInProgress) {
            Timber.d("INSTRUMENTED_TEST: trackMediaSessionStart $params $skipToMillis $playType")
            AdobeTrackingManager.trackMediaSessionStart(
                analyticsContext,
                params,
                skipToMillis,
                playType,
                playerStateData
            )
        }
    }
}
