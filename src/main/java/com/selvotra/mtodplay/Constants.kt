/*
 * Groups the app's fixed values into nested objects by purpose: test hooks, SQL names, timing and
 * size limits, stored-data keys, activity request codes and deep-link keys. Every member is a
 * compile-time const, so its value is copied into each place it is used.
 */
package com.selvotra.mtodplay

/**
 * Constants is only a namespace, and its members are reached as Constants.Values.MAX_IMAGE_WIDTH
 * and so on without creating an instance.
 */
class Constants {
    /**
     * These are plain strings, so any code that reads them must match these exact spellings.
     */
    object TestConstants {
        const val TEST_MODE_EXTRA = "testMode"
        const val LOG_FILE = "logFile.txt"
        const val TEST_FORCE_TERMINATED_SUB = "TEST_FORCE_TERMINATED_SUB"
        const val TEST_FORCE_PAUSED = "TEST_FORCE_PAUSED"
        const val TEST_FORCE_ACCOUNT_HOLD = "TEST_FORCE_ACCOUNT_HOLD"
        const val EXPERIMENTAL_SIGNUP = "EXPERIMENTAL_SIGNUP"
        const val INSTRUMENTED_TEST_PREFIX = "INSTRUMENTED_TEST:"
    }

    object SqlKeys {
        const val SEARCH_SUGGESTIONS = "SEARCH_SUGGESTIONS"
        /**
         * The value matches the "_id" column name that Android's CursorAdapter requires.
         */
        const val ID = "_id"
    }

    /**
     * Durations are Long literals with the L suffix, while counts and sizes are Int. For example,
     * AUTOPLAY_COUNTDOWN_TIME_MS of 10000 is ten seconds.
     */
    object Values {
        /**
         * MIN_SEARCH_LENGTH (2) is below MIN_AUTO_SEARCH_LENGTH (3), so a two-character query
         * meets the first threshold but not the second.
         */
        const val MIN_SEARCH_LENGTH = 2
        const val MIN_AUTO_SEARCH_LENGTH = 3
        const val AUTOPLAY_COUNTDOWN_TIME_MS = 10000L
        const val MINI_CONTROL_AUTO_HIDE_TIME = 3000L
        /**
         * 400 ms, or 0.4 seconds.
         */
        const val AUTO_SEARCH_DELAY_MS = 400L
        const val MINI_CONTROL_MODE_ANIMATION_TIME = 250L
        const val DEFAULT_MINI_THUMBNAIL_SIZE = 256
        const val DOUBLE_TAP_INTERVAL = 300L
        const val MAX_FIX_PROMPTS = 3
        const val MAX_IMAGE_WIDTH = 1920
    }

