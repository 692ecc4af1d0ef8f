package com.selvotra.mtodplay.lib.restapi.interceptors

import com.selvotra.mtodplay.api.UrlEnv
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Subclasses own the crumb API's token, which goes out on every request. The code holds no shared
 * key for the crumb API's authenticate call, so a refused token is passed back as it came.
 */
abstract class AuthFailedInterceptorCrumb(protected val urlEnv: UrlEnv) : Interceptor {
    abstract fun getApiToken(): String
    abstract fun setNewApiToken(newToken: String, renewal: Boolean = true)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("x-api-authentication", getApiToken()).build())
    }
}
