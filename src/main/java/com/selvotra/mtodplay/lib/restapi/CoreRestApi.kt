/*
 * Creates the Retrofit proxy for MTODInterface, building a new OkHttpClient on each call. That
 * client holds a body-level logger and then the supplied interceptors, and its host is picked by
 * environment under the versioned api path. A converter factory that only logs sits ahead of Gson,
 * which does the parsing.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.lib.restapi.interfaces.MTODInterface
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoreRestApi {
    companion object {
        fun create(interceptors: List<Interceptor>, envType: UrlEnv): MTODInterface {
            //Logging Networking
            val logger = HttpLoggingInterceptor.Logger { message -> Log.retrofit(message)}
            val loggingInterceptor = (HttpLoggingInterceptor(logger)).apply {
                // BODY sends headers and full request and response bodies to Log.retrofit.
                level = HttpLoggingInterceptor.Level.BODY
            }

            //Set up OkHttp client
            val okHttpClient = OkHttpClient.Builder().apply {
                // Being first, it sees requests before the caller's interceptors alter them and
                // responses after they return.
                addInterceptor(loggingInterceptor)
                interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }

            //Set up url based on env
            val baseUrl: String = when (envType) {
                // PROD maps here; any other UrlEnv maps to preprod. The trailing slash keeps
                // api/v2 when Retrofit resolves relative endpoint paths.
                UrlEnv.PROD -> "https://api.vod-service.example/api/v2/"
                else -> "https://api.preprod.vod-service.example/api/v2/"
            }

            return Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory( ConnectivityCallAdapterFactory.create())
                .build()
                .create(MTODInterface::class.java)
        }

        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // The base class returns null, so Retrofit falls through to Gson after the log
                // line.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
