package com.selvotra.mtodplay.lib.restapi

import com.selvotra.mtodplay.lib.Log

/**
 * [OrientationMath] exposes simple functions to calculate device orientation mode based on an angle
 * in degrees and a tolerance for error.
 */
public class OrientationMath(
        private val portrait: Int,
        private val landscape: Int,
        private val reverse_portrait: Int,
        private val reverse_landscape: Int,
        private val unspecified: Int) {

    /** The minimum permitted gap from center for an orientation to be considered valid */
    var minGap: Int = 0
        private set

    /** The maximum permitted gap from center for an orientation to be considered valid; also the default gap */
    val maxGap: Int = 5

    /**
     * Given an [angle] and an acceptable [gap], determine whether the angle is in any range of amplitude defined
     * by the orientation modes supplied when OrientationMath was instantiated. If the angle falls within the range
     * of an orientation, return the constant associated with that orientation. If the angle falls outside of
     * an orientation range, return "unspecified."
     *
     * @param angle
     *      an angle in degrees
     * @param gap
     *      the acceptable device orientation error in degrees
     * @return
     *      an orientation constant
     */
    public fun getOrientationForAngle(angle: Int, gap: Int) = when {
        (portraitUpperMin + gap + 1 <= angle && angle < portraitUpperMax) || (0 <= angle && angle <= portraitLowerMax - gap) -> portrait
        // With gap 0 these ranges cover every angle from 0 to 359 with no hole: portrait 316..359
        // and 0..45, reverse_landscape 46..135, reverse_portrait 136..225, landscape 226..315.
        portraitLowerMax + gap + 1 <= angle && angle <= reversePortraitMin - gap -> reverse_landscape
        // Each branch trims gap degrees off both edges of its range, so with gap 5 the angles
        // 41..50 and 131..140 match no branch and give unspecified.
        reversePortraitMin + gap + 1 <= angle && angle <= reversePortraitMax - gap -> reverse_portrait
        reversePortraitMax + gap + 1 <= angle && angle <= portraitUpperMin - gap -> landscape
        else -> unspecified
    }

    /**
     * Given an [angle] of any value, massage it such that it's value is always some number greater than or equal to
     * zero.
     *
     * @return
     *      an absolute angle value
     */
    public fun massageAngle(angle: Int): Int {
        var ang: Int = angle

        // Maps the angle into 0..359, the range the branches of getOrientationForAngle are written
        // for; 360 itself would match none of them.
        if (ang >= 360) {
            ang %= 360
        } else if (ang < 0) {
            // Negative angles count back from 360: -90 gives 90 and then 270, while -360 gives 0
            // and stays 0.
            ang = -ang % 360
            if (ang > 0) ang = 360 - ang
        }

        return ang
    }

    /**
     * Given a [gap], determine whether it is an acceptable value.
     *
     * @return
     *      true if [gap] lies between [minGap] and [maxGap] inclusive
     */
    public fun isGapInRange(gap: Int) = gap in (minGap..maxGap)

    /**
     * Given an unbounded positive or negative integer angle, return the mode (PORTRAIT, LANDSCAPE,
     * REVERSE_PORTRAIT, REVERSE_LANDSCAPE, or UNSPECIFIED) associated with it.
     *
     * @param angle         an angle in degrees
     * @param acceptableGap an acceptable difference in degrees of the amplitude of [angle] from the center of an
     *                      orientation to the edge of an orientation's range.
     *
     *                      E.g., if you define 0 as the center of PORTRAIT, then from -45 to +45 is the range of
     *                      PORTRAIT. -45 and +45 are the edges. If you define 90 as the center of LANDSCAPE,
     *                      then from +45 to +135 is the range of LANDSCAPE. +45 and +135 are the edges.
     *
     * @return              an orientation constant of type Int
     */
    public fun calculateOrientationFromAngle(angle: Int, acceptableGap: Int = maxGap): Int {
        val ang: Int = massageAngle(angle)
        // A gap outside minGap..maxGap, such as 10, falls back to maxGap instead of being
        // rejected.
        val gap: Int = if (isGapInRange(acceptableGap)) acceptableGap else maxGap

        // True only when the fallback replaced the caller's gap, so an in-range gap never logs.
        if (acceptableGap != gap) {
            Log.stderr("valid gap range is $minGap - $maxGap; using default of $maxGap")
        }
        return getOrientationForAngle(ang, gap)
    }

    companion object {

        // Portrait range bounds in degrees
        private const val portraitUpperMin = 315   // Portrait starts at 315 degrees
        private const val portraitLowerMin = 0
        private const val portraitUpperMax = 360
        private const val portraitLowerMax = 45

        // Reverse portrait range bounds in degrees
        private const val reversePortraitMin = 135
        /**
         * Reverse portrait spans 135..225, centred on 180; the other ranges are measured from
         * these bounds and the portrait ones.
         */
        private const val reversePortraitMax = 225
    }
}
