package com.selvotra.mtodplay.analytics.mux

/**
 * Class that holds general constants for mux analytics
 */
object MuxConstants {

    // MUX Player Name Specifier
    const val TRACKER_NAME = "mux-stats-exo-player"

    // MUX TV User Info
    const val USER_LOGGED_IN = "Logged"
    const val USER_ANONYMOUS = "Not Logged"
    /**
     * Fallback when no subscription status is given, e.g. "Logged, in-active".
     */
    const val USER_NOT_SUBSCRIBED = "in-active"

    // MUX TV Video Content
    const val VIDEO_PREMIUM = "premium"
    const val VIDEO_FREE = "free"

    const val VIDEO_LIVE = "LIVE"
    const val VIDEO_ON_DEMAND = "VOD"

    // MUX TV Auto-play
    const val PLAY_AUTO = "autoplay"
    /**
     * Chosen for every play type other than PlayType.AUTO.
     */
    const val PLAY_USER_INIT = "user-initiated"
}
