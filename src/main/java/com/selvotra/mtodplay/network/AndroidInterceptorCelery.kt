package com.selvotra.mtodplay.network

import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.lib.restapi.interceptors.CelerySignatureInterceptor

/**
 * Passes the country code and the build's Celery signing key to the signature interceptor.
 */
class AndroidInterceptorCelery(countryCode: String) : CelerySignatureInterceptor(countryCode, BuildConfig.celerySigningKey)
