/*
 * Wraps the list of articles carried inside a PhotosFeed response.
 */
package com.selvotra.mtodplay.api.restapi.models.oneapp.photos

data class Data(
        val articles: List<Article>
)
