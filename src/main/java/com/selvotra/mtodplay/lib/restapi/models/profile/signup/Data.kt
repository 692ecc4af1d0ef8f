/*
 * Groups the token and user data that a SignUpResponse carries together.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.signup

import com.selvotra.mtodplay.lib.restapi.models.profile.UserData

data class Data(
    val token: Token,
    val userData: UserData
)
