/*
 * Gates debug-only overrides for non-release builds and keeps them in the app's default shared
 * preferences. Each environment getter first picks a build default: production for a PROD build or
 * an instrumented test run, non-production otherwise. A release build returns that default
 * unchanged, and any other build lets a stored coerced environment override it. A click counter on
 * the version view, persisted across launches, unlocks navigation to a debug screen. The spoofed
 * IP and country feed the user IP and location lookups, which report through LiveData.
 */
package com.selvotra.mtodplay

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.preference.PreferenceManager
import com.selvotra.mtodplay.api.APIConstants
import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.api.restapi.interfaces.SonicInterface
import com.selvotra.mtodplay.lib.AsyncHandler
import com.selvotra.mtodplay.save.SharedPrefsHandler
import com.selvotra.mtodplay.ui.extensions.navigate
import com.selvotra.mtodplay.validation.IpAddressValidator
import timber.log.Timber
import java.util.Locale

class DebugModeSupport(context: Context?) {

    /**
     * Preference keys under which each debug setting is stored; renaming one orphans values
     * already saved on devices.
     */
    private val VERSION_CLICK_COUNT = "version_click_count"
    /**
     * Number of persisted version clicks that unlocks the debug screen; checks use >=, so a count
     * already past it also counts as unlocked.
     */
    internal val CLICKS_TO_UNLOCK = 5
    private val SPOOFED_IP_ADDRESS = "spoofed_ip_address"
    private val SPOOFED_COUNTRY = "spoofed_country"
    private val COERCED_ENVIRONMENT = "coerced_environment"
    private val VIDEO_DIAGNOSTICS = "video_diagnostics"

    /**
     * Matched ignoring case, so a build type of Release also counts as release.
     */
    private val RELEASE_BUILD_TYPE = "release"

    /**
     * A JVM system property naming another Sonic base URL (a stand-in server). Unset, the build's
     * URLs below apply.
     */
    private val SONIC_URL_PROPERTY = "mtodplay.sonicUrl"

    /**
     * Must stay above spoofIp, spoofCountry and clickCount, because property initializers run in
     * declaration order and those three read from prefs. A null context throws here.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context!!)

    /**
     * Read once at construction, so later calls to setSpoofedIpAddress or setSpoofedCountry do not
     * change what getUserIPAsync and getUserLocationAsync use on this instance.
     */
    private val spoofIp: String? = getSpoofedIpAddress()
    private val spoofCountry : String? = getSpoofedCountry()

    /**
     * True for every build type except release, e.g. debug or a custom type.
     */
    private fun isDebugModeSupported(): Boolean {
        return BuildConfig.BUILD_TYPE.toLowerCase(Locale.ROOT) != RELEASE_BUILD_TYPE.toLowerCase(Locale.ROOT)
    }

    /**
     * Starts from the stored count, and the click handler keeps it in step with prefs.
     */
    var clickCount = getVersionClickCount()
    /**
     * When this flag is set, non-PROD builds also get production URLs, secrets and keys.
     */
    private val isRunningInstrumentedTest: Boolean =  SharedPrefsHandler(context).getTestMode()

    /**
     * When the system property is set, it wins over everything, release builds included. Otherwise
     * a coerced environment of stg in any case gives non-production URLs, and any other non-empty
     * value gives production; e.g. a coerced value of Dev yields production.
     */
    fun getBaseUrls(): APIConstants.Url.BaseUrls {
        System.getProperty(SONIC_URL_PROPERTY)?.let { return APIConstants.Url.BaseUrls(it) }
        val baseUrlProd = if (BuildConfig.BASE_URL_TYPE == UrlEnv.PROD) {
            APIConstants.Url.getBaseUrlsProd()
        } else {
            if (isRunningInstrumentedTest) {
                APIConstants.Url.getBaseUrlsProd()
            } else {
                APIConstants.Url.getBaseUrlsNonProd()
            }
        }

        if (!isDebugModeSupported()) {
            Log.stdout("debug mode disabled")
            return baseUrlProd
        }

        Log.stdout("debug mode enabled")
        val env = getCoercedEnvironment()
        return if (env.isNullOrEmpty()) {
            Timber.d("env is default for build : " + BuildConfig.BASE_URL_TYPE)
            baseUrlProd
        } else {
            Timber.d("env coerced to '${env.toLowerCase(Locale.ROOT)}'")
            when (env.toLowerCase(Locale.ROOT)) {
                UrlEnv.STG.name.toLowerCase(Locale.ROOT) -> APIConstants.Url.getBaseUrlsNonProd()
                else -> APIConstants.Url.getBaseUrlsProd()
            }
        }
    }

