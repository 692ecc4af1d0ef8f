/*
 * Declares Retrofit endpoints for getting an API token and for deleting, reading, setting and
 * listing a user's video resume points. The user id and the asset id are path segments, and the
 * delete, get and put calls share one URL template, so the HTTP method alone chooses the action.
 * Every method returns a Deferred wrapping a Retrofit Response, so callers await inside a
 * coroutine and check the status before using the body.
 */
package com.selvotra.mtodplay.lib.restapi.interfaces

import com.selvotra.mtodplay.lib.restapi.models.crumb.auth.CrumbApiKey
import com.selvotra.mtodplay.lib.restapi.models.crumb.auth.CrumbAuthResponse
import com.selvotra.mtodplay.lib.restapi.models.crumb.delete_resume_point.DeleteResumePointResponse
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_point.ResumePointResponse
import com.selvotra.mtodplay.lib.restapi.models.crumb.get_resume_points.AllResumePointsResponse
import com.selvotra.mtodplay.lib.restapi.models.crumb.set_resume_point.SetResumePointRequest
import com.selvotra.mtodplay.lib.restapi.models.crumb.set_resume_point.SetResumePointResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This is the interface that the Retrofit classes conform to utilize
 * this REST API.
 *
 */
interface CrumbInterface {
    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Default count sent as the n query parameter by getAllResumePoints.
         */
        const val defaultPageSize = 20
    }
    /**
     * The CrumbApiKey body is serialized by the Retrofit instance's converter, and the header
     * labels it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("authenticate")
    fun generateApiToken(@Body apiRequest: CrumbApiKey): Deferred<Response<CrumbAuthResponse>>

    /**
     * Uses the same path as getResumePoint and setResumePoint; it sends no body even though it
     * sets a JSON content type.
     */
    @DELETE("user/{janRainUUID}/videos/{assetId}")
    @Headers("Content-Type: application/json")
    fun deleteResumePoint(@Path("janRainUUID") janRainUUID: String,
                          @Path("assetId") assetId: String): Deferred<Response<DeleteResumePointResponse>>

    @GET("user/{janRainUUID}/videos/{assetId}")
    @Headers("Content-Type: application/json")
    fun getResumePoint(@Path("janRainUUID") janRainUUID: String,
                       @Path("assetId") assetId: String): Deferred<Response<ResumePointResponse>>

    /**
     * The only resume-point call that sends a body, a SetResumePointRequest serialized by the
     * configured converter.
     */
    @PUT("user/{janRainUUID}/videos/{assetId}")
    @Headers("Content-Type: application/json")
    fun setResumePoint(@Path("janRainUUID") janRainUUID: String,
                       @Path("assetId") assetId: String,
                       @Body setResumeRequest: SetResumePointRequest): Deferred<Response<SetResumePointResponse>>


    /**
     * Leaves out the asset id to list all of a user's resume points, sending the count as n with a
     * default of 20.
     */
    @GET("user/{janRainUUID}/videos")
    @Headers("Content-Type: application/json")
    fun getAllResumePoints(@Path("janRainUUID") janRainUUID: String,
                           @Query("n") pageSize: Int = defaultPageSize): Deferred<Response<AllResumePointsResponse>>

}
