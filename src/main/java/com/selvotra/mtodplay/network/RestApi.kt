/*
 * Builds the app's REST clients: each factory pairs a core client with the Android interceptor for
 * its service and the URL environment to target. Sonic takes its base URL and HMAC secret from
 * DebugModeSupport at call time, plus the discoClientInfo string. The other services use the
 * build's configured environment. Nothing is cached in this class, so each factory call goes
 * through its core create again.
 */
package com.selvotra.mtodplay.network

import android.content.Context
import android.os.Build

import com.selvotra.mtodplay.BuildConfig
import com.selvotra.mtodplay.DebugModeSupport
import com.selvotra.mtodplay.api.APIConstants
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.CoreSonicRestApi
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.lib.restapi.CeleryRestApi
import com.selvotra.mtodplay.lib.restapi.CoreCrumbRestApi
import com.selvotra.mtodplay.lib.restapi.CoreOccasusRestApi
import com.selvotra.mtodplay.lib.restapi.CoreRestApi
import com.selvotra.mtodplay.lib.restapi.interfaces.CeleryInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.CrumbInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.MTODInterface
import com.selvotra.mtodplay.lib.restapi.interfaces.OccasusInterface

class RestApi {

    companion object {
        private fun getBaseUrls(context: Context): APIConstants.Url.BaseUrls {
            return DebugModeSupport(context).getBaseUrls()
        }

        private fun getHmacSecret(context: Context): APIConstants.Secrets.HmacSecrets {
            return DebugModeSupport(context).getHmacSecrets()
        }

        /**
         * The URL and secret are read separately from the same source. The context's cache
         * directory is then handed to both the interceptor and the client.
         */
        fun createSonic(context: Context, requestingIp: String?): SonicInterface {
            val sonicUrl = getBaseUrls(context).sonic
            val sonicSecret = getHmacSecret(context).sonic
            return CoreSonicRestApi
                    .create(listOf(AndroidInterceptorSonic(context, sonicUrl,
                            requestingIp, discoClientInfo, sonicSecret)),
                            sonicUrl, context.cacheDir)
        }

        // The older REST generation's clients, in the build's URL environment unless one is given.
        fun create(context: Context): MTODInterface =
            CoreRestApi.create(listOf(AndroidInterceptor(context, BuildConfig.BASE_URL_TYPE)), BuildConfig.BASE_URL_TYPE)

        /**
         * The country code goes only to the Celery interceptor; urlEnv defaults to the build's
         * environment, but callers may override it.
         */
        fun createCelery(countryCode: String, urlEnv: UrlEnv = BuildConfig.BASE_URL_TYPE): CeleryInterface =
            CeleryRestApi.create(listOf(AndroidInterceptorCelery(countryCode)), urlEnv)

        fun createCrumb(context: Context): CrumbInterface =
            CoreCrumbRestApi.create(listOf(AndroidInterceptorCrumb(context, BuildConfig.BASE_URL_TYPE)), BuildConfig.BASE_URL_TYPE)

        /**
         * Unlike the other factories, Occasus gets no interceptor list.
         */
        fun createOcc(): OccasusInterface = CoreOccasusRestApi.create(BuildConfig.BASE_URL_TYPE)

        /**
         * Computed on each access; on Android 11 it gives "ANDROID:11:com.selvotra.mtodplay:4.8.3".
         */
        val discoClientInfo: String
            get() = "ANDROID:${Build.VERSION.RELEASE}:com.selvotra.mtodplay:4.8.3"
    }
}
