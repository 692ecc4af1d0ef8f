/*
 * Pairs the related-videos page in data with err and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.relatedvideos

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class RelatedVideos(
    val `data`: Data,
    val err: Err,
    val success: Boolean
)
