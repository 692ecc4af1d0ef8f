/*
 * Keeps only the video ID and bookmark flag of BookmarkVideoRequest, without its nullable fields.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class BookmarkVideoResponse(
    @Keep
    val videoId: String,
    @Keep
    val isBookmarked: Boolean,
)
