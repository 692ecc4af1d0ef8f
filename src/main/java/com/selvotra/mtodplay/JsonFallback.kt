/*
 * Loads bundled fallback configuration. A raw resource is read as text through the application
 * that MobileCore holds, then parsed with Gson into a config type. Parse errors, nulls and missing
 * resources are logged and turned into a null result, so callers must handle null.
 */
package com.selvotra.mtodplay

import android.content.res.Resources

import com.adobe.marketing.mobile.MobileCore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.selvotra.mtodplay.api.restapi.models.sonic.featureFlags.SonicFeatureFlagsConfigResponse
import com.selvotra.mtodplay.api.restapi.models.sonic.mtodConfig.SonicMtodConfigResponse

import timber.log.Timber

class JsonFallback {

    companion object {
        /**
         * The function is inline so that T can be reified, which lets T::class.java resolve to the
         * caller's concrete type at each call site.
         */
        private inline fun<reified T> getConfig(configResId: Int): T? {
            try {
                // use closes the reader even when reading throws. Gson returns null for empty
                // input, so an empty resource yields null without any log line.
                val json = MobileCore.getApplication().resources.openRawResource(configResId).bufferedReader().use { it.readText() }
                return Gson().fromJson(json, T::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e("failed to parse default JSON for mtod config")
            } catch (e: NullPointerException) {
                Timber.e("default JSON for mtod config contains an unexpected null")
            } catch (e: Resources.NotFoundException) {
                Timber.e("no resource found with ID $configResId")
            }

            return null
        }

        /**
         * The body is the same as getConfig, with the target type fixed to
         * SonicMtodConfigResponse.
         */
        fun getMtodConfig(configResId: Int): SonicMtodConfigResponse? {
            try {
                val json = MobileCore.getApplication().resources.openRawResource(configResId).bufferedReader().use { it.readText() }
                return Gson().fromJson(json, SonicMtodConfigResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e("failed to parse default JSON for mtod config")
            } catch (e: NullPointerException) {
                Timber.e("default JSON for mtod config contains an unexpected null")
            } catch (e: Resources.NotFoundException) {
                Timber.e("no resource found with ID $configResId")
            }

            return null
        }

        /**
         * Same read-and-parse path as getMtodConfig, with the target type fixed to
         * SonicFeatureFlagsConfigResponse.
         */
        fun getFeatureFlags(configResId: Int): SonicFeatureFlagsConfigResponse? {
            try {
                val json = MobileCore.getApplication().resources.openRawResource(configResId).bufferedReader().use { it.readText() }
                return Gson().fromJson(json, SonicFeatureFlagsConfigResponse::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e("failed to parse default JSON for mtod config")
            } catch (e: NullPointerException) {
                Timber.e("default JSON for mtod config contains an unexpected null")
            } catch (e: Resources.NotFoundException) {
                Timber.e("no resource found with ID $configResId")
            }

            return null
        }
    }
}
