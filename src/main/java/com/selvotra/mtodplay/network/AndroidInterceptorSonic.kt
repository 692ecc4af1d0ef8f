/*
 * Adapts the Sonic auth-failure interceptor to Android by keeping the API token in shared
 * preferences. It uses the stored user to decide whether a failed auth should trigger a token
 * refresh or a logout.
 */
package com.selvotra.mtodplay.network

import android.content.Context

import com.selvotra.mtodplay.api.restapi.interceptors.SonicAuthFailedInterceptor
import com.selvotra.mtodplay.messages.LogOutRequest
import com.selvotra.mtodplay.save.SharedPrefsHandler

import okhttp3.Request

import org.greenrobot.eventbus.EventBus

open class AndroidInterceptorSonic(context: Context,
                              baseUrl: String,
                              requestingIp: String?,
                              discoClientInfo: String,
                              hmacKey: String)
    : SonicAuthFailedInterceptor(baseUrl, requestingIp, discoClientInfo, hmacKey, context.cacheDir) {

    private val prefsHandler: SharedPrefsHandler = SharedPrefsHandler(context)

    /**
     * A stored user with non-empty email and id counts as logged in; such users get a
     * LogOutRequest posted and no refresh, while anonymous sessions get true.
     */
    override fun shouldRefreshToken(): Boolean {
        val user = prefsHandler.getUser()
        val isLoggedIn = user.email.isNotEmpty() && user.id.isNotEmpty()
        if (isLoggedIn) EventBus.getDefault().post(LogOutRequest(true))
        return !isLoggedIn
    }

    override fun setNewApiToken(newToken: String, renewal: Boolean) {
        prefsHandler.saveToken(newToken)
    }

    override fun getApiToken(): String {
        return prefsHandler.getToken()
    }

    override fun hmacSignature(request: Request): String? {
        return null
    }
}
