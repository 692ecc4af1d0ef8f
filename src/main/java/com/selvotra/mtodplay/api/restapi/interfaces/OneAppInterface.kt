/*
 * Declares a Retrofit call that fetches one page of latest articles, paged by limit and offset.
 */
package com.selvotra.mtodplay.api.restapi.interfaces

import com.selvotra.mtodplay.api.restapi.models.oneapp.photos.PhotosFeed

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OneAppInterface {

    companion object {
        const val defaultPageSize = 20
    }

    /**
     * Retrofit leaves verticals off the request when it is null.
     */
    @GET("api/articles/latest")
    suspend fun getLatestArticles(
            @Query("limit") limit: Int = defaultPageSize,
            @Query("offset") offset: Int = 0,
            @Query("verticals") verticals: String? = null
    ): Response<PhotosFeed>
}
