/*
 * Creates the Retrofit proxy for CrumbInterface, on a new OkHttpClient each call that carries a
 * body-level logger followed by the caller's interceptors. The base URL depends on the environment
 * and includes a version path. A logging converter factory reports each response type before Gson
 * does the actual parsing.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.lib.restapi.interfaces.CrumbInterface
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoreCrumbRestApi {
    companion object {
        fun create(interceptors: List<Interceptor>, envType: UrlEnv): CrumbInterface {
            //Logging Networking
            val logger = HttpLoggingInterceptor.Logger { message -> Log.retrofit(message)}
            val loggingInterceptor = (HttpLoggingInterceptor(logger)).apply {
                // BODY prints headers and full request and response bodies through Log.retrofit.
                level = HttpLoggingInterceptor.Level.BODY
            }

            //Set up OkHttp client
            val okHttpClient = OkHttpClient.Builder().apply {
                // Registered ahead of the supplied interceptors, so logged requests show them
                // before those interceptors modify them.
                addInterceptor(loggingInterceptor)
                interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }

            //Set up url based on env
            val baseUrl: String = when (envType) {
                // PROD gets this host and any other UrlEnv gets preprod. The slash after v1 keeps
                // that segment when relative endpoint paths are resolved against it.
                UrlEnv.PROD -> "https://api-history.vod-service.example/v1/"
                else -> "https://api-history.preprod.vod-service.example/v1/"
            }

            return Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory( ConnectivityCallAdapterFactory.create())
                .build()
                .create(CrumbInterface::class.java)
        }

        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // Returning the base result (null) hands conversion on to the next factory.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
