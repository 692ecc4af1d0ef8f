/*
 * Bundles one Data page with an Err value and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.featuredassets

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class FeaturedAssets(
    val data: Data,
    val err: Err,
    val success: Boolean
)
