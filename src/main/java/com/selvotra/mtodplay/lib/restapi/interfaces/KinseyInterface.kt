package com.selvotra.mtodplay.lib.restapi.interfaces

import com.selvotra.mtodplay.lib.restapi.models.kinsey.UpdatePreferences
import com.selvotra.mtodplay.lib.restapi.models.kinsey.UpdatePreferencesResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * This is the interface that the Retrofit classes conform to utilize
 * this REST API.
 *
 */
interface KinseyInterface {
    /**
     * site falls back to a fixed domain. body comes after it, so callers relying on that default
     * must pass body by name.
     */
    @PUT("user/{user}/site/{site}")
    fun putPrefs(@Path("user") userUuid: String,
                 @Path("site") site: String = "motortrendondemand.com",
                 @Body body: UpdatePreferences): Deferred<Response<UpdatePreferencesResponse>>
}
