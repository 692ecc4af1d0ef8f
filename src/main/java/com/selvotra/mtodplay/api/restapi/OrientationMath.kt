/*
 * Maps a rotation angle in degrees to one of five orientation codes supplied by the caller.
 * calculateOrientationFromAngle first brings the angle into 0–359 with massageAngle. If the gap is
 * outside minGap..maxGap, it falls back to maxGap and logs a message. getOrientationForAngle then
 * tests fixed bands, each narrowed at both ends by the gap, and angles falling between bands
 * return unspecified.
 */
package com.selvotra.mtodplay.api.restapi

import com.selvotra.mtodplay.api.Log

class OrientationMath(
    private val portrait: Int,
    private val landscape: Int,
    private val reverse_portrait: Int,
    private val reverse_landscape: Int,
    private val unspecified: Int
) {
    // configuration
    val portraitUpperMin = 315
    val portraitUpperMax = 359
    val portraitLowerMax = 44
    var portraitLowerMin = 0
        private set
    val reversePortraitMin = 135
    val reversePortraitMax = 224
    var minGap = 0
        private set
    val maxGap = 44

    /**
     * With gap g, the bands are portrait 315+g..359 and 0..44-g, reverse_landscape 45+g..134-g,
     * reverse_portrait 135+g..224-g and landscape 225+g..314-g. For example, with g = 10, an angle
     * of 90 falls in 55..124 and gives reverse_landscape, while 50 gives unspecified.
     */
    fun getOrientationForAngle(angle: Int, gap: Int): Int {
        if (portraitUpperMin + gap <= angle && portraitUpperMax >= angle) return portrait
        if (portraitLowerMin <= angle && angle <= portraitLowerMax - gap) return portrait
        if (portraitLowerMax + 1 + gap <= angle && angle <= reversePortraitMin - 1 - gap) return reverse_landscape
        if (reversePortraitMin + gap <= angle && angle <= reversePortraitMax - gap) return reverse_portrait
        return if (reversePortraitMax + 1 + gap <= angle && angle <= portraitUpperMin - 1 - gap)
            landscape
        else
            unspecified
    }

    /**
     * For example, 725 becomes 5, -90 becomes 270 and -360 becomes 0.
     */
    fun massageAngle(angle: Int): Int {
        var angle = angle
        if (angle >= 360) angle = angle % 360
        else if (angle < 0) {  // convert into range 0 to 360
            angle = -angle % 360
            if (angle > 0) {
                angle = 360 - angle
            }
        }
        return angle
    }

    fun isGapInRange(gap: Int): Boolean {
        // The range is inclusive, so gaps from 0 to 44 are accepted.
        return IntRange(minGap, maxGap).contains(gap)
    }

    fun calculateOrientationFromAngle(angle: Int, gap: Int=maxGap): Int {
        var angle = massageAngle(angle)
        var gap = gap
        if (!isGapInRange(gap)) {
            gap = maxGap
            Log.stderr("valid gap range is $minGap - $maxGap; using default of $gap")
        }
        return getOrientationForAngle(angle, gap)
    }

}
