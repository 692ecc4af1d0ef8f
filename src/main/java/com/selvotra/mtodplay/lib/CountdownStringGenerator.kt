/*
 * Turns a millisecond duration into a countdown label. getCountdowmDHMS splits the duration into
 * whole days, hours, minutes and seconds. getCountdownString formats the last three as zero-padded
 * HH:MM:SS and adds the day count with the caller's abbreviation only when at least one full day
 * remains.
 */
package com.selvotra.mtodplay.lib

import java.util.concurrent.TimeUnit

typealias CountdownString = String

class CountdownStringGenerator {
    companion object {
        fun getCountdownString(millisUntil: Long, dayAbbreviation: String): CountdownString {
            val (d, h, m, s) = getCountdowmDHMS(millisUntil)
            val hrsMinSec = String.format("%02d:%02d:%02d", h, m, s)
            return if (d > 0) "$d$dayAbbreviation $hrsMinSec" else hrsMinSec
        }

        /**
         * Each part is the total in that unit minus what the next larger unit already counts. For
         * example, 90061000 ms gives days 1, hours 25−24=1, minutes 1501−1500=1 and seconds
         * 90061−90060=1, so the label with "d" is "1d 01:01:01".
         */
        fun getCountdowmDHMS(millisUntil: Long): List<Long> {
            val d = TimeUnit.MILLISECONDS.toDays(millisUntil)
            val h = TimeUnit.MILLISECONDS.toHours(millisUntil) -
                    TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntil))
            val m = TimeUnit.MILLISECONDS.toMinutes(millisUntil) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntil))
            val s = TimeUnit.MILLISECONDS.toSeconds(millisUntil) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntil))
            return listOf<Long>(d, h, m, s)
        }
    }
}
