/*
 * Builds Retrofit service proxies for two HTTP APIs, each call producing a new OkHttp client with
 * no state shared between calls. createSonicInterface logs full traffic, runs the caller's
 * interceptors, optionally caches to disk, and parses JSON:API documents into the registered model
 * classes, falling back to plain Gson for other types. createOneAppInterface uses the same logging
 * and call adapter but parses every response with lenient Gson and has no cache or extra
 * interceptors. In both, LoggingConverterFactory is registered first, so each response conversion
 * is logged before the real converter is chosen.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.APIConstants
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.gson.GsonBuilder
import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.restapi.adapters.ConnectivityCallAdapterFactory
import com.selvotra.mtodplay.api.restapi.interfaces.OneAppInterface
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicArticle
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCampaign
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicChannel
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollection
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItem
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionItemExperimentMeta
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicCollectionMeta
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicContextLink
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicExperiment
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
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("TooManyFunctions")
class CoreRestApi {

    companion object {

        fun createSonicInterface(
            interceptors: List<Interceptor>,
            baseUrl: String,
            cacheDir: File?
        ): SonicInterface {
            // this interceptor is for logging the HTTP traffic
            val logInterceptor = HttpLoggingInterceptor { Log.retrofit(it) }
            // BODY logs the headers and full bodies of requests and responses. This interceptor is
            // added first, so it runs outermost: it logs the request before the caller's
            // interceptors change it, so headers they add do not appear in the log.
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder()
            // add interceptors
            client.addInterceptor(logInterceptor)
            // Caller interceptors run in list order after the logging one. An empty list leaves
            // only logging.
            interceptors.forEach {
                client.addInterceptor(it)
            }
            // set cache
            cacheDir?.let { dir ->
                client.cache(Cache(dir, APIConstants.Retrofit.CACHE_SIZE))
            }

            // setup Retrofit
            val objectMapper = ObjectMapper()
            // Responses may carry attributes the model classes do not declare without failing
            // deserialization.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            // Only the resource types registered here can be read as JSON:API resources, so a new
            // Sonic model class must be added to this list before an endpoint can return it.
            val resourceConverter = ResourceConverter(
                objectMapper,
                SonicRoute::class.java, SonicPage::class.java, SonicPageItem::class.java,
                SonicCollection::class.java, SonicCollectionItem::class.java,
                SonicVideo::class.java, SonicShow::class.java, SonicImage::class.java,
                SonicSeason::class.java, SonicChannel::class.java, SonicGenre::class.java,
                SonicPackage::class.java, SonicTag::class.java, SonicToken::class.java,
                SonicVideoPlaybackInfo::class.java,
                SonicDALLinkCode::class.java,
                SonicContextLink::class.java,
                SonicUser::class.java,
                SonicUserDetails::class.java,
                SonicVideoView::class.java,
                SonicProduct::class.java, SonicPricePlan::class.java, SonicSubscription::class.java,
                SonicTerm::class.java, SonicConsent::class.java,
                SonicMtodConfig::class.java, SonicFeatureFlagsConfig::class.java,
                SonicMtodIapConfig::class.java, SonicExperiment::class.java,
                SonicCollectionMeta::class.java, SonicCollectionItemExperimentMeta::class.java,
                SonicMtodFrontPorchConfig::class.java, SonicMtodSalesPitchConfig::class.java,
                SonicCampaign::class.java, SonicMtodCampaignConfig::class.java,
                SonicArticle::class.java
            )
            // Included resources whose type is not registered above are skipped instead of making
            // the whole response fail.
            resourceConverter.enableDeserializationOption(
                com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)
            val jsonApiConverterFactory = JSONAPIConverterFactory(resourceConverter)
            // Return types the JSON:API converter does not handle are parsed by a default Gson
            // converter instead.
            jsonApiConverterFactory.setAlternativeFactory(
                GsonConverterFactory.create()
            )

            // Retrofit asks converter factories in the order they were added. The logging factory
            // always declines, so the JSON:API factory is the one that actually converts.
            val retrofit = Retrofit.Builder()
                .addConverterFactory(LoggingConverterFactory())
                .addConverterFactory(jsonApiConverterFactory)
                .client(client.build())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(ConnectivityCallAdapterFactory.create())
            // The call adapter factory is applied to every method of the returned proxy.
            return retrofit.build().create(SonicInterface::class.java)
        }

        /**
         * Same setup as the Sonic client, but with no caller interceptors, no HTTP cache and Gson
         * as the only converter.
         */
        fun createOneAppInterface(
                baseUrl: String
        ): OneAppInterface {
            // this interceptor is for logging the HTTP traffic
            val logInterceptor = HttpLoggingInterceptor { Log.retrofit(it) }
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val client = OkHttpClient.Builder()
            // add interceptors
            client.addInterceptor(logInterceptor)

            // setup Retrofit
            val gson = GsonBuilder().setLenient().create()

            val retrofit = Retrofit.Builder()
                    .addConverterFactory(LoggingConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client.build())
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(ConnectivityCallAdapterFactory.create())
            return retrofit.build().create(OneAppInterface::class.java)
        }

        /**
         * Logs the target type of each response conversion and never converts anything itself.
         */
        class LoggingConverterFactory : Converter.Factory() {
            override fun responseBodyConverter(
                type: Type,
                annotations: Array<out Annotation>,
                retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                Log.retrofit("attempting conversion to $type")
                // The base Converter.Factory returns null, so Retrofit moves on to the next
                // registered factory.
                return super.responseBodyConverter(type, annotations, retrofit)
            }
        }
    }
}
