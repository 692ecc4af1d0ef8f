package com.selvotra.mtodplay.api.restapi.interceptors

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.ResourceConverter
import com.google.gson.Gson
import com.selvotra.mtodplay.api.Log.Companion.stderr
import com.selvotra.mtodplay.api.Log.Companion.stdout
import com.selvotra.mtodplay.api.restapi.CoreSonicRestApi
import com.selvotra.mtodplay.api.restapi.SonicHmac
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicErrors
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import java.io.File
import java.io.IOException
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

abstract class SonicAuthFailedInterceptor(
    private val baseUrl: String,
    private val requestingIp: String?,
    private val discoClientInfo: String,
    private val hmacKey: String,
    private val cacheDir: File?
) : Interceptor {
    /**
     * Shared by every request through this instance and never reset, so a long wait carries over
     * to later 429s.
     */
    private var rateLimitTimeOut = 30_000L
    private val rateLimitIncrement = 15_000L
    private val maxRateLimitTimeOut = 30_000L * 4
    private val invalidTokenCode = "invalid.token"


    abstract fun getApiToken(): String
    abstract fun shouldRefreshToken(): Boolean
    abstract fun setNewApiToken(newToken: String, renewal: Boolean = true)

    // Separate API client used to fetch anonymous tokens; it only carries the client headers
    private val sonicRestApiServe: SonicInterface by lazy {
        CoreSonicRestApi.create(
            interceptors = listOf(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    val updatedRequest =
                        chain.request().newBuilder().apply {
                            // Standard Disco security headers
                            requestingIp?.let {
                                header("x-forwarded-for", it)
                            }
                            header("x-disco-client", discoClientInfo)
                        }.build()
                    stdout("HEADERS (INNER API): ${updatedRequest.headers}")

                    return chain.proceed(updatedRequest)
                }
            }),
            baseUrl = baseUrl,
            cacheDir = cacheDir
        )
    }

    private fun obtainNewAnonymousToken(): Boolean {
        var isSuccess = false
        runBlocking {
            // runBlocking holds the current thread until the token call completes. The call goes
            // through the separate client, which adds only the client headers.
            val response = sonicRestApiServe.getToken()
            stdout("---- waiting END")
            if (response.isSuccessful) {
                val typedResponse =
                    response.body() as? JSONAPIDocument<SonicToken?>
                typedResponse?.get()?.let {
                    setNewApiToken(it.token)
                    isSuccess = true
                }
            } else {
                stderr("---- Failed to get new API token: $response")
            }
        }
        return isSuccess
    }

    private fun workAroundRateLimiting(response: Response, chain: Interceptor.Chain, request: Request): Response {
        var newResponse: Response? = null

        runBlocking {
            stdout("@@@ intercept-429: request is rate limited; re-try queued for ${request.method} ${request.url}")
            // Sleeps on the calling OkHttp thread for the whole wait; runBlocking adds no
            // suspension here. The response is closed only after the wait, then the same request
            // is sent again.
            Thread.sleep(rateLimitTimeOut)
            response.close()
            newResponse = chain.proceed(request)
            // Retries until a response other than 429 arrives; there is no retry count limit. Each
            // further 429 grows the shared wait by a random 0 to 15 s. From 30 s, a draw of 0.5
            // gives 37.5 s.
            if (newResponse!!.code == 429) {
                // The bound is checked before adding, so the wait can end up above 120 s by at
                // most one increment.
                if (rateLimitTimeOut < maxRateLimitTimeOut) {
                    rateLimitTimeOut += (rateLimitIncrement * Random.nextFloat()).toLong()
                    stdout("@@@ intercept-429: timeout isn't long enough: going to $rateLimitTimeOut")
                }
                newResponse = workAroundRateLimiting(response, chain, request)
            }
        }

        return newResponse!!
    }

    open fun hmacSignature(request: Request): String? {
        val encodedPath = request.url.encodedPath
        val path = encodedPath.removePrefix("/")
        // Only these three endpoints get an x-disco-client-id signature; every other path gets no
        // such header.
        if (path == "users/registration/registerAndLogin" || path == "login" || path == "users/registration/resetPassword") {
            stdout("HMAC disco client info: $discoClientInfo")
            val epoch = System.currentTimeMillis() / 1000
            // Signs "epoch:METHOD:encodedPath:body" with the epoch in seconds. The encoded path
            // keeps its leading slash, even though the match above drops it.
            val contentToSign = "$epoch:${request.method}:$encodedPath:${bodyToString(request)}"
            stdout("HMAC contentToSign: $epoch:${request.method}:$encodedPath")
            val hmac = SonicHmac.calculateHmac(hmacKey, contentToSign)
            return "android1:$epoch:$hmac"
        }
        return null
    }

    private fun bodyToString(request: Request): String {
        return try {
            val buffer = Buffer()
            val body = request.body
            // A null body writes nothing, so an empty string is signed. An IOException makes the
            // fixed fallback text the signed body.
            body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

    fun recoverFrom400(chain: Interceptor.Chain, originalRequest: Request, originalResponse: Response): Response {
        stdout("400: workaround")
        // If no new token is obtained, the original 400 response is returned unchanged.
        if (obtainNewAnonymousToken()) {
            stdout("400: SUCCESS getting new api token")

            // update original request
            val updatedRequest =
                originalRequest.newBuilder().apply {
                    removeHeader("Authorization")
                    header("Authorization", "Bearer " + getApiToken())
                }.build()
            stdout("400: our updated request: ${updatedRequest.method} ${updatedRequest.url}")
            stdout("400: our updated request headers: ${updatedRequest.headers.names()}")
            stdout("400: our updated request body: ${updatedRequest.body?.contentType()?.type}")
            var ourResponse = chain.proceed(updatedRequest)
            stdout("400: our updated response: $ourResponse")
            if (ourResponse.code == 429) {
                ourResponse = workAroundRateLimiting(ourResponse, chain, originalRequest)
            } else {
                stdout("400: updated response is final response")
            }

            return ourResponse
        } else {
            stderr("400: FAILURE getting new api token")
            return originalResponse
        }
    }

    private fun tryToStoreNewToken(response: Response) {
        try {
            // Runs on every 200 response. A body that is not a token document fails to parse and
            // is ignored.
            val peekedResponse = response.peekBody(2048)
            val converter = ResourceConverter(SonicToken::class.java)
            val document: JSONAPIDocument<SonicToken?> = converter.readDocument(peekedResponse.string().toByteArray(), SonicToken::class.java)
            val newToken = document.get()?.token
            // A token is stored, with renewal, only when it is non-null and differs from the
            // current one.
            if (getApiToken() != newToken && newToken != null) {
                setNewApiToken(newToken, true)
            } else {
                stdout("no change in token")
            }
        } catch (e: RuntimeException) {
            // Failed to parse token
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val updatedRequest =
            originalRequest.newBuilder().apply {
                // If an Authorization token header exists and is empty,
                // let's try to get a new anonymous token
                // otherwise we'll keep with the provided Authorization header or else set it now
                val doesHeaderExist = originalRequest.headers.names().contains("Authorization")
                if (doesHeaderExist) {
                    val existingToken = originalRequest.headers("Authorization").first()
                    // Only the first Authorization value is checked. If no anonymous token can be
                    // fetched, the empty header is sent as is.
                    if (existingToken.isEmpty()) {
                        if (obtainNewAnonymousToken()) {
                            header("Authorization", "Bearer " + getApiToken())
                        }
                    } else {
                        // Store this token but do not renew the life of it
                        setNewApiToken(existingToken, false)
                    }
                } else if (getApiToken().isNotBlank()) {
                    // Add our Authorization token header to the request
                    header("Authorization", "Bearer " + getApiToken())
                } else if (obtainNewAnonymousToken()) {
                    // Add our Authorization token header to the request
                    header("Authorization", "Bearer " + getApiToken())
                }

                // Standard Disco security headers
                requestingIp?.let {
                    header("x-forwarded-for", it)
                }
                // The signature is taken from the caller's request, so the body signed is the one
                // actually sent.
                val xDiscoClientId = hmacSignature(originalRequest)
                if (xDiscoClientId != null) {
                    header("x-disco-client-id", xDiscoClientId)
                }
                header("x-disco-client", discoClientInfo)
            }.build()

        stdout("HEADERS: ${updatedRequest.headers.names()}")

        var response = chain.proceed(updatedRequest)

        stdout("### response code: ${response.code}")
        stdout("### response body: $response")

        when (response.code) {
            429 -> {
                response = workAroundRateLimiting(response, chain, updatedRequest)
            }
            400 -> {
                stdout("intercept-400: original response: $response to ${updatedRequest.url}")
                try {
                    // HACK: we can't consume the response because we'd close the stream
                    val peekedResponse = response.peekBody(2048).string()
                    val gson = Gson()
                    val errors = gson.fromJson(peekedResponse, SonicErrors::class.java)
                    // An empty errors list throws NoSuchElementException. Like a Gson syntax
                    // error, it is a RuntimeException and is caught below, leaving the 400
                    // response unchanged.
                    val error = errors.errors.first()
                    stdout("### intercept-400: parsed error $error")
                    if (invalidTokenCode == error.code) {
                        if (shouldRefreshToken()) {
                            stdout("### intercept-400: need a fresh api token for our app API_KEY because: ${error.detail}")
                            response = recoverFrom400(chain, updatedRequest, response)
                            stdout("### intercept-400: post-recovery response: $response")
                        }
                    }
                } catch (e: RuntimeException) {
                    stderr("### intercept-400: unable to parse error: $e")
                }
            }
            else -> {
                stdout("intercept: no workaround for ${response.code}")
            }
        }

        // If we have a new token, let's store it
        if (response.code == 200) {
            tryToStoreNewToken(response)
        }

        stdout("intercept: returned $response")

        return response
    }
}
