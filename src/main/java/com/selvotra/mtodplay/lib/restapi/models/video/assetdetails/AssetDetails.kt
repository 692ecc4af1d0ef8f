/*
 * Pairs an asset's Data with an Err and a success flag.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.assetdetails

import com.selvotra.mtodplay.lib.restapi.models.halogen.Err

data class AssetDetails(
    val data: Data,
    val err: Err,
    val success: Boolean
)
