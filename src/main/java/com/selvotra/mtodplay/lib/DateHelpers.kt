/*
 * Parses server timestamps and builds relative and absolute labels from them. parseTime tries an
 * ISO-8601 pattern with a numeric zone offset first, then a pattern with a literal trailing Z.
 * DateHelpers passes the parsed time to the subclass's getElapsedTimeStamp as epoch seconds.
 * getFormattedElapsedTimestamp then shortens that label by swapping the suffix fields for single
 * letters. The suffix fields are public vars, and the shortening matches only while
 * getElapsedTimeStamp emits those exact strings.
 */
package com.selvotra.mtodplay.lib

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Throws(ParseException::class)
fun parseTime(dateString: String): Date {
    val mDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT)
    mDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        mDateFormat.parse(dateString)
    } catch (e: ParseException) {
        val fallbackDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        fallbackDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        fallbackDateFormat.parse(dateString)
    }
}

abstract class DateHelpers {
    // Default labels, hardcoded in English
    var secAgo = " SEC AGO"
    var minAgo = " MIN AGO"
    var hrAgo = " HR AGO"
    var yesterday = " YESTERDAY"
    var daysAgo = " DAYS AGO"

    private var timeSeconds = "s"
    private var timeMinutes = "m"
    private var timeHours = "h"
    private var timeDays = "d"

    @Throws(ParseException::class)
    fun parseTimeAsLong(dateString: String): Long = parseTime(dateString).time

    fun formatElapsedTimestamp(episodeStartDate: String): String {
        // getElapsedTimeStamp takes seconds, so the milliseconds are divided by 1000.
        return getElapsedTimeStamp(parseTimeAsLong(episodeStartDate) / 1000)
    }

    fun formatUpcomingStartDate(eventStartDate: String): String {
        val date = parseTime(eventStartDate)
        return SimpleDateFormat(
            "EEE MMM dd, h:mm a",
            Locale.getDefault()
        ).format(date)
    }

    open fun getFormattedElapsedTimestamp(creationTimeInSeconds: Long): String {
        val now = System.currentTimeMillis()
        var elapsed = getElapsedTimeStamp(creationTimeInSeconds)
        val creationMillis = creationTimeInSeconds * 1000
        val diff = now - creationMillis
        // Integer division truncates partial days. Math.abs makes a creation time at least a day
        // in the future also produce a day count, so three days ahead gives "3d".
        val days = Math.abs(diff / (1000 * 60 * 60 * 24))
        if (days >= 1) {
            elapsed = days.toString() + timeDays
        } else if (creationMillis >= now) {
            elapsed = "0s"
        } else if (elapsed.contains(secAgo)) {
            elapsed = elapsed.replace(secAgo, timeSeconds)
        } else if (elapsed.contains(minAgo)) {
            elapsed = elapsed.replace(minAgo, timeMinutes)
        } else if (elapsed.contains(hrAgo)) {
            elapsed = elapsed.replace(hrAgo, timeHours)
        }
        return elapsed
    }

    abstract fun getElapsedTimeStamp(creationTimeInSeconds: Long): String
}
