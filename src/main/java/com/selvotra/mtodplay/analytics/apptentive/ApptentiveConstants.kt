package com.selvotra.mtodplay.analytics.apptentive

class ApptentiveConstants {
    /**
     * Event names and field keys for analytics, plus the check window: 1000 ms ± 10% gives an
     * accepted gap of 900 to 1100 ms.
     */
    object Values {

        const val CLOSE_VIDEO = "close_video"
        const val WENT_HOME = "went_home"

        const val UPNEXT_SELECTED = "upnext_selected"
        const val VIDEO_SELECTED = "video_selected"

        const val VIDEO_SHARED = "video_shared"
        const val VIDEO_SAVED = "video_saved"
        const val SHOW_SAVED = "show_saved"

        const val VIDEO_75_COMPLETE = "video_75_complete"
        const val VIDEO_90_COMPLETE = "video_90_complete"
        const val VIDEO_COMPLETE = "video_complete"

        const val USER_ID = "user_id"
        const val EMAIL = "email"

        /**
         * The interval in milliseconds at which the player's timecode is checked for triggering events.
         */
        const val TIME_CHECK_INTERVAL_MS = 1000L

        /**
         * The fraction of the check interval allowed as leeway for lapsed checks.
         */
        const val TIME_CHECK_VARIANCE = 0.1
    }
}
