package com.selvotra.mtodplay.messages

/**
 * Counts the episodes in a search response
 */
data class SearchEpisodesResult(val count: Int) {
    /**
     * Only a count of exactly zero counts as empty; negative counts do not.
     */
    fun isEmpty(): Boolean {
        return count == 0
    }
}
