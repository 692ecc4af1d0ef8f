/*
 * Carries a single search query string as a message.
 */
package com.selvotra.mtodplay.messages

data class SearchHistoryStringRequest(
    val query: String
)
