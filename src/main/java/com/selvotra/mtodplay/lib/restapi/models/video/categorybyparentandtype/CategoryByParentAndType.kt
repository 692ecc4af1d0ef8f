/*
 * Envelope combining this package's Data payload, an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.categorybyparentandtype

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class CategoryByParentAndType(
    val `data`: Data,
    val err: Err,
    val success: Boolean
)