    /**
     * Uses the same choice as getBaseUrls but skips the system property check: stg in any case
     * selects the test secret, and any other non-empty value selects the production one.
     */
    fun getHmacSecrets(): APIConstants.Secrets.HmacSecrets {
        val hmacSecretProd = if (BuildConfig.BASE_URL_TYPE == UrlEnv.PROD) {
            APIConstants.Secrets.getHmacSecretProd()
        } else {
            if (isRunningInstrumentedTest) {
                APIConstants.Secrets.getHmacSecretProd()
            } else {
                APIConstants.Secrets.getHmacSecretTest()
            }
        }

        if (!isDebugModeSupported()) {
            Log.stdout("debug mode disabled")
            return hmacSecretProd
        }

        Log.stdout("debug mode enabled")
        val env = getCoercedEnvironment()
        return if (env.isNullOrEmpty()) {
            Timber.d("env is default for build : " + BuildConfig.BASE_URL_TYPE)
            hmacSecretProd
        } else {
            Timber.d("env coerced to '${env.toLowerCase(Locale.ROOT)}'")
            when (env.toLowerCase(Locale.ROOT)) {
                UrlEnv.STG.name.toLowerCase(Locale.ROOT) -> APIConstants.Secrets.getHmacSecretTest()
                else -> APIConstants.Secrets.getHmacSecretProd()
            }
        }
    }

    /**
     * Returns the login key first and the sign-up/forgot-password key second. The coerced value is
     * matched against prod here: only prod in any case gives production keys, and any other
     * non-empty value, stg included, gives test keys.
     */
    fun getArkoseSecrets(): Pair<String, String> {
        val defaultArkosePair = if (BuildConfig.BASE_URL_TYPE == UrlEnv.PROD) {
            BuildConfig.arkoseLoginSiteProdKey to BuildConfig.arkoseSignUpForgotPassSiteProdKey
        } else {
            if (isRunningInstrumentedTest) {
                BuildConfig.arkoseLoginSiteProdKey to BuildConfig.arkoseSignUpForgotPassSiteProdKey
            } else {
                BuildConfig.arkoseLoginSiteTestKey to BuildConfig.arkoseSignUpForgotPassSiteTestKey
            }
        }

        if (!isDebugModeSupported()) {
            Log.stdout("debug mode disabled")
            return defaultArkosePair
        }

        Log.stdout("debug mode enabled")
        val env = getCoercedEnvironment()
        return if (env.isNullOrEmpty()) {
            Timber.d("env is default for build : " + BuildConfig.BASE_URL_TYPE)
            defaultArkosePair
        } else {
            Timber.d("env coerced to '${env.toLowerCase(Locale.ROOT)}'")
            when (env.toLowerCase(Locale.ROOT)) {
                UrlEnv.PROD.name.toLowerCase(Locale.ROOT) -> BuildConfig.arkoseLoginSiteProdKey to BuildConfig.arkoseSignUpForgotPassSiteProdKey
                else -> BuildConfig.arkoseLoginSiteTestKey to BuildConfig.arkoseSignUpForgotPassSiteTestKey
            }
        }
    }

    /**
     * Compared by exact, case-sensitive string equality, so a stored country must be spelled as
     * here, e.g. Czech Republic rather than Czechia.
     */
    private val euCountryNames = listOf(
            "Austria",
            "Belgium",
            "Bulgaria",
            "Croatia",
            "Republic of Cyprus",
            "Czech Republic",
            "Denmark",
            "Estonia",
            "Finland",
            "France",
            "Germany",
            "Greece",
            "Hungary",
            "Ireland",
            "Italy",
            "Latvia",
            "Lithuania",
            "Luxembourg",
            "Malta",
            "Netherlands",
            "Poland",
            "Portugal",
            "Romania",
            "Slovakia",
            "Slovenia",
            "Spain",
            "Sweden"
    )

    /**
     * Reads prefs on each call, unlike spoofCountry, so it sees a country set after construction;
     * with no stored country it returns false.
     */
    fun isOverrideCountryInEU(): Boolean {
        val spoofedCountry = getSpoofedCountry()
        return if (spoofedCountry != null) {
            euCountryNames.contains(spoofedCountry)
        } else {
            false
        }
    }

    /** at a click count of 5, unlock debug screen */
    fun setUpClickHandler(
            viewToClick: View,
            action: NavDirections,
            activity: Activity?
    ) {
        // A release build sets no listener at all.
        if (isDebugModeSupported()) {
            // Already unlocked in an earlier session, so clicks go straight to the debug screen.
            if (clickCount >= CLICKS_TO_UNLOCK) {
                viewToClick.setOnClickListener {
                    navigate(action, activity)
                }
            } else {
                viewToClick.setOnClickListener {
                    // Clicks count only while the activity has an application context, which the
                    // Toast also uses.
                    activity?.applicationContext?.let {
                        clickCount += 1
                        // Persisted on every click so progress survives restarts; e.g. a stored 3
                        // needs two more clicks.
                        setVersionClickCount(clickCount)
                        if (clickCount >= CLICKS_TO_UNLOCK) {
                            activity.runOnUiThread {
                                Toast.makeText(it, R.string.debug_screen_active, Toast.LENGTH_SHORT).show()
                            }
                            // Swapping the listener and then calling callOnClick makes the
                            // unlocking click itself open the debug screen.
                            viewToClick.setOnClickListener {
                                navigate(action, activity)
                            }
                            viewToClick.callOnClick()
                        }
                    }
                }
            }
        }
    }

