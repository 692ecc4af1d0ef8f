/*
 * Supplies tokens to the inherited auth-failure interceptor. The API token lives only in memory in
 * the shared Statics holder, so a renewed token reaches every reader of Statics but is lost when
 * the process ends. The user auth token is kept in default shared preferences under "user auth
 * token", so it survives restarts. Neither setter uses the renewal flag.
 */
package com.selvotra.mtodplay.network

import android.content.Context
import android.preference.PreferenceManager

import com.selvotra.mtodplay.Statics
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.restapi.interceptors.AuthFailedInterceptor
import com.selvotra.mtodplay.lib.restapi.models.profile.login.Profile

class AndroidInterceptor(context: Context, urlEnv: UrlEnv) : AuthFailedInterceptor(urlEnv) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    override val apiToken: String get() {
        return Statics.apiToken
    }

    override fun setNewApiToken(newToken: String, renewal: Boolean) {
        Statics.apiToken = newToken
    }

    override val authToken: String get() {
        // An absent key yields the non-null default, so the !! holds and callers get an empty
        // string before any token is stored.
        return prefs.getString("user auth token", "")!!
    }

    override fun setNewAuthToken(newToken: String, renewal: Boolean) {
        prefs.edit().putString("user auth token", newToken).apply()
    }

    override val loginRequest: Profile.LoginRequest get() {
        // Always builds the request from two empty strings.
        return Profile.LoginRequest("", "")
    }
}
