/*
 * Reports a mute toggle as a player state change, passing the current state and a copy with the
 * new muted flag.
 */
package com.selvotra.mtodplay.analytics

internal class TrackPossibleMutePlayerStateChangeAction(private val isMuted: Boolean) :
    () -> Unit {
    override fun invoke() {
        AnalyticsManager.playerStateData?.run {
            if (muted != isMuted) {
                val newMediaPlayerState = copy()
                newMediaPlayerState.muted = isMuted
                AnalyticsManager.trackPlayerStateChange(this, newMediaPlayerState)
            }
        }
    }
}
