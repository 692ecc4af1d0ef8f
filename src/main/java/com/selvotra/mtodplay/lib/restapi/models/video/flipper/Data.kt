/*
 * Wraps the list of flipper assets carried inside a Flipper response.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.flipper

data class Data(
    val flipperAssets: List<FlipperAsset>
)
