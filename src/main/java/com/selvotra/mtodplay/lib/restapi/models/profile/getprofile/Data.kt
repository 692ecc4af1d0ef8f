/*
 * Bundles a Token with a UserData; neither field may be null.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.getprofile

import com.selvotra.mtodplay.lib.restapi.models.profile.UserData

data class Data (
    val token: Token,
    val userData: UserData,

    )
