/*
 * Reports a captions toggle as a player state change, built from the shared player state in
 * AnalyticsManager.
 */
package com.selvotra.mtodplay.analytics

internal class TrackPossibleCaptionPlayerStateChangeAction(private val captionsOn: Boolean) : () -> Unit {
    override fun invoke() {
        AnalyticsManager.playerStateData?.run {
            // When the state is null or captions already match, nothing is reported.
            if (closedCaptionsOn != captionsOn) {
                val newMediaPlayerState = copy()
                newMediaPlayerState.closedCaptionsOn = captionsOn
                AnalyticsManager.trackPlayerStateChange(this, newMediaPlayerState)
            }
        }
    }

}
