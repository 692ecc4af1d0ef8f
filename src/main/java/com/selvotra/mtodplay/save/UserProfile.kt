/*
 * Holds DeviceUser, the email and id pair that SharedPrefsHandler.getUser returns.
 */
package com.selvotra.mtodplay.save

class UserProfile {
    data class DeviceUser(val email: String, val id: String)
}