    /**
     * The string values are what get matched, not the constant names. Renaming a constant is
     * harmless, but editing a value changes the key itself. The values mix spaces, camelCase and
     * snake_case, so copy them exactly.
     */
    object DictKeys {
        const val USER_PROFILE = "user profile"
        const val USER_PROFILE_TIMESTAMP = "user profile timestamp"
        const val USER_RECENT_SEARCHES = "user recent searches"
        const val PAGE_NAME = "pageName"
        const val SECTION_NAME = "sectionName"
        const val IS_PROMO = "isPromo"
        const val CAMPAIGN_CONFIG_ID = "campaignConfigId"
        const val DEEP_LINK_PROMO_CONFIG_ID = "dl_promoConfigId"
        const val DEEP_LINK_CAMPAIGN_CONFIG_ID = "dl_campaignConfigId"
        const val UNCLAIMED_CAMPAIGN_ID = "sp_unclaimedCampaignId"
        const val DEEP_LINK_VIDEO_ID = "dl_videoId"
        const val DEEP_LINK_SHOW_ID = "dl_showId"
        const val DEEP_LINK_DISCOVER_GENRE = "dl_discoverGenre"
        const val GENRE = "genre"
        const val SHOW = "show"
        const val SHOW_ID = "showId"
        const val VIDEO_ID = "videoId"
        const val USER_EMAIL = "user email"
        const val USER_JANRAIN_UUID = "user janrainuuid"
        const val SEARCH_QUERY_STRING = "search_query_string"
        const val CAMPAIGN_ID = "campaignId"
        /**
         * The constant name and its value differ here, so search by the value when looking for
         * where this key is stored.
         */
        const val IS_EXPLORING = "USER_EXPLORING_FOR_FREE"
        const val EARLIEST_EXPIRING_VIDEO_TIME = "earliest_expiring_video_time"
        const val PIP_ON_HOME_PRESS = "PIP_ON_HOME_PRESS"
        const val NO_PIP_ON_NEXT_PAUSE = "no_pip_on_next_pause"
        const val SONIC_TOKEN = "sonic token"
        const val FORCE_BYPASS_CHECKS = "force_bypass_checks"
        const val FORCE_REFRESH_HOME = "force_refresh_home"
        const val FORCE_REFRESH_DISCOVER = "force_refresh_discover"
        const val ACTIVE_CAPTION_LANGUAGE = "active_caption_language"
        const val APP_INIT_TIME = "app_init_time"
        const val DISCO_CLIENT_ARKOSE_APPENDED = "-gi1"
        const val STREAM_QUALITY = "stream_quality"
        const val NUMBER_OF_PLAY_SERVICES_PROMPTS_SHOWN = "play_services_prompts_shown"
        const val MAY_PROMPT_TO_FIX_PLAY_SERVICES = "ok_to_ask_for_play_services_fix"
        const val SUBSCRIPTION_ISSUE_UI_SEEN = "subscription_issue_ui_seen"
        const val SUBSCRIPTION_ISSUE_UI_FREQUENCY = "subscription_issue_ui_frequency"
        const val THEME_OVERRIDE = "theme_override"
        const val NOTI_ENABLED_KEY = "Notifications_Enabled"
        const val STATES = "states"
        const val PARAMS = "params"
        const val CC_BLOCKED_BY_SERVICES = "chromecast_blocked_by_play_services"
        const val CC_PERMANENT_FAILURE_EXPLAINED = "chromecast_permanent_failure_has_been_explained"
        const val CHROMECAST_AVAILABLE = "chromecast_available"
        const val HAS_SHOWN_LOST_SUB_DIALOG = "HAS_SHOWN_LOST_SUB_DIALOG"
        const val AB_TEST_EFF = "AB_TEST_EFF"
        const val SHOULD_DISPLAY_SELECT_PLANS = "shouldDisplaySelectPlans"
        const val AB_TEST_ABOUT_SHOW_AVATAR = "USE_ABOUT_SHOW_AVATAR"
    }

    /**
     * Each code is distinct, so a result can be told apart by its code alone, and a new code must
     * not reuse any of these. All values stay below 65536, the 16-bit limit FragmentActivity
     * places on request codes.
     */
    object RequestCodes {
        const val FIX_CASTING_REQUEST_CODE = 123
        const val FIX_BILLING_REQUEST_CODE = 321
        const val REQUEST_CODE_IMMEDIATE_UPDATE = 1111
        const val REQUEST_CODE_FLEXIBLE_UPDATE = 2222
        const val REQUEST_CODE_KILLSWITCH_ALERT_DISMISS = 3333
        const val REQUEST_CODE_SIGN_UP_EXISTING_USER = 4444
        const val REQUEST_CODE_FORGOT_PASSWORD_SUCCESS = 5555
        const val REQUEST_CODE_EXISTING_GOOGLE_PLAY_SUBSCRIPTION = 6666
        const val DISMISS_INVALID_CAMPAIGN_ERROR = 7777
        const val REQUEST_CODE_GOOGLE_PLAY_UNAVAILABLE = 8888
        const val REQUEST_CODE_UNABLE_TO_CONNECT = 9999
    }
    /**
     * This constant and BrazeConstants.DEEP_LINK_KEY hold the same string "deepLink" but are
     * separate constants, so changing one leaves the other unchanged.
     */
    object CampaignCTATypeConstants {
        const val DEEP_LINK = "deepLink"
    }

    object BrazeConstants {
        const val DEEP_LINK_KEY = "deepLink"
    }
}
