/*
 * Supplies a new SubscriptionUtils instance on every call, as a plain function object.
 */
package com.selvotra.mtodplay.ui.fragments

import com.selvotra.mtodplay.billing.SubscriptionUtils

internal object SubscriptionUtilsProvider : () -> SubscriptionUtils {
    override fun invoke(): SubscriptionUtils {
        return SubscriptionUtils()
    }
}
