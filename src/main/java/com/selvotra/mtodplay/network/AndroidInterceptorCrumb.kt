/*
 * Keeps the crumb API token for the inherited crumb auth-failure interceptor in the shared Statics
 * holder, so a renewed token is seen by every reader of Statics.crumbApiToken. The renewal flag is
 * ignored.
 */
package com.selvotra.mtodplay.network

import android.content.Context
import android.preference.PreferenceManager

import com.selvotra.mtodplay.Statics
import com.selvotra.mtodplay.api.UrlEnv
import com.selvotra.mtodplay.lib.restapi.interceptors.AuthFailedInterceptorCrumb

class AndroidInterceptorCrumb(context: Context, urlEnv: UrlEnv) : AuthFailedInterceptorCrumb(urlEnv) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getApiToken(): String {
        return Statics.crumbApiToken
    }

    override fun setNewApiToken(newToken: String, renewal: Boolean) {
        Statics.crumbApiToken = newToken
    }
}
