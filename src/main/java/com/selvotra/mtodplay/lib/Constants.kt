/*
 * Groups app-wide constants into two nested objects. ServerConstants holds compile-time values for
 * video resolutions, email and password length limits, a date display pattern, and playback resume
 * and reporting timing. CountrySpoofing holds a table from country display names to address
 * strings. Unlike the constants, that table is a mutable HashMap shared by every reader.
 */
package com.selvotra.mtodplay.lib

class Constants {
    internal object ServerConstants {
        const val MAX_RESOLUTION = 9999

        const val VERTICAL_RESOLUTION_LOW = 360

        const val VERTICAL_RESOLUTION_MEDIUM = 720

        const val VERTICAL_RESOLUTION_HIGH = 1080

        const val DISPLAY_DATE_MONTH_FIRST = "MM|dd|yyyy"

        const val SHORTEST_EMAIL = 6
        const val LONGEST_EMAIL = 128

        const val SHORTEST_PASSWORD = 1
        const val LONGEST_PASSWORD = 40

        /**
         * 15000 ms is 15 seconds.
         */
        const val RESUME_POINT_BOUNDARY_MS: Long = 15000

        const val PLAYBACK_REPORTING_INTERVAL_MS = 5000L


        /**
         * Expressed as a fraction of the duration, so 0.95 means 95 percent.
         */
        const val RESUME_POINT_UPPER_BOUNDARY_PERCENT = 0.95

        const val CONTINUE_WATCHING_RESET_ON_FINISH = false
    }

    object CountrySpoofing {
        /**
         * hashMapOf keeps no insertion order, so a list built from its keys will not follow the
         * order written here.
         */
        val spoofableCountries = hashMapOf(
            "* use device IP *" to "",
            "United States" to "203.0.113.1",
            "New Zealand" to "203.0.113.2",
            "Australia" to "203.0.113.3",
            "Austria" to "203.0.113.4",
            "Poland" to "203.0.113.5",
            "Switzerland" to "203.0.113.6",
            "United Kingdom" to "203.0.113.7",
            "Canada" to "203.0.113.8",
            "Germany" to "203.0.113.9",
            "Spain" to "203.0.113.10",
            "France" to "203.0.113.11",
            "Italy" to "203.0.113.12",
            "Kuwait" to "203.0.113.13",
            "Liberia" to "203.0.113.14",
            "Mexico" to "203.0.113.15"
        )
    }
}
