/*
 * Three bookmark states; UNKNOWN disables the bookmark buttons driven by this state.
 */
package com.selvotra.mtodplay.bookmarks

enum class BookmarkState {
    UNKNOWN,
    BOOKMARKED,
    NOT_BOOKMARKED
}
