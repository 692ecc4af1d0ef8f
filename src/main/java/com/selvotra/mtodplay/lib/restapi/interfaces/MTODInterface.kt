/*
 * Declares the REST endpoints as a Retrofit service interface, so each method is a request
 * template that Retrofit turns into an HTTP call against the base URL its instance was built with.
 * Every method returns a Deferred wrapping a Response, so a coroutine caller awaits it and then
 * checks the HTTP status and body itself, rather than getting an exception on non-2xx codes.
 * Authenticated calls take the token as an explicit Authorization header argument on each call.
 * Paged lists share the pageIndex and pageSize query pair, and pageSize falls back to the
 * companion's default.
 */
package com.selvotra.mtodplay.lib.restapi.interfaces

import com.selvotra.mtodplay.lib.restapi.models.addhistory.AddHistoryResponse
import com.selvotra.mtodplay.lib.restapi.models.api.Api
import com.selvotra.mtodplay.lib.restapi.models.bookmarkresponse.BookmarkResponse
import com.selvotra.mtodplay.lib.restapi.models.bookmarks.Bookmarks
import com.selvotra.mtodplay.lib.restapi.models.commenttoken.CommentToken
import com.selvotra.mtodplay.lib.restapi.models.entitlement.EntitlementDetails
import com.selvotra.mtodplay.lib.restapi.models.episodebookmarksexpanded.EpisodeBookmarks
import com.selvotra.mtodplay.lib.restapi.models.geolocation.GeoLocation
import com.selvotra.mtodplay.lib.restapi.models.profile.ForgotPasswordRequest
import com.selvotra.mtodplay.lib.restapi.models.profile.ForgotPasswordResponse
import com.selvotra.mtodplay.lib.restapi.models.profile.UpdatePasswordRequest
import com.selvotra.mtodplay.lib.restapi.models.profile.UpdatePasswordResult
import com.selvotra.mtodplay.lib.restapi.models.profile.UserData
import com.selvotra.mtodplay.lib.restapi.models.profile.getprofile.Profile
import com.selvotra.mtodplay.lib.restapi.models.profile.signup.SignUpRequest
import com.selvotra.mtodplay.lib.restapi.models.profile.signup.SignUpResponse
import com.selvotra.mtodplay.lib.restapi.models.showbookmark.ShowBookmark
import com.selvotra.mtodplay.lib.restapi.models.showbookmarksexpanded.ShowBookmarks
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.rescue.RescueSubscriptionRequest
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.rescue.RescueSubscriptionResponse
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscribe.SubscribeRequest
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscribe.SubscribeResponse
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.subscriptionplans.SubscriptionPlans
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.update.SubscriptionUpdateRequest
import com.selvotra.mtodplay.lib.restapi.models.subscriptions.update.SubscriptionUpdateResponse
import com.selvotra.mtodplay.lib.restapi.models.video.assetdetails.AssetDetails
import com.selvotra.mtodplay.lib.restapi.models.video.autocomplete.Autocomplete
import com.selvotra.mtodplay.lib.restapi.models.video.categorybyparentandtype.CategoryByParentAndType
import com.selvotra.mtodplay.lib.restapi.models.video.categorydetails.CategoryDetails
import com.selvotra.mtodplay.lib.restapi.models.video.featuredassets.FeaturedAssets
import com.selvotra.mtodplay.lib.restapi.models.video.flipper.Flipper
import com.selvotra.mtodplay.lib.restapi.models.video.kaltura.Kaltura
import com.selvotra.mtodplay.lib.restapi.models.video.maincategories.MainCategories
import com.selvotra.mtodplay.lib.restapi.models.video.relatedvideos.RelatedVideos
import com.selvotra.mtodplay.lib.restapi.models.video.search.Search
import com.selvotra.mtodplay.lib.restapi.models.video.slider.Slider
import com.selvotra.mtodplay.lib.restapi.models.video.subcategories.Subcategories
import com.selvotra.mtodplay.lib.restapi.models.video.videoassets.VideoAssets

import kotlinx.coroutines.Deferred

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
 * Many endpoints come in pairs that share a path and differ only in a header or a fixed query
 * value, so choosing the method is what chooses the variant.
 */
interface MTODInterface {

    /**
     * The constant sits in a companion so that it can be used as a Kotlin default argument inside
     * the interface's method signatures.
     */
    companion object {
        /**
         * Used when a Kotlin caller omits pageSize, so the request carries pageSize=20, for
         * example pageIndex=2&pageSize=20.
         */
        const val defaultPageSize = 20
    }

    // REST API Endpoints

    // Access
    @Headers("Content-Type: application/json")
    @POST("access/authenticate")
    fun generateApiToken(
        @Body apiRequest: Api.ApiKey
    ): Deferred<Response<Api.AuthKeyReturn>>

