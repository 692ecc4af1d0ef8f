/*
 * Adapts the shared DateHelpers to Android. Relative time strings come from the platform's
 * DateUtils, and the formatted variant loads localized labels from resources into the inherited
 * fields before handing off to the base formatter.
 */
package com.selvotra.mtodplay

import android.content.Context
import android.text.format.DateUtils

import com.selvotra.mtodplay.lib.DateHelpers

class AndroidDateHelpers: DateHelpers() {
    override fun getElapsedTimeStamp(creationTimeInSeconds: Long): String {
        // The input is in seconds and DateUtils wants milliseconds, so 1700000000 becomes
        // 1700000000000.
        return DateUtils.getRelativeTimeSpanString(creationTimeInSeconds*1000, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE or DateUtils.FORMAT_ABBREV_MONTH).toString()
    }

    fun getFormattedElapsedTimestamp(context: Context, creationTimeInSeconds: Long): String {
        secAgo = context.getString(R.string.time_sec_ago)
        minAgo = context.getString(R.string.time_min_ago)
        hrAgo = context.getString(R.string.time_hr_ago)
        yesterday = context.getString(R.string.time_yesterday)
        daysAgo = context.getString(R.string.time_days_ago)
        return super.getFormattedElapsedTimestamp(creationTimeInSeconds)
    }
}
