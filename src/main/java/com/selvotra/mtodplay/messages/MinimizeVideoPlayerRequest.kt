package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

/**
 * Request to minimize the video player
 */
@Keep
class MinimizeVideoPlayerRequest
