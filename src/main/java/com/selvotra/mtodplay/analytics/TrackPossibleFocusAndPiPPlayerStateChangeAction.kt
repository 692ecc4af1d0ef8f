/*
 * Reports picture-in-picture or focus changes as one player state change, built from the shared
 * player state in AnalyticsManager; nothing happens when that state is null.
 */
package com.selvotra.mtodplay.analytics

internal class TrackPossibleFocusAndPiPPlayerStateChangeAction(private val isPictureInPictureActive: Boolean, private val inFocus: Boolean) :
    () -> Unit {
    override fun invoke() {
        AnalyticsManager.playerStateData?.run {
            // Inside run, plain inFocus resolves to the player state's own property
            val requestedInFocus = this@TrackPossibleFocusAndPiPPlayerStateChangeAction.inFocus
            // Either flag differing is enough, and the copy then takes both requested values; e.g.
            // unchanged PiP but lost focus still yields one event with inFocus false.
            if (pictureInPicture != isPictureInPictureActive || this.inFocus != requestedInFocus) {
                val newMediaPlayerState = copy()
                newMediaPlayerState.pictureInPicture = isPictureInPictureActive
                newMediaPlayerState.inFocus = requestedInFocus
                AnalyticsManager.trackPlayerStateChange(this, newMediaPlayerState)
            }
        }
    }
}
