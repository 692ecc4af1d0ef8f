/*
 * Declares the Sonic REST endpoints the app calls, grouped as authentication, device linking, user
 * and legal terms, subscriptions, shows, favorites, CMS routes and collections, video search and
 * playback reporting, CMS configs, products and campaign checks. Each call returns a Retrofit
 * Response wrapping a JSON:API document, so callers check the HTTP status first and then read the
 * typed resource from the document. Most list-valued query parameters default to a
 * CommaSeparatedList, whose toString turns a Kotlin list into the comma-joined text the server
 * reads. Paths have no leading slash, so Retrofit resolves them against the path of the base URL
 * rather than the host root. Page sizes come from the companion constants or from APIConstants,
 * and page numbers are passed in by callers wherever the signature gives no default.
 */
package com.selvotra.mtodplay.api.restapi.interfaces

import com.selvotra.mtodplay.api.APIConstants
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicArticle
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCampaign
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicProduct
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicRoute
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUserDetails
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideoPlaybackInfo
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ChangePassword
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.Credentials
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.ResetPassword
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.SubscribeRequest
import com.selvotra.mtodplay.api.restapi.models.sonic.authentication.login_and_signup.UsernamePasswordRequest
import com.selvotra.mtodplay.api.restapi.models.sonic.deviceLink.SonicDALLinkCode
import com.selvotra.mtodplay.api.restapi.models.sonic.featureFlags.SonicFeatureFlagsConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicConsent
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicTerm
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.UpdateUserConsentRequest
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodIapConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodSalesPitchConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign.SonicMtodCampaignConfig

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This class is a Retrofit interface for the Sonic API. It defines the API endpoints
 * and the parameters that they accept. All calls are declared as suspend functions so that
 * Retrofit runs them in coroutines.
 */
interface SonicInterface {

    /**
     * Constants in an interface's companion can serve as default argument values in the method
     * signatures below. defaultPageSize (20) is the default page size for getCollection,
     * searchShow, searchVideo, getSeasonOfShow and getExtrasOfShow.
     */
    companion object {
        // Pagination limits
        const val defaultPageSize = 20
        /**
         * Default page[size] for getUpNext, so one up-next request asks for at most five videos
         * unless the caller passes another size.
         */
        const val maxUpNextPageSize = 5
        const val savedCollectionsPageSize = 10
    }

    /**
     * Authentication
     */
    @Headers("Content-Type: application/json") @POST("users/registration/registerAndLogin")
    suspend fun signUp(@Header("x-disco-arkose-sitekey") arkoseSiteKey: String? = null,
                       @Header("X-disco-arkose-token") arkoseResponseToken: String? = null,
                       @Body signUpRequest: Credentials
    ): Response<JSONAPIDocument<SonicToken>>

    /**
     * When the caller passes nothing, the request is sent as token?realm=motortrend; the result is
     * read through the same SonicToken document type that the login calls return.
     */
    @GET("token")
    suspend fun getToken(@Query("realm") realm: String = "motortrend")
    : Response<JSONAPIDocument<SonicToken>>

    @Headers("Content-Type: application/json") @POST("login")
    suspend fun logIn(@Header("x-disco-arkose-sitekey") arkoseSiteKey: String? = null,
                              @Header("X-disco-arkose-token") arkoseResponseToken: String? = null,
                              @Body loginRequest: UsernamePasswordRequest
    ): Response<JSONAPIDocument<SonicToken>>

    /**
     * Takes no parameters and no body; the outcome is read from the Response status and the
     * SonicToken document it returns.
     */
    @POST("logout")
    suspend fun logOut(): Response<JSONAPIDocument<SonicToken>>

    /**
     * Like logIn, the arkose headers are dropped when null. The result is typed as Any, so callers
     * get no typed model back and judge success by the HTTP status.
     */
    @Headers("Content-Type: application/json") @POST("users/registration/resetPassword")
    suspend fun resetPassword(@Header("x-disco-arkose-sitekey") arkoseSiteKey: String? = null,
                              @Header("X-disco-arkose-token") arkoseResponseToken: String? = null,
                              @Body resetPassword: ResetPassword
    ): Response<JSONAPIDocument<Any>>

    /**
     * Unlike the other registration calls it sends no arkose headers, only the JSON body; the
     * result is again an untyped document.
     */
    @Headers("Content-Type: application/json") @POST("users/registration/changePassword")
    suspend fun changePassword(@Body changePassword: ChangePassword): Response<JSONAPIDocument<Any>>

    /**
     * DAL
     */
    @POST("authentication/linkDevice/initiate")
    suspend fun dalInitiate(): Response<JSONAPIDocument<SonicDALLinkCode>>

