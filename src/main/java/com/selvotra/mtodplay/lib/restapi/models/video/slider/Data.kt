/*
 * Wraps the slider asset list that a Slider response carries as its data.
 */
package com.selvotra.mtodplay.lib.restapi.models.video.slider

data class Data(
        val sliderAssets: List<SliderAsset>
)
