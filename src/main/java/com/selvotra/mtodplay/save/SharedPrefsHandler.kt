/*
 * Wraps the app's default SharedPreferences in typed getters and setters, each synchronized on the
 * handler instance, so calls through one handler run one at a time. Email, user id, token and a
 * Gson-serialized profile with its save timestamp form one group: getProfile ignores profiles a
 * day old or older and wipes all of them when a cached profile has no id, and getUser runs that
 * check first. The getAndClear readers and getInitTime remove a value once they have read it. Most
 * setters use apply, which updates memory at once and writes to disk later, while several flag
 * setters use commit, which writes before returning.
 */
package com.selvotra.mtodplay.save

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.selvotra.mtodplay.api.restapi.models.sonic.SonicUser

import java.util.Date

import kotlin.UninitializedPropertyAccessException

import org.json.JSONArray

import timber.log.Timber

/**
* Local storage class.
* SharedPreferences provide allocated storage of primitives and small sets of data not necessarily tied to a single activity.
*/
class SharedPrefsHandler(context: Context?) {
    // the app's default shared preferences
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)

    /**
     * Null arguments go straight to putString; saveUser("", "") is how getProfile blanks the user
     * after finding a broken cached profile.
     */
    @Synchronized
    fun saveUser(email: String?, janrainUUID: String?) {
        with(prefs.edit()) {
            putString("user email", email)
            putString("user janrainuuid", janrainUUID)
            apply()
        }
    }

    @Synchronized
    fun getUser(): UserProfile.DeviceUser {
        // Called only for its side effect: if the cached profile lacks its id, getProfile blanks
        // email, id and token first, and because apply updates memory at once, the reads below
        // then return empty strings.
        getProfile()
        val email = prefs.getString("user email", "")!! // !! assert is okay, if user was not saved, a blank email should be returned
        val uid = prefs.getString("user janrainuuid", "")!!
        return UserProfile.DeviceUser(email = email, id = uid)
    }

    /**
     * saveToken("") is also how getProfile clears the token, and getToken returns an empty string
     * both then and when no token was ever saved.
     */
    @Synchronized
    fun saveToken(token: String?) = with(prefs.edit()) { putString("sonic token", token).apply() }

    @Synchronized
    fun getToken(): String {
        return prefs.getString("sonic token", "")!!
    }

    /**
     * A null profile is stored as an empty string with timestamp 0, and getProfile then treats it
     * as expired, returning null without parsing.
     */
    @Synchronized
    fun saveProfile(profile: SonicUser?) {
        val timeNow = Date().time
        if (profile == null) {
            with(prefs.edit()) {
                putString("user profile", "")
                putLong("user profile timestamp", 0)
                apply()
            }
        } else {
            val g = Gson()
            val p = g.toJson(profile)
            with(prefs.edit()) {
                putString("user profile", p)
                putLong("user profile timestamp", timeNow)
                apply()
            }
        }
    }

    /**
     * Returns the cached profile only if it was saved less than 24 hours ago and parses with its
     * id set, otherwise null. Example: saved at 10:00 and read at 09:59 the next day gives
     * 86,340,000 ms, under 86,400,000, so it is returned; read at 10:00 it is not. A saved time
     * later than now gives a negative difference, which also passes.
     */
    @Synchronized
    fun getProfile(): SonicUser? {
        val timeLastSaved = prefs.getLong("user profile timestamp", 0)
        val timeNow = Date().time
        // Sonic User objects last 24 hrs before we enforce a refresh
        if (timeNow - timeLastSaved < 1000 * 60 * 60 * 24) { // 24 hrs
            val p = prefs.getString("user profile", null)
            if (p != null) {
                val g = Gson()
                val user = g.fromJson(p, SonicUser::class.java)
                try {
                    user.id // intentional, this will throw UninitializedPropertyAccessException if profile was serialized to have a null backing field
                    return user
                } catch (e: UninitializedPropertyAccessException) {
                    Timber.v("profile property was not initialized from Sonic, nuking local profiles")
                    // Reset profile, token, and user information
                    saveProfile(null)
                    saveToken("")
                    saveUser("", "")
                }
            }
        }
        return null
    }

    /**
     * Stores whether the user enabled notifications; the parameter defaults to true.
     */
    @Synchronized
    fun setNotiPref(isEnabled: Boolean = true) {
        with(prefs.edit()) {
            putBoolean("Notifications_Enabled", isEnabled)
            apply()
        }
    }

    @Synchronized
    fun getNotiPref(): Boolean {
        // Unset means enabled, matching the setter's default argument of true.
        return prefs.getBoolean("Notifications_Enabled", true)
    }

    @Synchronized
    fun setQuality(choice: String) {
        prefs.edit().putString("stream_quality", choice).apply()
    }

    @Synchronized
    fun getQuality(): String? {
        // Null until setQuality is first called, so callers must choose their own default quality.
        return prefs.getString("stream_quality", null)
    }

    @Synchronized
    fun setRecentSearches(mList: List<String>) {
        with(prefs.edit()) {
            // Stored as one JSON array string in list order, so listOf("a", "b") becomes
            // ["a","b"].
            putString("user recent searches", JSONArray(mList).toString())
            apply()
        }
    }

    @Synchronized
    fun getRecentSearches(): List<String> {
        val mList = mutableListOf<String>()
        // If this key holds a value of another type, getString throws ClassCastException; that
        // case, like a missing key, reads as an empty list.
        val s = try {
            prefs.getString("user recent searches", "[]")!!
        } catch (e: ClassCastException) {
            "[]"
        }
        val arrayJSON = JSONArray(s)
        for (i in 0 until arrayJSON.length()) {
            // Each element is converted with toString, so the strings saved by setRecentSearches
            // come back as the same text in the same order.
            mList.add(arrayJSON[i].toString())
        }
        return mList
    }

    @Synchronized
    fun clearRecentSearches() {
        with(prefs.edit()) {
            remove("user recent searches")
            apply()
        }
    }

    @Synchronized
    fun setInitTime(initTime: Long) {
        with(prefs.edit()) {
            putLong("app_init_time", initTime)
            apply()
        }
    }

    /**
     * Will return the init time and then immediately remove it.
     */
    @Synchronized
    fun getInitTime(): Long {
        // 0 means no init time was set or it was already taken; the key is removed on every read,
        // so a second call returns 0 until setInitTime runs again.
        val p = prefs.getLong("app_init_time", 0)
        with(prefs.edit()) {
            remove("app_init_time")
            apply()
        }
        return p
    }

    @Synchronized
    fun setActiveCaptionLanguage(language: String?) {
        // The elvis branch runs only for a null argument, because the let block returns Unit; null
        // therefore removes the key, and the getter returns null.
        language?.let {
            with(prefs.edit()) {
                putString("active_caption_language", it)
                apply()
            }
        } ?: with(prefs.edit()) {
            remove("active_caption_language")
            apply()
        }
    }

    @Synchronized
    fun getActiveCaptionLanguage(): String? {
        return prefs.getString("active_caption_language", null)
    }

    @Synchronized
    fun setTheme(theme: String?) {
        // Same pattern as the caption language: null clears the override so getTheme returns null.
        theme?.let {
            with(prefs.edit()) {
                putString("theme_override", it)
                apply()
            }
        } ?: with(prefs.edit()) {
            remove("theme_override")
            apply()
        }
    }

    @Synchronized
    fun getTheme(): String? {
        return prefs.getString("theme_override", null)
    }

    @Synchronized
    fun setIsExploring(isExploring: Boolean) {
        with(prefs.edit()) {
            putBoolean("USER_EXPLORING_FOR_FREE", isExploring)
            // commit writes to disk before returning, unlike apply; its Boolean result is ignored
            // here and in the other commit-based setters.
            commit()
        }
    }

    @Synchronized
    fun getIsExploring(): Boolean {
        return prefs.getBoolean("USER_EXPLORING_FOR_FREE", false)
    }

    @Synchronized
    fun setABAboutShowUseAvatar(useShowAvatar: Boolean) {
        with(prefs.edit()) {
            putBoolean("USE_ABOUT_SHOW_AVATAR", useShowAvatar)
            commit()
        }
    }

    @Synchronized
    fun getABAboutShowUseAvatar(): Boolean {
        return prefs.getBoolean("USE_ABOUT_SHOW_AVATAR", false)
    }

    @Synchronized
    fun setABEFFEnabled(effEnabledThroughAB: Boolean) {
        with(prefs.edit()) {
            putBoolean("AB_TEST_EFF", effEnabledThroughAB)
            commit()
        }
    }

    @Synchronized
    fun getABEFFEnabled(): Boolean {
        return prefs.getBoolean("AB_TEST_EFF", false)
    }

    @Synchronized
    fun setEnterPipOnHomePress(enterPip: Boolean) {
        prefs.edit().putBoolean("PIP_ON_HOME_PRESS", enterPip).apply()
    }

    @Synchronized
    fun getEnterPipOnHomePress(): Boolean {
        // Defaults to true, so entering picture-in-picture on home press stays on until it is set
        // to false.
        return prefs.getBoolean("PIP_ON_HOME_PRESS", true)
    }

    @Synchronized
    fun setEarliestExpiringVideoTime(expiringVideoTime: Long) {
        // The value is stored as given; nothing here compares it with the time already saved.
        Timber.i("EXPIRE: new earliestExpiringVideoTime: $expiringVideoTime")
        prefs.edit().putLong("earliest_expiring_video_time", expiringVideoTime).apply()
    }

    @Synchronized
    fun getEarliestExpiringVideoTime(): Long {
        // 0 when nothing is stored or after clearEarliestExpiringVideoTime.
        return prefs.getLong("earliest_expiring_video_time", 0L)
    }

    @Synchronized
    fun clearEarliestExpiringVideoTime() {
        prefs.edit().remove("earliest_expiring_video_time").apply()
    }

    @Synchronized
    fun setForceRefreshHome(forceRefreshHome: Boolean) {
        prefs.edit().putBoolean("force_refresh_home", forceRefreshHome).apply()
    }

    @Synchronized
    fun getForceRefreshHome(): Boolean {
        // Both force-refresh flags default to false and stay set until their setters store false;
        // no getter here clears them.
        return prefs.getBoolean("force_refresh_home", false)
    }

    @Synchronized
    fun setForceRefreshDiscover(forceRefreshDiscover: Boolean) {
        prefs.edit().putBoolean("force_refresh_discover", forceRefreshDiscover).apply()
    }

    @Synchronized
    fun getForceRefreshDiscover(): Boolean {
        return prefs.getBoolean("force_refresh_discover", false)
    }

    /**
     * Set for as long as the favourites onboarding shows; every way out of it clears it.
     */
    var forceAsResubscribedUser: Boolean
        /**
         * Both accessors are synchronized on the same instance monitor as the methods, and the
         * getter reads false while the key is unset.
         */
        @Synchronized get() = prefs.getBoolean("force_as_resubscribed_user", false)
        @Synchronized set(value) = prefs.edit().putBoolean("force_as_resubscribed_user", value).apply()

    @Synchronized
    fun setIsBypassingOnboardingChecks(isBypassing: Boolean) {
        with(prefs.edit()) {
            putBoolean("force_bypass_checks", isBypassing)
            commit()
        }

    }

    @Synchronized
    fun getIsBypassingOnboardingChecks(): Boolean {
        return prefs.getBoolean("force_bypass_checks", false)
    }

    @Synchronized
    fun setTestMode(isRunningInstrumentedTests: Boolean) {
        with(prefs.edit()) {
            putBoolean("testMode", isRunningInstrumentedTests)
            commit()
        }
    }

    @Synchronized
    fun getTestMode(): Boolean {
        return prefs.getBoolean("testMode", false)
    }

    @Synchronized
    fun setSignUpExperimentOn(isExperimenting: Boolean) {
        with(prefs.edit()) {
            putBoolean("EXPERIMENTAL_SIGNUP", isExperimenting)
            commit()
        }
    }

    @Synchronized
    fun getSignUpExperimentOn(): Boolean {
        return prefs.getBoolean("EXPERIMENTAL_SIGNUP", false)
    }

    @Synchronized
    fun setForceAccountHold(isForcing: Boolean) {
        with(prefs.edit()) {
            putBoolean("TEST_FORCE_ACCOUNT_HOLD", isForcing)
            commit()
        }
    }

    @Synchronized
    fun getForceAccountHold(): Boolean {
        return prefs.getBoolean("TEST_FORCE_ACCOUNT_HOLD", false)
    }

    @Synchronized
    fun setForcePaused(isForcing: Boolean) {
        with(prefs.edit()) {
            putBoolean("TEST_FORCE_PAUSED", isForcing)
            commit()
        }
    }

    @Synchronized
    fun getForcePaused(): Boolean {
        return prefs.getBoolean("TEST_FORCE_PAUSED", false)
    }

    @Synchronized
    fun setForceTerminatedSubscription(isForcing: Boolean) {
        with(prefs.edit()) {
            putBoolean("TEST_FORCE_TERMINATED_SUB", isForcing)
            commit()
        }
    }

    @Synchronized
    fun getForceTerminatedSubscription(): Boolean {
        return prefs.getBoolean("TEST_FORCE_TERMINATED_SUB", false)
    }

    // Deep Link Related SharedPreferences...
    @Synchronized
    fun setDeepLinkSharedPrefValues(deepLinkShowId: String? = "", deepLinkVideoId: String? = "", deepLinkDiscoverGenre: String? = "", deepLinkCampaignConfigId: String? = "", deepLinkPromoConfigId: String? = "") {
        // The show, video and genre keys are removed first, so a call with every argument empty
        // leaves none of those three stored.
        with(prefs.edit()) {
            remove("dl_showId")
            remove("dl_videoId")
            remove("dl_discoverGenre")
            // Only one Deep Link is stored through SharedPreferences at a time
            when {
                // The first non-empty argument wins, in the order show, video, genre, campaign,
                // promo. Example: showId "" and videoId "v7" store only dl_videoId. Campaign and
                // promo keys are not removed here; their getAndClear readers take them.
                !deepLinkShowId.isNullOrEmpty() -> putString("dl_showId", deepLinkShowId)
                !deepLinkVideoId.isNullOrEmpty() -> putString("dl_videoId", deepLinkVideoId)
                !deepLinkDiscoverGenre.isNullOrEmpty() -> putString("dl_discoverGenre", deepLinkDiscoverGenre)
                !deepLinkCampaignConfigId.isNullOrEmpty() -> putString("dl_campaignConfigId", deepLinkCampaignConfigId)
                !deepLinkPromoConfigId.isNullOrEmpty() -> putString("dl_promoConfigId", deepLinkPromoConfigId)
            }
            apply()
        }
    }

    @Synchronized
    private fun getAndClearValue(preferencesKey: String): String? {
        // The key is removed even when it was absent, so each stored value can be taken only once.
        val value = getValue(preferencesKey)
        with(prefs.edit()) {
            remove(preferencesKey)
            apply()
        }
        return value
    }

    @Synchronized
    private fun getValue(preferencesKey: String): String? {
        // A missing key reads as the empty string rather than null, so callers see "" when no deep
        // link of that kind is pending.
        return prefs.getString(preferencesKey, "")
    }

    @Synchronized
    fun getAndClearCampaignConfigId(): String? {
        return getAndClearValue("dl_campaignConfigId")
    }

    @Synchronized
    fun getAndClearPromoConfigId(): String? {
        return getAndClearValue("dl_promoConfigId")
    }

    @Synchronized
    fun getAndClearShowId(): String? {
        return getAndClearValue("dl_showId")
    }

    @Synchronized
    fun getAndClearVideoId(): String? {
        return getAndClearValue("dl_videoId")
    }

    @Synchronized
    fun getVideoId(): String? {
        // Reads the video id without removing it, unlike getAndClearVideoId, so a later
        // getAndClearVideoId still finds it.
        return getValue("dl_videoId")
    }

    @Synchronized
    fun getAndClearDiscoveryGenre(): String? {
        return getAndClearValue("dl_discoverGenre")
    }

    // Holds the unclaimed campaignId
    @Synchronized
    fun setUnclaimedCampaignId(unclaimedCampaignId: String) {
        with(prefs.edit()) {
            putString("sp_unclaimedCampaignId", unclaimedCampaignId)
            apply()
        }
    }

    @Synchronized
    fun getUnclaimedCampaignId(): String? {
        // Null when no campaign id is stored, including after clearUnclaimedCampaignId.
        return prefs.getString("sp_unclaimedCampaignId", null)
    }

    @Synchronized
    fun clearUnclaimedCampaignId() {
        with(prefs.edit()) {
            remove("sp_unclaimedCampaignId")
            apply()
        }
    }

    // used to prevent pip mode from starting on the next pause
    @Synchronized
    fun doNotEnterPipOnNextPause(){
        with(prefs.edit()) {
            putBoolean("no_pip_on_next_pause", true)
            // Written with commit, so the block is on disk when this returns;
            // okToEnterPipOnNextPause lifts it with apply.
            commit()
        }
    }

    @Synchronized
    fun okToEnterPipOnNextPause(){
        with(prefs.edit()) {
            putBoolean("no_pip_on_next_pause", false)
            apply()
        }
    }

    @Synchronized
    fun getIsPipBlockedOnNextPause(): Boolean{
        // False by default, so picture-in-picture is blocked only after doNotEnterPipOnNextPause
        // and until okToEnterPipOnNextPause.
        return prefs.getBoolean("no_pip_on_next_pause", false)
    }

    @Synchronized
    fun setShowSubscriptionIssueFrequency(frequency: Int){
        // Zero and negative frequencies are only logged and leave the stored value unchanged.
        if( frequency > 0) {
            with(prefs.edit()){
                Timber.d("INSTRUMENTED_TEST: freq -> $frequency")
                putInt("subscription_issue_ui_frequency", frequency)
                commit()
            }
        }else{
            Timber.e( "Valid frequencies are 1 and up." )
        }
    }

    @Synchronized
    fun getShowSubscriptionIssueFrequency() : Int {
        // Defaults to 1 when never set, matching the setter's lowest accepted value.
        val p = prefs.getInt("subscription_issue_ui_frequency", 1)
        Timber.d("INSTRUMENTED_TEST: freq <- $p")
        return p
    }

    @Synchronized
    fun recordSubscriptionIssueSeen() {
        // Read, add one, write: @Synchronized serializes this only among calls on this handler
        // instance, not across separate handlers over the same preferences. Example: a stored
        // count of 2 becomes 3.
        val currentCount = getSubscriptionIssuesSeen()
        val countToAssign = currentCount + 1
        with(prefs.edit()){
            putInt("subscription_issue_ui_seen", countToAssign)
            apply()
        }

    }

    @Synchronized
    fun resetSubscriptionIssuesSeen() {
        with(prefs.edit()) {
            remove("subscription_issue_ui_seen")
            apply()
        }
    }

    @Synchronized
    fun getSubscriptionIssuesSeen(): Int{
        // 0 before the first recordSubscriptionIssueSeen and after resetSubscriptionIssuesSeen.
        return prefs.getInt("subscription_issue_ui_seen", 0)
    }

    @Synchronized
    fun setHasShownLostSubscriberDialog(isLostSubscriber: Boolean){
        with(prefs.edit()){
            putBoolean("HAS_SHOWN_LOST_SUB_DIALOG",isLostSubscriber)
            commit()
        }
    }


    @Synchronized
    fun getHasShownLostSubscriberDialog(): Boolean{
        // False by default, so it reads as not shown until the setter stores true.
        return prefs.getBoolean("HAS_SHOWN_LOST_SUB_DIALOG",false)

    }
}
