/*
 * Three GETs hit the same "occasus" path and differ only in the type query value, which defaults
 * to a JSON file name and picks the model the body decodes into.
 */
package com.selvotra.mtodplay.lib.restapi.interfaces

import com.selvotra.mtodplay.lib.restapi.models.occasus.FeatureFlagsResponse
import com.selvotra.mtodplay.lib.restapi.models.occasus.MainCategoriesResponse
import com.selvotra.mtodplay.lib.restapi.models.occasus.SignUpButtonTextResponse

import kotlinx.coroutines.Deferred

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OccasusInterface {

    /**
     * Passing a different type here still decodes into SignUpButtonTextResponse.
     */
    @GET("occasus")
    fun getSignUpButtonText(@Query("type") type : String = "signInButtonText.json"): Deferred<Response<SignUpButtonTextResponse>>

    @GET("occasus")
    fun getFeatureFlags(@Query("type") type : String = "featureFlags.json"): Deferred<Response<FeatureFlagsResponse>>

    @GET("occasus")
    fun getShowCategories(@Query("type") type : String = "mtodMainCategoryV3.json"): Deferred<Response<MainCategoriesResponse>>
}
