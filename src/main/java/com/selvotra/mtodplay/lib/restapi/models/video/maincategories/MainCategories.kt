/*
 * Response wrapper holding a Data payload, an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.maincategories

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class MainCategories(
    val `data`: Data,
    val err: Err,
    val success: Boolean
)
