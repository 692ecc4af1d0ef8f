/*
 * Builds the Retrofit implementation of SonicInterface for one base URL. create assembles an
 * OkHttpClient with a body-level logger first, then the caller's interceptors in their given
 * order, and an optional disk cache drawn from a process-wide map keyed by directory. Response
 * bodies go through a converter chain: LoggingConverterFactory logs the target type and declines,
 * the JSON:API converter handles the registered Sonic model classes, and Gson handles the rest.
 * Calls are wrapped by the connectivity call adapter. The caches map is the only state shared
 * between calls to create.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.APIConstants
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicArticle
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCampaign
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicChannel
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicContextLink
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicGenre
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicImage
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPackage
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPage
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPageItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicPricePlan
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicProduct
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicRoute
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSeason
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicShow
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicSubscription
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicTag
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicToken
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUserDetails
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideoPlaybackInfo
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicVideoView
import com.selvotra.mtodplay.api.restapi.models.sonic.deviceLink.SonicDALLinkCode
import com.selvotra.mtodplay.api.restapi.models.sonic.featureFlags.SonicFeatureFlagsConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicConsent
import com.selvotra.mtodplay.api.restapi.models.sonic.legal.SonicTerm
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodFrontPorchConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodIapConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodSalesPitchConfig
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.campaign.SonicMtodCampaignConfig

import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CoreSonicRestApi {
    companion object {
        /** One cache per directory: OkHttp's caches on one directory break each other's entries, and a call fails. */
        private val caches = ConcurrentHashMap<File, Cache>()

        /**
         * Builds the Retrofit-backed SonicInterface. Each call creates a new OkHttpClient; clients on one
         * cacheDir share its cache.
         */
        fun create(
            interceptors: List<Interceptor>,
            baseUrl: String,
            cacheDir: File?
        ): SonicInterface {
            // Each line the interceptor produces is passed on to Log.retrofit.
            val logginInterceptor: HttpLoggingInterceptor =
                HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        Log.retrofit(message)
                    }
                })
            // BODY level logs request and response lines, headers and full bodies.
            logginInterceptor.level = HttpLoggingInterceptor.Level.BODY

            // Being added first, the logger is the outermost application interceptor: it sees a
            // request before the caller's interceptors change it and sees the response after they
            // return.
            val clientBuilder = OkHttpClient.Builder()
                .addInterceptor(logginInterceptor)

            for (interceptor in interceptors) {
                clientBuilder.addInterceptor(interceptor)
            }

            if (cacheDir != null) {
                // The key is the File itself, so two File objects share a cache only when their
                // paths compare equal; a relative and an absolute path to the same directory get
                // separate Cache instances.
                clientBuilder.cache(caches.getOrPut(cacheDir) { Cache(cacheDir, APIConstants.Retrofit.CACHE_SIZE) })
            }

            // Only classes registered here are read as JSON:API resources; with
            // ALLOW_UNKNOWN_INCLUSIONS enabled below, included records of any other type are
            // skipped instead of failing the parse.
            val resourceConverter = ResourceConverter(ObjectMapper(),
                SonicRoute::class.java,
                SonicPage::class.java,
                SonicPageItem::class.java,
                SonicCollection::class.java,
                SonicCollectionItem::class.java,
                SonicVideo::class.java,
                SonicShow::class.java,
                SonicImage::class.java,
                SonicSeason::class.java,
                SonicChannel::class.java,
                SonicGenre::class.java,
                SonicPackage::class.java,
                SonicTag::class.java,
                SonicToken::class.java,
                SonicVideoPlaybackInfo::class.java,
                SonicDALLinkCode::class.java,
                SonicContextLink::class.java,
                SonicUser::class.java,
                SonicUserDetails::class.java,
                SonicVideoView::class.java,
                SonicProduct::class.java,
                SonicPricePlan::class.java,
                SonicSubscription::class.java,
                SonicTerm::class.java,
                SonicConsent::class.java,
                SonicMtodConfig::class.java,
                SonicFeatureFlagsConfig::class.java,
                SonicMtodIapConfig::class.java,
                SonicMtodFrontPorchConfig::class.java,
                SonicMtodSalesPitchConfig::class.java,
                SonicCampaign::class.java,
                SonicMtodCampaignConfig::class.java,
                SonicArticle::class.java
            )

            // if your API has included records
            resourceConverter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)

            val jsonApiFactory = JSONAPIConverterFactory(resourceConverter)
            // Response types the JSON:API converter does not handle fall back to plain Gson
            // parsing.
            jsonApiFactory.setAlternativeFactory(GsonConverterFactory.create())


            // Retrofit asks converter factories in the order they were added, so
            // LoggingConverterFactory is asked first, and because it returns null the lookup moves
            // on to jsonApiFactory.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(jsonApiFactory)
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(ConnectivityCallAdapterFactory.create())
                .build()
            // Retrofit returns a proxy whose methods run through the client, converters and call
            // adapter set up above.
            return retrofit.create(SonicInterface::class.java)
        }

        /**
         * Used only for logging: it adds no conversion of its own.
         */
        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type, annotations: Array<Annotation>, retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // The base Converter.Factory returns null here, so this factory never converts a
                // body itself.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
