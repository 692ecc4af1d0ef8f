package com.selvotra.mtodplay.messages

/**
 * Counts the shows in a search response
 */
data class SearchShowsResult(val count: Int) {
    /**
     * Only a count of exactly zero counts as empty; negative counts do not.
     */
    fun isEmpty(): Boolean {
        return count == 0
    }
}