    /**
     * apply() writes to disk in the background but updates the in-memory value at once, so a
     * getter called right after sees the new count.
     */
    @Synchronized
    fun setVersionClickCount(count: Int) {
        prefs.edit().putInt(VERSION_CLICK_COUNT, count).apply()
    }

    @Synchronized
    fun getVersionClickCount(): Int {
        return prefs.getInt(VERSION_CLICK_COUNT, 0)
    }

    /**
     * A null argument removes the key, so the getter returns null again rather than a stale value.
     */
    @Synchronized
    fun setSpoofedIpAddress(ip: String?) {
        if (ip != null) {
            prefs.edit().putString(SPOOFED_IP_ADDRESS, ip).apply()
        } else {
            prefs.edit().remove(SPOOFED_IP_ADDRESS).apply()
        }
    }

    @Synchronized
    fun getSpoofedIpAddress(): String? {
        return prefs.getString(SPOOFED_IP_ADDRESS, null)
    }

    @Synchronized
    fun setSpoofedCountry(country: String?) {
        if (country != null) {
            prefs.edit().putString(SPOOFED_COUNTRY, country).apply()
        } else {
            prefs.edit().remove(SPOOFED_COUNTRY).apply()
        }
    }

    @Synchronized
    fun getSpoofedCountry(): String? {
        return prefs.getString(SPOOFED_COUNTRY, null)
    }

    @Synchronized
    fun setCoercedEnvironment(environment: String?) {
        if (environment != null) {
            prefs.edit().putString(COERCED_ENVIRONMENT, environment).apply()
        } else {
            prefs.edit().remove(COERCED_ENVIRONMENT).apply()
        }
    }

    @Synchronized
    fun getCoercedEnvironment(): String? {
        return prefs.getString(COERCED_ENVIRONMENT, null)
    }

    @Synchronized
    fun setVideoDiagnosticsMode(mode: Boolean) {
        prefs.edit().putBoolean(VIDEO_DIAGNOSTICS, mode).apply()
    }

    /**
     * Returns false when the mode has never been set.
     */
    @Synchronized
    fun getVideoDiagnosticsMode(): Boolean {
        return prefs.getBoolean(VIDEO_DIAGNOSTICS, false)
    }

    /**
     * Runs synchronously; postValue lets it be called off the main thread. It posts the
     * construction-time spoof IP only in a non-release build whose IP the validator accepts, and
     * null otherwise.
     */
    fun getUserIPAsync(userIp: MutableLiveData<String>) {
        if(isDebugModeSupported() && IpAddressValidator().isIpValid(spoofIp)) {
            Timber.d("spoofing IP address as ${spoofIp} ($spoofCountry)")
            userIp.postValue(spoofIp)
        } else {
            Timber.v("'${spoofIp}' is not a usable spoof IP address; using device IP")
            userIp.postValue(null)
        }
    }

    fun getUserLocationAsync(restApiServe: SonicInterface, countryCodeLiveData: MutableLiveData<String>) {
        // Any exception thrown in the block posts an empty string, so observers still get a value
        // on failure.
        AsyncHandler.launchExceptionSafeCoroutine(
                onErrorAction = {
                    countryCodeLiveData.postValue("")
                }
        ) {
            if(isDebugModeSupported()
                    && IpAddressValidator().isIpValid(spoofIp)
            ) {
                Timber.d("spoofing IP address as $spoofCountry ($spoofIp)")
                // Posts null when the construction-time country is null or missing from the map.
                countryCodeLiveData.postValue(APIConstants.CountrySpoofing.countryToCodeMap[spoofCountry])
            } else {
                Timber.v("'${spoofIp}' is not a usable spoof IP address; using device IP")
                restApiServe.getUser().also {
                    Timber.d("location: ${it.body()?.get()?.currentLocationTerritory}")

                    // An unsuccessful response posts nothing; a successful one posts the territory
                    // even when it or the body is null.
                    if (it.isSuccessful) {
                        it.body()?.get()?.currentLocationTerritory.also { territory ->
                            countryCodeLiveData.postValue(territory)
                        }
                    }
                }
            }
        }
    }



}