    /**
     * Same path as the test variant below, which differs only in sending a caller-chosen
     * x-forwarded-for header; this variant sends no such header.
     */
    @Headers("Content-Type: application/json")
    @GET("access/geo-location")
    fun getGeoLocation(): Deferred<Response<GeoLocation>>
    //FOR TEST PURPOSES
    @Headers("Content-Type: application/json")
    @GET("access/geo-location")
    fun getGeoLocationTestVersion(
        @Header("x-forwarded-for") header_forwarded_for: String
    ): Deferred<Response<GeoLocation>>

    //Search
    @GET("video/auto-complete")
    fun autocomplete(
        @Query("q") q: String
    ): Deferred<Response<Autocomplete>>

    /**
     * Both q and type are sent as raw strings with no checking here, and pageIndex has no default,
     * so every caller must supply it.
     */
    @GET("video/search")
    fun search(
        @Query("q") q: String,
        @Query("type") type : String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize
    ): Deferred<Response<Search>>

    //Flipper
    @GET("video/flipper")
    fun getFlipperAssets(): Deferred<Response<Flipper>>

    /**
     * Anonymous variant of the slider request: it has the same path as getSliderForUser but sends
     * no Authorization header.
     */
    @GET("video/slider/{id}")
    fun getSliderForAnon(@Path("id") id: Int): Deferred<Response<Slider>>

