/*
 * Maps a magnitude to a 0–1 fade level that stays zero up to the threshold and then rises
 * linearly: threshold 0.2 with magnitude 0.6 gives 0.4/0.8 = 0.5.
 */
package com.selvotra.mtodplay.lib

import kotlin.math.min

class FadeMath {
    fun getFadeAmount(threshold: Float, magnitude: Float): Float {
        if (threshold < 0.0f || magnitude < 0.0f) {
            return 0.0f
        }

        val magnitudeAfterThreshold = magnitude - threshold

        if (magnitudeAfterThreshold <= 0f) {
            return 0.0f
        }

        return min(1.0f, magnitudeAfterThreshold / (1.0f - threshold))
    }
}
