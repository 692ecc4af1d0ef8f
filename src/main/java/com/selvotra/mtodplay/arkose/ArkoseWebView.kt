/*
 * Loads a bundled HTML page, exposes a Kotlin bridge to its script under the name "android", and
 * calls the page's loadChallenge with the given public key once loading finishes. Tokens and
 * visibility flags from the page reach the caller's listeners on the main thread. Construction
 * only configures the view; initArkoseForToken starts the flow.
 */
package com.selvotra.mtodplay.arkose

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class ArkoseWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    init {
        with(settings) {
            javaScriptEnabled = true
            loadsImagesAutomatically = true

        }
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Debugging is enabled only when the app is built debuggable; this static call applies to
        // every WebView in the process.
        setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
    }

    fun initArkoseForToken(
        publicKey: String,
        onReturnTokenListener: (fctoken: String?) -> (Unit),
        onVisibilityChangedListener: (isPageVisible: Boolean) -> (Unit)= {},
        ) {
        val webURL = Uri.parse("file:///android_asset/index.html").toString()
        addJavascriptInterface(
            ArkoseJavaScriptInterface(
                this,
                onReturnTokenListener = { fctoken ->
                    Handler(Looper.getMainLooper()).post {
                        onReturnTokenListener.invoke(fctoken)
                    }
               },
                onVisibilityChanged = {isPageVisible ->
                    Handler(Looper.getMainLooper()).post {
                        onVisibilityChangedListener.invoke(isPageVisible)
                    }
                }
            ),
            "android"
        )
        webViewClient = object : WebViewClient() {
            // This fires after every page load in this view, so loadChallenge runs again on each
            // reload.
            override fun onPageFinished(view: WebView, url: String) {
                // execute the loadChallenge function after the page and all its resources have finished loading
                view.loadUrl("javascript:loadChallenge('$publicKey', 'CAPTCHA')")
            }
        }
        loadUrl(webURL)
    }
}