    /**
     * Takes no arguments and returns the same SonicToken document as logIn and signUp, while
     * dalInitiate returns a SonicDALLinkCode.
     */
    @POST("authentication/linkDevice/login")
    suspend fun dalLogin(): Response<JSONAPIDocument<SonicToken>>

    /**
     * User
     */
    @GET("users/me") suspend fun getUser(): Response<JSONAPIDocument<SonicUser>>

    /**
     * Reads users/me/details, a separate resource from the SonicUser that getUser returns for
     * users/me.
     */
    @GET("users/me/details") suspend fun getUserDetails(): Response<JSONAPIDocument<SonicUserDetails>>

    /**
     * Sends DELETE to the same users/me path that getUser reads; the response body is untyped, so
     * only the status is meaningful to callers.
     */
    @DELETE("users/me") suspend fun deleteUser(): Response<JSONAPIDocument<Any>>

    /**
     * Returns a list of terms from legal/pendingTerms, while listAllTerms reads the full set from
     * legal/terms.
     */
    @GET("legal/pendingTerms")
    suspend fun listPendingTerms(): Response<JSONAPIDocument<List<SonicTerm>>>

    /**
     * Same element type as listPendingTerms, so callers can compare the two lists directly.
     */
    @GET("legal/terms")
    suspend fun listAllTerms(): Response<JSONAPIDocument<List<SonicTerm>>>

    /**
     * The consent request travels as the body, and the server's recorded consent comes back as a
     * SonicConsent.
     */
    @POST("legal/consents")
    suspend fun submitUserConsent(@Body updateUserConsentRequest: UpdateUserConsentRequest): Response<JSONAPIDocument<SonicConsent>>

    /**
     * Subscription
     */
    @Headers("Content-Type: application/json") @POST("monetization/subscriptions")
    suspend fun subscribeUser(@Body subscribeRequest: SubscribeRequest): Response<JSONAPIDocument<SonicSubscription>>

    /**
     * The default include asks the server to embed each subscription's price plan
     * (include=pricePlan). The Content-Type header goes out even though a GET here carries no
     * body.
     */
    @GET("monetization/subscriptions")
    @Headers("Content-Type: application/json")
    suspend fun getAllUserSubscriptions(@Query("include") query: CommaSeparatedList<String> = CommaSeparatedList(listOf("pricePlan"))
    ): Response<JSONAPIDocument<List<SonicSubscription>>>

