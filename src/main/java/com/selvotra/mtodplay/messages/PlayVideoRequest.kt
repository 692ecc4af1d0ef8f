/*
 * Wraps a VideoMetaData in a data class, so equality follows that object's own equals.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep
import com.selvotra.mtodplay.api.VideoMetaData

@Keep
data class PlayVideoRequest(
    val videoMetaData: VideoMetaData
)
