/*
 * Holds the same two fields as BookmarkShowRequest and is compared by value as a data class.
 */
package com.selvotra.mtodplay.messages

import androidx.annotation.Keep

@Keep
data class BookmarkShowResponse(
    @Keep
    val showId: String,
    @Keep
    val isBookmarked: Boolean
)
