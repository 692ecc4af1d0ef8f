/*
 * Builds the Retrofit proxy for OccasusInterface. Unlike the other factories, create takes no
 * interceptors, so the only interceptor on its fresh OkHttpClient is the body-level logger. The
 * host is chosen by environment, and a logging converter factory records each response type before
 * Gson converts it.
 */
package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.lib.restapi.interfaces.OccasusInterface
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoreOccasusRestApi {
    companion object {
        fun create(envType: UrlEnv): OccasusInterface {
            //Logging Networking
            val logger = HttpLoggingInterceptor.Logger { message -> Log.retrofit(message)}
            val loggingInterceptor = (HttpLoggingInterceptor(logger)).apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

            //Set up OkHttp client
            val okHttpClient = OkHttpClient.Builder().apply {
                // This is the only interceptor, so requests go out exactly as Retrofit built them,
                // with nothing added by the caller.
                addInterceptor(loggingInterceptor)
            }

            //Set up url based on env
            val baseUrl: String = when (envType) {
                // Only PROD selects this host; every other UrlEnv value selects preprod.
                UrlEnv.PROD -> "https://api-halogen.vod-service.example/"
                else -> "https://api-halogen.preprod.vod-service.example/"
            }

            return Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory( ConnectivityCallAdapterFactory.create())
                .build()
                .create(OccasusInterface::class.java)
        }

        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // Null from the base class makes Retrofit move on to Gson; nothing is converted
                // here.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
