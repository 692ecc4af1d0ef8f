/*
 * Adobe callback that ignores whatever result it is handed, shared as one instance.
 */
package com.selvotra.mtodplay.analytics

import com.adobe.marketing.mobile.AdobeCallback

internal object AdobeNoOpCallback : AdobeCallback<Any> {
    override fun call(o: Any?) {}
}