    /**
     * Identical request to getSliderForAnon except that the token is attached, so the choice
     * between the two decides whether the call is made as a signed-in user.
     */
    @GET("video/slider/{id}")
    fun getSliderForUser(
        @Path("id") id: Int,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<Slider>>

    //Featured Assets
    @GET("video/featured-assets")
    fun getFeaturedAssets(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize
    ): Deferred<Response<FeaturedAssets>>

    //Login
    @Headers("Content-Type: application/json")
    @POST("profile/login")
    fun login(
        @Body loginRequest: com.selvotra.mtodplay.lib.restapi.models.profile.login.Profile.LoginRequest
    ): Deferred<Response<com.selvotra.mtodplay.lib.restapi.models.profile.login.Profile.LoginReturn>>

    //Profile
    @GET("profile")
    fun getProfile(@Header("Authorization") auth_token: String): Deferred<Response<Profile>>

    //Sign Up
    @Headers("Content-Type: application/json")
    @POST("profile/sign-up")
    fun signUp(@Body signUpRequest: SignUpRequest): Deferred<Response<SignUpResponse>>

    //Edit User
    @Headers("Content-Type: application/json")
    @POST("profile/edit-profile")
    fun editProfile(
        @Header("Authorization") auth_token: String,
        @Body userData: UserData
    ): Deferred<Response<Any>>

    //Watch History
    @Headers("Content-Type: application/json")
    @PUT("profile/history/{asset_id}")
    fun putHistory(
        @Header("Authorization") auth_token: String,
        @Path("asset_id") asset_id: String
    ): Deferred<Response<AddHistoryResponse>>

    //Bookmarks
    @Headers("Content-Type: application/json")
    @PUT("profile/bookmarks/{asset_id}")
    fun putBookmark(
        @Header("Authorization") auth_token: String,
        @Path("asset_id") asset_id: String
    ): Deferred<Response<BookmarkResponse>>

    /**
     * Reads the bookmark state for one asset, using the same path that putBookmark writes to and
     * deleteBookmarkTestVersion removes from.
     */
    @GET("profile/bookmarks/{asset_id}")
    fun getBookmarks(
        @Header("Authorization") auth_token: String,
        @Path("asset_id") asset_id: String
    ): Deferred<Response<Bookmarks>>

    /**
     * Uses the same path as putBookmark with the DELETE verb and decodes the same BookmarkResponse
     * model.
     */
    @DELETE("profile/bookmarks/{asset_id}")
    @Headers("Content-Type: application/json")
    fun deleteBookmarkTestVersion(
        @Header("Authorization") auth_token: String,
        @Path("asset_id") asset_id: String
    ): Deferred<Response<BookmarkResponse>>

    //Show Bookmarks
    @Headers("Content-Type: application/json")
    @PUT("profile/bookmarks/{show_id}?type=show")
    fun putShowBookmark(
        @Header("Authorization") auth_token: String,
        @Path("show_id") show_id: String
    ): Deferred<Response<ShowBookmark>>


    @GET("profile/bookmarks?expand=true&type=show")
    fun getShowBookmarksExpanded(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<ShowBookmarks>>

    /**
     * Same request as the expanded show variant with expand=false, which decodes into a different
     * model with the same simple name, hence the fully qualified type.
     */
    @GET("profile/bookmarks?expand=false&type=show")
    fun getShowBookmarksUnexpanded(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<com.selvotra.mtodplay.lib.restapi.models.showbookmarksunexpanded.ShowBookmarks>>

    /**
     * The type=show suffix is what separates this from deleteBookmarkTestVersion, which hits the
     * same path without it.
     */
    @DELETE("profile/bookmarks/{show_id}?type=show")
    @Headers("Content-Type: application/json")
    fun deleteShowBookmark(
        @Header("Authorization") auth_token: String,
        @Path("show_id") show_id: String
    ): Deferred<Response<ShowBookmark>>


    /**
     * Episode bookmarks send no type parameter at all; only the presence of type=show
     * distinguishes the show requests on this path.
     */
    @GET("profile/bookmarks?expand=true")
    fun getEpisodeBookmarksExpanded(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<EpisodeBookmarks>>

    /**
     * The unexpanded episode response also has its own model class with a clashing simple name, so
     * it is written fully qualified.
     */
    @GET("profile/bookmarks?expand=false")
    fun getEpisodeBookmarksUnexpanded(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<com.selvotra.mtodplay.lib.restapi.models.episodebookmarksunexpanded.EpisodeBookmarks>>

    //User
    @Headers("Content-Type: application/json")
    @POST("profile/update-password")
    fun updatePassword(
        @Header("Authorization") auth_token: String,
        @Body updatePasswordRequest: UpdatePasswordRequest
    ): Deferred<Response<UpdatePasswordResult>>

    /**
     * Sends no Authorization header, so it can be called before any login.
     */
    @Headers("Content-Type: application/json")
    @POST("profile/forgotten-password")
    fun forgotPassword(
        @Body forgotPasswordRequest: ForgotPasswordRequest
    ): Deferred<Response<ForgotPasswordResponse>>

    /**
     * Exchanges the caller's Authorization token for the CommentToken model; there is no body or
     * query.
     */
    @GET("profile/short-token")
    fun getCommentToken(
        @Header("Authorization") auth_token: String
    ): Deferred<Response<CommentToken>>

    /**
     * Authenticated GET with no parameters other than the token; entitlement data comes back in
     * EntitlementDetails.
     */
    @GET("subscription/entitlement-details")
    fun getEntitlementDetails(
        @Header("Authorization") auth_token: String
    ): Deferred<Response<EntitlementDetails>>

    //Kaltura Session
    @GET("video/session")
    fun getKalturaSession(): Deferred<Response<Kaltura>>

    //Main Category
    @GET("video/main-category")
    fun getMainCategories(): Deferred<Response<MainCategories>>

    //Video Category Details
    @GET("video/category-details/{id}")
    fun getCategoryDetails(
        @Path("id") id: Int,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<CategoryDetails>>

    //Video Subcategory
    @GET("video/subcategory/{category_id}")
    fun getSubcategories(
        @Path("category_id") category_id: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize
    ): Deferred<Response<Subcategories>>

    /**
     * "Show" is a fixed path segment, so this always requests the Show type under the given
     * category and decodes into CategoryByParentAndType instead of Subcategories.
     */
    @GET("video/subcategory/{category_id}/Show")
    fun getSubcategoriesByType(
        @Path("category_id") category_id: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize
    ): Deferred<Response<CategoryByParentAndType>>

    //Video Assets
    @GET("video/assets")
    fun getVideoAssetsForCategory(
        @Query("category_ids") category_ids: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize,
        @Header("Authorization") auth_token: String
    ): Deferred<Response<VideoAssets>>

    //Video Related Videos
    @GET("video/related-videos/{id}")
    fun getRelatedVideos(
        @Path("id") id: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = defaultPageSize
    ): Deferred<Response<RelatedVideos>>

    //Video Asset Details
    @GET("video/assets/{asset_id}")
    fun getAssetDetails(
        @Path("asset_id") asset_id: String
    ): Deferred<Response<AssetDetails>>

    //Subscriptions
    @Headers("Content-Type: application/json")
    @POST("subscription/mobile/subscribe")
    fun subscribe(
        @Header("Authorization") auth_token: String,
        @Body subscribeRequest: SubscribeRequest
    ):Deferred<Response<SubscribeResponse>>

    /**
     * Named as a rescue, but it posts to the mobile validate path, sending a
     * RescueSubscriptionRequest as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("subscription/mobile/validate")
    fun rescueSubscription(
        @Header("Authorization") auth_token: String,
        @Body rescueRequest: RescueSubscriptionRequest
    ):Deferred<Response<RescueSubscriptionResponse>>

    /**
     * Needs no token, so plans can be fetched before sign-in.
     */
    @GET("subscription/plans")
    fun getPlans():Deferred<Response<SubscriptionPlans>>

    /**
     * Goes to subscription/update rather than the mobile/ paths used by subscribe and
     * rescueSubscription.
     */
    @Headers("Content-Type: application/json")
    @POST("subscription/update")
    fun updateSubscription(
        @Header("Authorization") auth_token: String,
        @Body updateRequest: SubscriptionUpdateRequest
    ):Deferred<Response<SubscriptionUpdateResponse>>
}
