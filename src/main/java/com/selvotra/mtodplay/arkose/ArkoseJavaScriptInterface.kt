/*
 * Carries calls from page script into Kotlin: a returned token goes to one callback, and a
 * visibility flag goes to another callback and also shows or hides the WebView.
 */
package com.selvotra.mtodplay.arkose

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

class ArkoseJavaScriptInterface(
    private val webView: WebView,
    private val onReturnTokenListener: (String?) -> (Unit),
    private val onVisibilityChanged: (isPageVisible: Boolean) -> (Unit),
) {

    @JavascriptInterface
    fun returnToken(fctoken: String?) {
        onReturnTokenListener.invoke(fctoken)
    }

    @JavascriptInterface
    fun setIsVisible(isVisible: Boolean) {
        onVisibilityChanged.invoke(isVisible)
        // JavascriptInterface methods run off the main thread, so the view change is posted to the
        // main looper.
        Handler(Looper.getMainLooper()).post {
            webView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }
}
