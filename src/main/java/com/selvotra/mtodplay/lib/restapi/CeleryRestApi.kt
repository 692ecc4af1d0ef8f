/*
 * Builds the Retrofit proxy for CeleryInterface. Each call makes a fresh OkHttpClient with a
 * body-level logger plus the caller's interceptors and picks the host by environment. A
 * pass-through converter factory logs each response type before Gson converts it.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CeleryRestApi {
    companion object {
        fun create(interceptors: List<Interceptor>, envType: UrlEnv): CeleryInterface {
            //Logging Networking
            val logger = HttpLoggingInterceptor.Logger { message -> Log.retrofit(message)}
            val loggingInterceptor = (HttpLoggingInterceptor(logger)).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            //Set up OkHttp client
            val okHttpClient = OkHttpClient.Builder().apply {
                // Added first, so it logs each request before the caller's interceptors change it;
                // with an empty list it is the only interceptor.
                addInterceptor(loggingInterceptor)
                interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }

            //Set up url based on env
            val baseUrl: String = when (envType) {
                // Only PROD reaches this host; every other UrlEnv value uses staging. Retrofit
                // rejects a base URL that lacks the trailing slash.
                UrlEnv.PROD -> "https://celere.vod-service.example/"
                else -> "https://celere.staging.vod-service.example/"
            }

            // Converter factories are tried in the order added; Gson accepts any type, so the
            // logging factory must come before it to be consulted at all.
            return Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory( ConnectivityCallAdapterFactory.create())
                .build()
                .create(CeleryInterface::class.java)
        }

        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // The base implementation returns null, so Retrofit falls through to Gson; this
                // factory only logs and never converts.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
