/*
 * Pairs a show ID with a bookmark flag, and @Keep stops shrinking from removing or renaming them.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class BookmarkShowRequest(
    @Keep
    val showId: String,
    @Keep
    val isBookmarked: Boolean
)
