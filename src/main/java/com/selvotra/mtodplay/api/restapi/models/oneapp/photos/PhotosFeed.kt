/*
 * Top-level response body of the latest-articles call, holding its Data wrapper.
 */
package com.selvotra.mtodplay.api.restapi.models.oneapp.photos

data class PhotosFeed(
        val data: Data
)
