/*
 * Declares the Retrofit GET endpoints for episode listings, shows by category or popularity,
 * sliders, up-next, live and playlist feeds, and single or batch video-asset lookups. Every method
 * returns a Deferred wrapping a Retrofit Response, so the Retrofit instance needs a call adapter
 * that produces Deferred, and callers await inside a coroutine and check the status before reading
 * the body. Paths have no leading slash, so they resolve relative to the base URL the instance is
 * built with. Defaulted query values fix media type, sort field and direction, so most call sites
 * pass only a page index and any required identifier.
 */
package com.selvotra.mtodplay.lib.restapi.interfaces

import com.selvotra.mtodplay.lib.restapi.models.celery.Celery
import com.selvotra.mtodplay.lib.restapi.models.celery.episodes.EpisodesResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.live.LiveResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.popularshow.PopularShowResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.show.Show
import com.selvotra.mtodplay.lib.restapi.models.celery.showsincategory.ShowsInCategoryResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.slider.SliderResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.upnext.UpNextResponse
import com.selvotra.mtodplay.lib.restapi.models.celery.videoassets.CeleryVideoAssets

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is the interface that the Retrofit classes conform to utilize
 * this REST API.
 *
 */
interface CeleryInterface {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Page size used by most list endpoints; getPopularShows defaults to 15 and getShow to 1
         * instead.
         */
        const val defaultPageSize = 20
    }

    /**
     * Shares its path with getLatestEpisodes and differs only in sorting by VIEWS and in requiring
     * pageIndex, while getLatestEpisodes defaults it to 1.
     */
    @GET("videoapi/3.0")
    fun getTrending(@Query("pageIndex") pageIndex: Int,
                    @Query("pageSize") pageSize: Int = defaultPageSize,
                    @Query("media_type") mediaType: String = "Episode",
                    @Query("sort_by") sortBy: String = "VIEWS",
                    @Query("sorting_mode") sortingMode: String = "DESCENDING"): Deferred<Response<EpisodesResponse>>

    @GET("videoapi/3.0")
    fun getLatestEpisodes(@Query("pageIndex") pageIndex: Int = 1,
                    @Query("pageSize") pageSize: Int = defaultPageSize,
                    @Query("media_type") mediaType: String = "Episode",
                    @Query("sort_by") sortBy: String = "START_DATE",
                    @Query("sorting_mode") sortingMode: String = "DESCENDING"): Deferred<Response<EpisodesResponse>>

    /**
     * Sorted by views over the last 30 days, with a smaller default page of 15.
     */
    @GET("mtodcategoryapi/popular_show")
    fun getPopularShows(@Query("pageIndex") pageIndex: Int,
                        @Query("pageSize") pageSize: Int = 15,
                        @Query("sort_by") sortBy: String = "LAST30DAYSVIEW",
                        @Query("sorting_mode") sortingMode: String = "DESCENDING"): Deferred<Response<PopularShowResponse>>

    /**
     * Sends a single category name, ordered by ORDERNUM ascending.
     */
    @GET("mtodcategoryapi/shows")
    fun getShowsInCategory(@Query("main_category_names_in") categoryNameIn: String,
                           @Query("pageIndex") pageIndex: Int,
                           @Query("pageSize") pageSize: Int = defaultPageSize,
                           @Query("sort_by") sortBy: String = "ORDERNUM",
                           @Query("sorting_mode") sortingMode: String = "ASCENDING"): Deferred<Response<ShowsInCategoryResponse>>

    /**
     * Both names use the same query key, so Retrofit emits it twice in declaration order, e.g.
     * main_category_names_in=A&main_category_names_in=B&pageIndex=1.
     */
    @GET("mtodcategoryapi/shows")
    fun getShowsInMultiCategory(@Query("main_category_names_in") categoryNameIn1: String,
                                @Query("main_category_names_in") categoryNameIn2: String,
                                @Query("pageIndex") pageIndex: Int,
                                @Query("pageSize") pageSize: Int = defaultPageSize,
                                @Query("sort_by") sortBy: String = "ORDERNUM",
                                @Query("sorting_mode") sortingMode: String = "ASCENDING"): Deferred<Response<ShowsInCategoryResponse>>

    /**
     * The Boolean isFree is written as the text "false" or "true", and it defaults to false.
     */
    @GET("videoapi/3.0/slider")
    fun getSlider(@Query("pageIndex") pageIndex: Int,
                  @Query("pageSize") pageSize: Int = defaultPageSize,
                  @Query("is_free") isFree: Boolean = false,
                  @Query("slider_template") sliderTemplate: String = "Episode",
                  @Query("sort_by") sortBy: String = "SORT_DATE",
                  @Query("sorting_mode") sortingMode: String = "ASCENDING"): Deferred<Response<SliderResponse>>

    /**
     * videoId has no default and comes after the defaulted pageSize, so a Kotlin caller that omits
     * pageSize must pass videoId by name.
     */
    @GET("videoapi/3.0/up_next")
    fun getUpNext(@Query("pageIndex") pageIndex: Int,
                  @Query("pageSize") pageSize: Int = defaultPageSize,
                  @Query("video_id") videoId: String,
                  @Query("sort_by") sortBy: String = "SORT_DATE",
                  @Query("status") status: String = "READY",
                  @Query("sorting_mode") sortingMode: String = "ASCENDING"): Deferred<Response<UpNextResponse>>

    /**
     * Asks for both live and upcoming items by repeating live_status_in, once per value.
     */
    @GET("videoapi/3.0/live")
    fun getLive(@Query("pageIndex") pageIndex: Int,
                @Query("pageSize") pageSize: Int = defaultPageSize,
                @Query("sort_by") sortBy: String = "SORT_DATE",
                @Query("live_status_in") liveStatusIn1: String = "live",
                @Query("live_status_in") liveStatusIn2: String = "upcoming",
                @Query("sorting_mode") sortingMode: String = "ASCENDING"): Deferred<Response<LiveResponse>>

    /**
     * Results are parsed into the same LiveResponse model as getLive but sorted by SORT_DATE
     * descending.
     */
    @GET("videoapi/3.0/playlist")
    fun getPlaylist(@Query("pageIndex") pageIndex: Int,
                    @Query("pageSize") pageSize: Int = defaultPageSize,
                    @Query("playlist_id") playlistId: String,
                    @Query("sort_by") sortBy: String = "SORT_DATE",
                    @Query("sorting_mode") sortingMode: String = "DESCENDING"): Deferred<Response<LiveResponse>>

    /**
     * The id is placed in the path, and Retrofit URL-encodes it by default, so a "/" in the id
     * becomes %2F and stays one segment.
     */
    @GET("videoapi/3.0/{videoId}")
    fun getVideoAsset(@Path("videoId") videoId: String): Deferred<Response<Celery>>

    /**
     * Retrofit adds one assets_in parameter per list element, so ["a","b"] gives
     * assets_in=a&assets_in=b, and an empty list adds none.
     */
    @GET("videoapi/3.0/assets")
    fun getVideoAssets(@Query("assets_in") videoIds: List<String>,
                       @Query("pageIndex") pageIndex: Int,
                       @Query("pageSize") pageSize: Int = defaultPageSize): Deferred<Response<CeleryVideoAssets>>


    /**
     * Defaults to page 1 with page size 1, so a call with only showID asks for a single result.
     */
    @GET("videoapi/3.0/by_season")
    fun getShow(@Query("show_category_id") showID: Int,
                @Query("pageIndex") pageIndex: Int = 1,
                @Query("pageSize") pageSize: Int = 1): Deferred<Response<Show>>
}
