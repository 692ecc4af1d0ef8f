/*
 * Reports entering or leaving fullscreen as a player state change, only when shared player state
 * exists and its fullscreen flag differs.
 */
package com.selvotra.mtodplay.analytics

internal class TrackPossibleFullscreenPlayerStateChangeAction(private val isFullscreen: Boolean) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.playerStateData?.run {
            if (fullscreen != isFullscreen) {
                // The copy leaves the current state untouched as the old value.
                val newMediaPlayerState = copy()
                newMediaPlayerState.fullscreen = isFullscreen
                AnalyticsManager.trackPlayerStateChange(this, newMediaPlayerState)
            }
        }
    }
}
