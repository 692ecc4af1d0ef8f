package com.selvotra.mtodplay.lib.restapi.interceptors

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The consent API's interceptor. Nothing in the code names a header or key the consent API needs,
 * so it hands each request on and logs the environment it was made for.
 */
open class KinseyInterceptor(protected val urlEnv: UrlEnv) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.stdout("KINSEY ($urlEnv): ${chain.request().url}")
        return chain.proceed(chain.request())
    }
}
