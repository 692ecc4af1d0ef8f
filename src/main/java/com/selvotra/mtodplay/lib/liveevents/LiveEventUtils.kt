/*
 * Classifies a live event as future, current or past by parsing its start and end strings and
 * comparing them with the current clock time. Any missing or unparsable date gives UNKNOWN.
 */
package com.selvotra.mtodplay.lib.liveevents

import com.selvotra.mtodplay.api.Log
import com.selvotra.mtodplay.lib.DateHelpers
import java.text.ParseException
import java.util.Date

class LiveEventUtils {
    /**
     * Only parseTimeAsLong is called on this helper here; the overridden getElapsedTimeStamp is
     * not used by this class.
     */
    val dateHelpers: DateHelpers = object : DateHelpers() {
        override fun getElapsedTimeStamp(creationTimeInSeconds: Long): String {
            return ""
        }
    }

    enum class EventType {
        FUTURE,
        CURRENT,
        PAST,
        UNKNOWN
    }

    fun getEventType(startDate: String?, endDate: String?): EventType {
        if (startDate == null || endDate == null) {
            return EventType.UNKNOWN
        }
        val startDateTime: Long = try {
            dateHelpers.parseTimeAsLong(startDate)
        } catch (e: ParseException) {
            Log.stderr("failed to parse startDate '$startDate': $e")
            return EventType.UNKNOWN
        } catch (e: NumberFormatException) {
            Log.stderr("failed to parse startDate '$startDate': $e")
            return EventType.UNKNOWN
        }
        val endDateTime: Long = try {
            dateHelpers.parseTimeAsLong(endDate)
        } catch (e: ParseException) {
            Log.stderr("failed to parse endDate '$endDate': $e")
            return EventType.UNKNOWN
        } catch (e: NumberFormatException) {
            Log.stderr("failed to parse endDate '$endDate': $e")
            return EventType.UNKNOWN
        }
        // now is milliseconds since the epoch, so the parsed start and end must be on the same
        // scale. Both bounds count as current: with start 100 and end 200, a now of 100 or 200
        // gives CURRENT, and 201 gives PAST.
        val now = Date().time
        return when {
            now < startDateTime -> {
                EventType.FUTURE
            }
            startDateTime <= now && endDateTime >= now -> {
                EventType.CURRENT
            }
            now > endDateTime -> {
                EventType.PAST
            }
            else -> {
                EventType.UNKNOWN
            }
        }
    }
}
