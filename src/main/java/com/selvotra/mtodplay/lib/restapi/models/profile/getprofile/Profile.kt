/*
 * Holds Data, an Err and a success flag, all non-null.
 */
package com.selvotra.mtodplay.lib.restapi.models.profile.getprofile

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class Profile (
    val data: Data ,
    val err: Err,
    val success: Boolean
)
