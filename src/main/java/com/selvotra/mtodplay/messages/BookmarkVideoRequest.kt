/*
 * Pairs a bookmark flag for a video ID with an analytics ID and a video name, either of which may
 * be null.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class BookmarkVideoRequest(
    @Keep
    val videoId: String,
    @Keep
    val analyticsId: String?,
    @Keep
    val videoName: String?,
    @Keep
    val isBookmarked: Boolean,
)
