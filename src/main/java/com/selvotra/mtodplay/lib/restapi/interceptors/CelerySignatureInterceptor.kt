package com.selvotra.mtodplay.lib.restapi.interceptors

import com.selvotra.mtodplay.lib.CelerySignature
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the country code to each Celery request, then signs the request with CelerySignature and
 * the given key and sends the result as the signature query parameter, which the signing itself
 * leaves out.
 */
open class CelerySignatureInterceptor(private val countryCode: String, private val signingKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().addQueryParameter("country_code", countryCode).build()
        val signature = CelerySignature.getSignature(
            "${url.host}:${url.port}", url.encodedPath, url.encodedQuery ?: "", request.method, signingKey)
        val signedUrl = url.newBuilder().addQueryParameter("signature", signature).build()
        return chain.proceed(request.newBuilder().url(signedUrl).build())
    }
}