    /**
     * Profile
     */
    @GET("content/shows/{id}")
    suspend fun getShow(@Path("id") id: String,
                        @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("isFavorite")),
                        @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "seasons", "primaryChannel"))
    ): Response<JSONAPIDocument<SonicShow>>

    /**
     * Favorites
     */
    @GET("cms/collections/{id}")
    suspend fun getVideoFavorites(@Path("id") id: String = "saved-videos",
                                  @Query("page[items.size]") pageSize: Int = APIConstants.ServerConstants.MAX_PAGE_SIZE_FAVORITES,
                                  @Query("page[items.number]") pageIndex: Int,
                                  @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                                  @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicCollection>>

    /**
     * Same endpoint and query shape as getVideoFavorites but defaults to the saved-shows
     * collection. pageIndex has no default and must be passed; pageSize falls back to
     * APIConstants.ServerConstants.MAX_PAGE_SIZE_FAVORITES.
     */
    @GET("cms/collections/{id}")
    suspend fun getShowFavorites(@Path("id") id: String = "saved-shows",
                                 @Query("page[items.size]") pageSize: Int = APIConstants.ServerConstants.MAX_PAGE_SIZE_FAVORITES,
                                 @Query("page[items.number]") pageIndex: Int,
                                 @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                                 @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicCollection>>

    /**
     * Adds a favorite with POST on the video's favorites path; the id is the only input and no
     * body is sent.
     */
    @POST("users/me/favorites/videos/{id}")
    @Headers("Content-Type: application/json")
    suspend fun putVideoBookmark(@Path("id") videoId: String
    ): Response<JSONAPIDocument<Any>>

    /**
     * Show counterpart of putVideoBookmark: a POST with the show id in the path and no body.
     */
    @POST("users/me/favorites/shows/{id}")
    @Headers("Content-Type: application/json")
    suspend fun putShowBookmark(@Path("id") showId: String
    ): Response<JSONAPIDocument<Any>>

    /**
     * Removes what putVideoBookmark added, using the same path with DELETE.
     */
    @DELETE("users/me/favorites/videos/{id}")
    suspend fun deleteVideoBookmark(@Path("id") videoId: String
    ): Response<JSONAPIDocument<Any>>

    /**
     * Removes what putShowBookmark added, using the same path with DELETE.
     */
    @DELETE("users/me/favorites/shows/{id}")
    suspend fun deleteShowBookmark(@Path("id") showId: String
    ): Response<JSONAPIDocument<Any>>

    /**
     * Routes
     */
    @GET("cms/routes/{route_name}")
    suspend fun getRoute(@Path("route_name") routeName: String,
                         @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                         @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicRoute>>

    /**
     * The page[items.*] parameters page through the items inside one collection, unlike page[size]
     * and page[number] on the content search endpoints. Without a page number the first page is asked for.
     */
    @GET("cms/collections/{id}")
    suspend fun getCollection(@Path("id") collection: String,
                              @Query("page[items.size]") pageSize: Int = defaultPageSize,
                              @Query("page[items.number]") pageNumber: Int = 1,
                              @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                              @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicCollection>>

    @GET("cms/recommendations/nextVideos")
    suspend fun getUpNext(@Query("videoId") videoId: String,
                          @Query("collectionId") collectionId: String? = null,
                          @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                          @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "show", "show.images", "primaryChannel")),
                          @Query("page[size]") pageSize: Int = maxUpNextPageSize,
                          @Query("algorithm") algorithm: String = "naturalOrder"
    ): Response<JSONAPIDocument<List<SonicVideo>>>

    /**
     * Shows
     */
    @GET("content/shows")
    suspend fun searchShow(@Query("query") query: String? = null,
                           @Query("query[name]") queryNameOnly: String? = null,
                           @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("isFavorite")),
                           @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "seasons", "primaryChannel")),
                           @Query("page[size]") pageSize: Int = defaultPageSize,
                           @Query("page[number]") pageNum: Int
    ): Response<JSONAPIDocument<List<SonicShow>>>

    /**
     * Videos
     */

    @GET("content/videos/{videoId}")
    suspend fun getVideo(@Path("videoId") videoId: String,
                         @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                         @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "show", "show.images"))
    ): Response<JSONAPIDocument<SonicVideo?>>

    /**
     * query and query[name] are both optional and left out when null, so a caller can search all
     * fields, the name only, or send neither. pageNum has no default and must always be passed;
     * pages use page[size] and page[number], not the page[items.*] pair used by collections.
     */
    @GET("content/videos")
    suspend fun searchVideo(@Query("query") query: String? = null,
                            @Query("query[name]") queryNameOnly: String? = null,
                            @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                            @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "primaryChannel", "show.images", "show")),
                            @Query("page[size]") pageSize: Int = defaultPageSize,
                            @Query("page[number]") pageNum: Int
    ): Response<JSONAPIDocument<List<SonicVideo>>>

    /**
     * Lists one season's episodes in episode order by filtering content/videos on show id and
     * season number. For show "abc", season 2, page 1 the query holds
     * filter[show.id]=abc&filter[seasonNumber]=2, sort=episodeNumber, page[size]=20 and
     * page[number]=1.
     */
    @GET("content/videos")
    suspend fun getSeasonOfShow(@Query("filter[show.id]") showId: String,
                                @Query("filter[seasonNumber]") seasonNum: Int,
                                @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                                @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "show", "show.images", "primaryChannel")),
                                @Query("sort") sort: String = "episodeNumber",
                                @Query("page[size]") pageSize: Int = defaultPageSize,
                                @Query("page[number]") pageNum: Int
    ): Response<JSONAPIDocument<List<SonicVideo>>>

    /**
     * A show's clips (its videos that are not episodes), a page at a time.
     */
    @GET("content/videos")
    suspend fun getExtrasOfShow(@Query("filter[show.id]") showId: String,
                                @Query("filter[videoType]") videoType: String = "CLIP",
                                @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite")),
                                @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "show", "show.images")),
                                @Query("page[size]") pageSize: Int = defaultPageSize,
                                @Query("page[number]") pageNumber: Int
    ): Response<JSONAPIDocument<List<SonicVideo>>>

    /**
     * usePreAuth is sent as the text "true" rather than a Boolean. The document's resource type is
     * nullable, so callers must handle a response without playback info.
     */
    @GET("playback/videoPlaybackInfo/{videoId}")
    suspend fun getVideoPlaybackInfo(@Path("videoId") videoId: String,
                                     @Query("usePreAuth") usePreAuth: String = "true"
    ): Response<JSONAPIDocument<SonicVideoPlaybackInfo?>>

    /**
     * The path segment before activeVideoForShow is the show's alt id, not a video id, even though
     * it sits under content/videos.
     */
    @GET("content/videos/{showAltId}/activeVideoForShow")
    suspend fun getLastWatchedVideoForShow(@Path("showAltId") showAltId: String,
                                           @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("images", "show", "show.images", "primaryChannel")),
                                           @Query("decorators") decorators: CommaSeparatedList<String> = CommaSeparatedList(listOf("viewingHistory", "isFavorite"))
    ): Response<JSONAPIDocument<SonicVideo>>

    /**
     * Records a playback position for the video with POST; position is a Long query value, and
     * reportUpdatedPlayback sends the same values with PUT.
     */
    @POST("playback/report/video/{videoId}")
    suspend fun setResumePoint(@Path("videoId") videoId: String,
                               @Query("position") position: Long
    ): Response<JSONAPIDocument<Any>>

    /**
     * Same path and position query as setResumePoint, but sent with PUT.
     */
    @PUT("playback/report/video/{videoId}")
    suspend fun reportUpdatedPlayback(@Path("videoId") videoId: String,
                                      @Query("position") position: Long
    ): Response<JSONAPIDocument<Any>>

    /**
     * DELETE on the same playback report path as setResumePoint and reportUpdatedPlayback, with no
     * position.
     */
    @DELETE("playback/report/video/{videoId}")
    suspend fun deleteResumePoint(@Path("videoId") videoId: String
    ): Response<JSONAPIDocument<Any>>

    /**
     * Config
     */
    @GET("cms/configs/{id}")
    suspend fun getFeatureFlags(@Path("id") id: String = "mtod-feature-flags",
                                @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicFeatureFlagsConfig>>

    /**
     * Shares the cms/configs/{id} endpoint with the other config calls; only the default id and
     * the model the document is parsed into differ.
     */
    @GET("cms/configs/{id}")
    suspend fun getIAPConfig(@Path("id") id: String = "android-iap-config",
                             @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicMtodIapConfig>>

    /**
     * Same endpoint as getFeatureFlags, defaulting to the mtod-config id and parsed as
     * SonicMtodConfig.
     */
    @GET("cms/configs/{id}")
    suspend fun getMtodConfig(@Path("id") id: String = "mtod-config",
                              @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicMtodConfig>>

    /**
     * Reads the mobile-front-porch-config entry and parses it as SonicMtodFrontPorchConfig.
     */
    @GET("cms/configs/{id}")
    suspend fun getOnboardingConfig(@Path("id") id: String = "mobile-front-porch-config",
                                    @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicMtodFrontPorchConfig>>

    /**
     * Reads from cms/articles rather than cms/configs, so the result is a SonicArticle and not a
     * config model.
     */
    @GET("cms/articles/{id}")
    suspend fun getSelectPlanDisclaimer(@Path("id") id: String = "mobile-select-plan-disclaimer",
                                        @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicArticle>>

    /**
     * Reads the mobile-android-sales-pitch-images config entry and parses it as
     * SonicMtodSalesPitchConfig.
     */
    @GET("cms/configs/{id}")
    suspend fun getSalesPitchImages(@Path("id") id: String = "mobile-android-sales-pitch-images",
                                    @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicMtodSalesPitchConfig>>

    /**
     * The only config call with no default id, so the caller must always name which campaign
     * config to load.
     */
    @GET("cms/configs/{id}")
    suspend fun getCampaignConfig(@Path("id") id: String,
                                  @Query("include") include: CommaSeparatedList<String> = CommaSeparatedList(listOf("default"))
    ): Response<JSONAPIDocument<SonicMtodCampaignConfig>>

    /**
     * Products
     */
    @GET("monetization/products")
    suspend fun getSubscriptionPlans(@Query("include") query: CommaSeparatedList<String> = CommaSeparatedList(listOf("package", "feature", "pricePlan", "pricePlan.parentPricePlan", "pricePlan.campaign", "pricePlan.body")),
                                    @Query("multiplePricePlansForProduct") multiplePricePlansForProduct: Boolean = true,
                                    @Query("filter[pricePlan.inAppStoreId]") skus: String? = null,
                                    @Query("filter[pricePlan.provider]") filter: String = "Google"
    ): Response<JSONAPIDocument<List<SonicProduct>>>

    /**
     * Validate Campaign
     */
    @GET("monetization/campaigns")
    suspend fun validateCampaign(@Query("campaignCode") campaignCode: String,
                                 @Query("currentPricePlanId") currentPricePlanId: String? = null
    ): Response<JSONAPIDocument<SonicCampaign>>

    /**
     * Helpers
     * @param E: Generic type representing the type of object in the list
     * @property list List of objects of type E
     * This class wraps a list of objects of type E for use as a query value.
     * The toString() method is overridden to strip the square brackets and spaces from the list.
     */
    class CommaSeparatedList<E>(list: List<E>) {
        // Holds the wrapped elements, which toString reads each time Retrofit formats the query
        // value.
        val list = list

        // Retrofit turns a non-String @Query argument into text through its string converter,
        // which by default calls toString, so this override decides what reaches the URL.
        override fun toString(): String {
            // For listOf("images", "show.images") the list prints as "[images, show.images]" and
            // becomes "images,show.images". Spaces and brackets inside an element are removed as
            // well, so an element "a b" would be sent as "ab".
            return list.toString().replace("[", "").replace("]", "").replace(" ", "") // Strip brackets and spaces
        }

    }

}
