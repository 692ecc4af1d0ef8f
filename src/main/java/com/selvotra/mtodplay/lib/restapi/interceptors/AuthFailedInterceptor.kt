package com.selvotra.mtodplay.lib.restapi.interceptors

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.restapi.CoreRestApi
import com.selvotra.mtodplay.lib.restapi.interfaces.MTODInterface
import com.selvotra.mtodplay.lib.restapi.models.api.Api
import com.selvotra.mtodplay.lib.restapi.models.profile.login.Profile
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Subclasses own token storage and the login credentials. This class only reads and replaces
 * tokens through these members.
 */
abstract class AuthFailedInterceptor(private val urlEnv: UrlEnv) : Interceptor {
    abstract fun setNewApiToken(newToken: String, renewal: Boolean = true)
    abstract val apiToken: String
    abstract fun setNewAuthToken(newToken: String, renewal: Boolean = true)
    abstract val authToken: String
    abstract val loginRequest: Profile.LoginRequest

    /**
     * This client is built with only the header interceptor below, not with this class, so the
     * renewal calls made through it do not pass through the 401/403 recovery here.
     */
    private val restApiServe: MTODInterface by lazy {
        // client used for token renewal; it only carries the api token header
        val apiTokenHeaderInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val requestBuilder = chain.request().newBuilder()
                    .header("x-api-authentication", apiToken)
                Log.stdout("INNER API: (re)added x-api-authentication")
                return chain.proceed(requestBuilder.build())
            }
        }
        CoreRestApi.create(listOf(apiTokenHeaderInterceptor), urlEnv)
    }

    private fun obtainNewApiToken(): Boolean {
        // PROD uses one key and every other environment uses the other.
        val key = if(urlEnv == UrlEnv.PROD) "MzFmZDEzZGYzNzM1N2U3ZTAxYTE1ZGZmYTRmMWIxNTA=" else "MDE3NWMxMWRhNWRmYzczYTBhNzQ2OTU2ZjE5ZGI3MDU="
        val apiKey = Api.ApiKey(key)
        var newToken = false

        // runBlocking holds the calling OkHttp thread until renewal finishes. The result stays
        // false on a non-success response or when the body has no token value.
        runBlocking {
            val request = restApiServe.generateApiToken(apiKey)
            Log.stdout("---- waiting BEGIN")
            val response = request.await()
            Log.stdout("---- waiting END")
            if (response.isSuccessful) {
                Log.stdout("---- SUCCESS")
                val data = response.body()?.data?.value
                data?.let {
                    setNewApiToken(it, false) // store the new API token because we're about to need it below
                    Log.stdout("---- new api token stored")
                    newToken = true
                }
            } else {
                Log.stderr("---- Failed to get new API token: " + response)
            }
        }

        return newToken
    }

    private fun recoverFrom401(
        chain: Interceptor.Chain,
        originalRequest: Request,
        originalResponse: Response
    ): Response {
        // if we got a 401 response, our API_KEY is likely invalid;
        // so, let's now try getting a fresh one and retrying
        // the original request using the new one

        var finalResponse: Response

        Log.stdout("401: workaround")
        if (obtainNewApiToken()) { // were we successful in recovering?
            Log.stdout("401: SUCCESS getting new api token")
            // our strategy will be to mimic the original request, replacing
            // the old api token header with our new one
            val retryRequestBuilder = originalRequest.newBuilder().header("x-api-authentication", apiToken)

            Log.stdout("401: our updated request: " +
                    retryRequestBuilder.build().toString())
            Log.stdout("401: our updated request headers: " +
                    retryRequestBuilder.build().headers.names().toString())
            Log.stdout("401: our updated request body: " +
                    retryRequestBuilder.build().body?.contentType()?.type)

            // ok, let's proceed with our new API token and response
            originalResponse.close()
            finalResponse = chain.proceed(retryRequestBuilder.build())
            Log.stdout("401: our updated response: $finalResponse")
            // The retry is built from the request that already carries the new api token, so a
            // following 403 recovery keeps it and only adds the Authorization header.
            if (finalResponse.code == 403) { // yes, we may now also need a working auth token
                Log.stdout("401: need to recover from 403")
                finalResponse = recoverFrom403(chain, retryRequestBuilder.build(), finalResponse)
            } else
                Log.stdout("401: updated response is final response")
        }
        else { // we were not able to recover to the original request, so return
            // the failure response that we got
            Log.stderr("401: FAILURE getting new api token")
            // When renewal fails, the first 401 response is passed back unchanged and no retry is
            // made.
            finalResponse = originalResponse
        }
        return finalResponse
    }

    private fun obtainNewAuthToken(): Boolean {
        var newToken = false

        runBlocking {
            val request = restApiServe.login(loginRequest)
            Log.stdout("==== waiting BEGIN")
            val response = request.await()
            Log.stdout("==== waiting END")
            if (response.isSuccessful) {
                Log.stdout("==== SUCCESS")
                val data = response.body()?.data?.token?.value
                data?.let {
                    setNewAuthToken(it, false) // store the new auth token because we're about to need it below
                    Log.stdout("==== new auth token stored")
                    newToken = true
                }
            } else {
                Log.stderr("==== Failed to log in user: " + response)
            }
        }

        return newToken
    }

    private fun recoverFrom403(
        chain: Interceptor.Chain,
        originalRequest: Request,
        originalResponse: Response
    ): Response {
        // if we got a 403 response, we lack a valid Authorization;
        // so, let's now try getting a fresh one and retrying
        // the original request using the new one

        lateinit var finalResponse: Response

        Log.stdout("403: workaround")
        if (obtainNewAuthToken()) { // were we successful in recovering?
            // our strategy will be to mimic the original request, replacing
            // the old auth token header with our new one
            val retryRequestBuilder = originalRequest.newBuilder().header("Authorization", authToken)

            Log.stdout(
                "403: our updated request: " +
                        retryRequestBuilder.build().toString()
            )
            Log.stdout(
                "403: our updated request headers: " +
                        retryRequestBuilder.build().headers.names().toString()
            )

            // ok, let's proceed with our new auth token and response
            originalResponse.close()
            finalResponse = chain.proceed(retryRequestBuilder.build())
            Log.stdout("403: our updated response: $finalResponse")
        }
        else { // we were not able to recover to the original request, so return
            // the failure response that we got
            Log.stderr("403: FAILURE getting new auth token")
            // When login fails, the 403 or 215 response is passed back unchanged.
            finalResponse = originalResponse
        }

        return finalResponse
    }

    /**
     * Each call makes at most three attempts: the first request, one retry after a new api token,
     * and one more retry if that retry gets a 403. No path loops.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // header() replaces any x-api-authentication value the caller set, so every request goes
        // out with the current apiToken.
        var requestBuilder = originalRequest.newBuilder()
            .header("x-api-authentication", apiToken)

        // override authToken, if one is already in the header
        if(originalRequest.headers.names().contains("Authorization")) {
            // Only the first Authorization value is read. A request without the header is sent
            // without one until a 403 or 215 triggers login.
            val existingAuthToken = originalRequest.headers("Authorization")[0]
            if (existingAuthToken.isEmpty()) { // Lo and behold, sometimes an empty string is there
                // okie doakie, replace that with proper one
                requestBuilder = requestBuilder.header("Authorization", authToken)
            }
            else
                setNewAuthToken(existingAuthToken, false) // use the built-in value
        }

        // The built request, not originalRequest, is passed to recovery, so retries keep the
        // replaced headers.
        var response = chain.proceed(requestBuilder.build())

        when (response.code) {
            401 -> {
                Log.stdout("intercept-401: original response: " + response.code + " to " + requestBuilder.build())
                Log.stdout("### intercept-401: need a fresh api token for our app API_KEY")
                response = recoverFrom401(chain, requestBuilder.build(), response)
                Log.stdout("### intercept-401: post-recovery response: $response")
            }
            403, 215 -> {
                // status code 215 is handled like 403
                Log.stdout("intercept-403: original response: " + response.code + " to " + requestBuilder.build())
                Log.stdout("~~~ intercept-403: need a fresh auth token based on user email and password")
                response = recoverFrom403(chain, requestBuilder.build(), response)
                Log.stdout("~~~ intercept-403: post-recovery response: $response")
            }
            else -> {
                Log.stdout("intercept: no workaround needed")
            }
        }

        Log.stdout(
            "intercept: returned $response"
        )
        return response
    }
}
