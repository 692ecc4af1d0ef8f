package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

/**
 * Request the app exit the full screen video player
 * @param showAnimation Whether or not to show the exit animation when closing the player.
 *                      When not specified, the default is to show the animation.
 */
@Keep
class ExitVideoPlayerRequest(
    @Keep
    val showAnimation: Boolean? = true
)
