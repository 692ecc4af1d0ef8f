/*
 * Checks that a possibly null string fully matches Android's IP address pattern, and null gives
 * false.
 */
package com.selvotra.mtodplay.validation

import android.util.Patterns

class IpAddressValidator {
    fun isIpValid(ip: String?): Boolean {
        if (ip == null) {
            return false
        }
        return try {
            Patterns.IP_ADDRESS.matcher(ip).matches()
        } catch (e: NullPointerException) {
            false
        }
    }
}
