/*
 * Builds the Retrofit proxy for KinseyInterface. Each call creates a new OkHttpClient holding a
 * body-level logger followed by the caller's interceptors, with the host chosen by environment.
 * Response-type lookups pass through a logging converter factory before Gson handles them.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.lib.restapi.interfaces.KinseyInterface
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class KinseyRestApi {
    companion object {
        fun create(interceptors: List<Interceptor>, envType: UrlEnv): KinseyInterface {
            //Logging Networking
            val logger = HttpLoggingInterceptor.Logger { message -> Log.retrofit(message)}
            val loggingInterceptor = (HttpLoggingInterceptor(logger)).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            //Set up OkHttp client
            val okHttpClient = OkHttpClient.Builder().apply {
                // Added before the caller's interceptors, so it logs requests as Retrofit built
                // them; an empty list leaves it alone in the chain.
                addInterceptor(loggingInterceptor)
                interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }

            //Set up url based on env
            val baseUrl: String = when (envType) {
                // Only PROD uses this host; all other UrlEnv values use preprod. Retrofit requires
                // the trailing slash.
                UrlEnv.PROD -> "https://api-consent.vod-service.example/"
                else -> "https://api-consent.preprod.vod-service.example/"
            }

            return Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory( ConnectivityCallAdapterFactory.create())
                .build()
                .create(KinseyInterface::class.java)
        }

        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // The null from the base class passes conversion on to Gson; this factory only
                // logs.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
