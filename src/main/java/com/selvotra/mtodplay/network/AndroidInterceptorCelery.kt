package com.selvotra.mtodplay.network

import com.selvotra.mtodplay.lib.restapi.interceptors.CelerySignatureInterceptor

/**
 * Only passes the country code through to the signature interceptor.
 */
class AndroidInterceptorCelery(countryCode: String) : CelerySignatureInterceptor(countryCode)
