package com.selvotra.mtodplay.analytics

/**
 * [PlayerStateData] holds the current state flags of the video player.
 */

data class PlayerStateData(
        var muted: Boolean,
        var fullscreen: Boolean,
        var closedCaptionsOn: Boolean,
        var inFocus: Boolean,
        var pictureInPicture: Boolean
    )
