/*
 * Creates the Kinsey interceptor for the build's base URL type unless the caller passes another
 * URL environment.
 */
package com.selvotra.mtodplay.network

import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.restapi.interceptors.KinseyInterceptor

class AndroidInterceptorKinsey(urlEnv: UrlEnv = BuildConfig.BASE_URL_TYPE) : KinseyInterceptor(urlEnv)
