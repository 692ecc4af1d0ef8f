package com.selvotra.mtodplay.messages

/**
 * Event message sent when search results have been returned
 * @param hasResults - True if there were any results returned
 */
data class SearchResultsCount(val forShows: Boolean, val hasResults: Boolean)
