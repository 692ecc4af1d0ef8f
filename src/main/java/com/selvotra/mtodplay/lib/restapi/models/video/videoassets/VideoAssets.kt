/*
 * Outermost wrapper pairing a Data page with an Err and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.videoassets

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class VideoAssets(
    val data: Data,
    val err: Err,
    val success: Boolean
)
