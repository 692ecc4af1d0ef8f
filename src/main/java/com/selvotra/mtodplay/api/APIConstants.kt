/*
 * Collects the fixed strings and numbers the backend client needs: resource types, include and
 * relationship keys, collection and route ids, error codes, URL paths, header names, paging limits
 * and date patterns. Constants are grouped into nested objects, so callers reach them as
 * APIConstants.ServerConstants.X or APIConstants.Url.X without ever creating an APIConstants
 * instance. Url and Secrets each build one prod and one non-prod holder when the object is first
 * touched, and their getters return those same instances. The only mutable data here is the pair
 * of CountrySpoofing maps, which are HashMaps that any caller can change.
 */
package com.selvotra.mtodplay.api

import java.util.HashMap

class APIConstants {
    /**
     * These values are compared with, or sent as, server field strings, so spelling and case must
     * match the server exactly. Several share the same text under different names (show, images,
     * package, pricePlan, primaryChannel), and changing one leaves the others as they are.
     */
    object ServerConstants {
        const val SONIC_INCLUDE_SHOW = "show"
        const val SONIC_INCLUDE_PACKAGE = "package"
        const val SONIC_INCLUDE_IMAGES = "images"
        const val SONIC_INCLUDE_PRIMARY_CHANNEL = "primaryChannel"
        const val SONIC_INCLUDE_PRIMARY_CHANNEL_IMAGES = "primaryChannel.images"
        const val SONIC_INCLUDE_SHOW_IMAGES = "show.images"
        const val SONIC_INCLUDE_GENRES = "genres"
        const val SONIC_INCLUDE_TAGS = "tags"
        const val SONIC_INCLUDE_FEATURE = "feature"
        const val SONIC_INCLUDE_DEFAULT = "default"
        const val SONIC_INCLUDE_PRICE_PLAN = "pricePlan"
        const val SONIC_INCLUDE_PRICE_PLAN_CAMPAIGN = "pricePlan.campaign"
        const val SONIC_INCLUDE_PRICE_PLAN_PARENT_PRICE_PLAN = "pricePlan.parentPricePlan"
        const val SONIC_INCLUDE_PRICE_PLAN_BODY = "pricePlan.body"
        const val SONIC_INCLUDE_CONTENT_SEASONS = "seasons"
        const val SONIC_INCLUDE_CONTENT_PACKAGES = "contentPackages"
        /**
         * The width and height keys are single letters, and SONIC_IMAGE_SERVER is only a fragment
         * of a host name, not a full URL, so each one has to be joined with other parts before
         * use.
         */
        const val SONIC_IMAGE_WIDTH = "w"
        const val SONIC_IMAGE_HEIGHT = "h"
        const val SONIC_IMAGE_SERVER = "-images."
        const val SONIC_REL_VIDEO = "video"
        const val SONIC_REL_SHOW = "show"
        const val SONIC_REL_IMAGES = "images"
        const val SONIC_REL_PRIMARY_CHANNEL = "primaryChannel"
        const val SONIC_REL_SEASONS = "seasons"
        const val SONIC_REL_PRICE_PLAN = "pricePlan"
        const val SONIC_REL_PACKAGE = "package"
        const val SONIC_REL_ITEMS = "items"
        const val SONIC_KEY_ID = "android1"
        const val SONIC_REL_COLLECTION = "collection"
        const val SONIC_FILTER_WEB_WATCH_LIVE = "Web Watch Live"
        const val SONIC_POPULAR_VIDEOS_COLLECTION = "most-popular-videos"
        const val SONIC_POPULAR_SHOWS_COLLECTION = "carousel-popular-shows"
        /**
         * Four featured collection ids exist, one for each pairing of SVOD or AVOD with phone or
         * tablet. Nothing in this file chooses between them, so the caller must pick by both
         * traits.
         */
        const val SONIC_FEATURED_SVOD_PHONE_COLLECTION = "mobile-svod-phone-featured"
        const val SONIC_FEATURED_AVOD_PHONE_COLLECTION = "mobile-avod-phone-featured"
        const val SONIC_LIVE_COLLECTION = "live-collections"
        const val SONIC_FEATURED_SVOD_TABLET_COLLECTION = "svod-flipper-homepage"
        const val SONIC_FEATURED_AVOD_TABLET_COLLECTION = "avod-flipper-homepage"
        /**
         * These video type strings are upper case, unlike the resource types below, so a
         * case-sensitive comparison against a lower-case "live" or "episode" would fail.
         */
        const val SONIC_VIDEO_LIVE = "LIVE"
        const val SONIC_VIDEO_EPISODE = "EPISODE"
        const val SONIC_DECORATOR_FAVORITE = "isFavorite"
        const val SONIC_FAVORITE_SHOWS_COLLECTION = "saved-shows"
        const val SONIC_FAVORITE_VIDEOS_COLLECTION = "saved-videos"
        const val SONIC_FREE_EPISODES_COLLECTION = "free-episodes"
        const val SONIC_DECORATOR_VIEWING_HISTORY = "viewingHistory"
        const val SONIC_REL_TARGET = "target"
        const val SONIC_REL_LINK = "cmpContextLink"
        const val SONIC_REL_PRICE_PLANS = "pricePlans"
        const val SONIC_REL_LINKED_CONTENT = "linkedContent"
        const val SONIC_REL_FAVORITES = "favorites"

        const val SONIC_ROUTE_HOME = "mobile-home-svod"
        const val SONIC_ROUTE_HOME_FREE = "mobile-home-avod"
        const val SONIC_ROUTE_DISCOVER = "mobile-discover"
        const val SONIC_KIND_POSTER = "poster"
        const val SONIC_KIND_SQUARE = "squareAvatar"
        const val SONIC_KIND_SQUARE_CARD = "squareCard"
        const val SONIC_KIND_VERTICAL = "verticalCard"
        const val SONIC_KIND_VERTICAL_FEATURED = "verticalFeatured"
        const val SONIC_KIND_LOGO = "logo"
        const val SONIC_KIND_DEFAULT = "default"

        // status values
        enum class SubscriptionStatus {
            CREATED,
            PRE_ACTIVE,
            ACTIVE,
            CANCELED,
            TERMINATED,
            PAUSED
        }

        /**
         * UNKNOWN is an ordinary member, so valueOf never falls back to it; a caller that wants it
         * for codes not listed must map to it explicitly.
         */
        enum class PauseCode {
            GOOGLE_ON_HOLD, GOOGLE_PAUSED, APPLE_BILLING_RETRY, UNKNOWN
        }

        // resource types
        const val SONIC_TYPE_ARTICLE = "article"
        const val SONIC_TYPE_CHANNEL = "channel"
        const val SONIC_TYPE_COLLECTION_ITEM = "collectionItem"
        const val SONIC_TYPE_COLLECTION = "collection"
        const val SONIC_TYPE_PACKAGE = "package"
        const val SONIC_TYPE_PAGE = "page"
        const val SONIC_TYPE_ROUTE = "route"
        const val SONIC_TYPE_TAG = "tag"
        const val SONIC_TYPE_TERM = "term"
        const val SONIC_TYPE_VIDEO = "video"
        const val SONIC_TYPE_PATH = "path"
        const val SONIC_TYPE_IMAGE = "image"
        const val SONIC_TYPE_GENRE = "genre"
        const val SONIC_TYPE_META = "meta"
        const val SONIC_TYPE_TOKEN = "token"
        const val SONIC_TYPE_USER_DETAILS = "userdetails"
        const val SONIC_TYPE_USER = "user"
        const val SONIC_TYPE_PAGE_ITEM = "pageItem"
        const val SONIC_TYPE_SHOW = "show"
        const val SONIC_TYPE_SEASON = "season"
        const val SONIC_TYPE_CONFIG = "config"
        const val SONIC_TYPE_FAVORITES_LIST = "favorites-list"
        const val SONIC_TYPE_VIDEO_PLAYBACK_INFO = "videoPlaybackInfo"
        const val SONIC_TYPE_PRICE_PLAN = "pricePlan"
        const val SONIC_TYPE_CAMPAIGN = "campaign"
        const val SONIC_TYPE_VIDEO_VIEW = "videoView"
        const val SONIC_TYPE_PRODUCT = "product"
        const val SONIC_TYPE_SUBSCRIPTION = "subscription"
        const val SONIC_TYPE_LINKING_CODE = "linkingCode"
        const val SONIC_TYPE_CONSENT = "consent"
        const val SONIC_TYPE_LINK = "link"

        // URL paths
        const val SONIC_TERM_TERMS_OF_SERVICE = "terms-of-service"
        const val SONIC_TERM_PRIVACY_POLICY = "privacy-policy"
        const val SONIC_TERM_COMMUNICATION_SETTINGS = "communication-settings"
        const val COUNTRY_CODE_US = "us"
        const val COUNTRY_CODE_CA = "ca"
        const val REST_OF_WORLD_COUNTRY_CODE = "ROW"

        // meta keys
        const val SONIC_META_ITEMS_CURRENT_PAGE = "itemsCurrentPage"
        const val SONIC_META_ITEMS_PAGE_SIZE = "itemsPageSize"
        const val SONIC_META_ITEMS_TOTAL_PAGES = "itemsTotalPages"
        const val SONIC_META_TOTAL_PAGES = "totalPages"

        // other...
        const val SONIC_PLATFORM_NAME = "ANDROID"
        const val SONIC_PROVIDER_GOOGLE = "Google"
        const val SONIC_PROVIDER_AMAZON = "Amazon"
        /**
         * SUBSCRIPTION_PACKAGE_ENTITLED and SONIC_PACKAGE_PREMIUM hold the same text, "Premium".
         * SUBSCRIPTION_RESPONSE_SUCCESS equals SubscriptionStatus.ACTIVE.name, so either can be
         * compared with a status string.
         */
        const val SUBSCRIPTION_PACKAGE_ENTITLED = "Premium"
        const val SUBSCRIPTION_PACKAGE_REGISTERED = "Registered"
        const val SUBSCRIPTION_RESPONSE_SUCCESS = "ACTIVE"

        const val SONIC_PASSWORD_MIN_LENGTH = 8
        const val SONIC_EMAIL_PREFIX_MAX_LENGTH = 64 // max length of the local part of an e-mail address
        /**
         * MAX_PAGE_SIZE and MAX_PAGE_SIZE_FAVORITES are both 100 but are separate constants, so
         * raising one leaves the other unchanged. PAGE_SIZE_FAVORITES at 10 stays well under the
         * favorites cap.
         */
        const val MAX_PAGE_SIZE = 100
        const val MAX_PAGE_SIZE_FAVORITES = 100
        const val MAX_PAGE_SIZE_CW = 15 // page size for Continue Watching
        const val PAGE_SIZE_FAVORITES = 10
        const val SONIC_SORT_BY_EPISODE_NUMBER = "episodeNumber"
        const val SONIC_SORT_BY_NATURAL_ORDER = "naturalOrder"
        const val SONIC_PACKAGE_FREE = "Free"
        const val SONIC_PACKAGE_PREMIUM = "Premium"
        /**
         * These dotted error codes are matched against server error text. Two distinct strings
         * carry the not-yet-playable name (before versus outside the playable window), so a check
         * that should cover either case must test both.
         */
        const val SONIC_PACKAGE_MISSING = "access.denied.missingpackage"
        const val SONIC_CONCURRENT_STREAMS_EXCEEDED = "concurrentstreams.exceeded"
        const val SONIC_AGE_RESTRICTED = "access.denied.age.restricted"
        const val SONIC_GEOBLOCKED = "access.denied.geoblocked"
        const val SONIC_NOT_FOUND = "not.found"
        const val SONIC_DEVICE_ID_MISSING = "deviceid.missing"
        const val SONIC_NOT_PLAYABLE_YET = "access.denied.before.playable.windows"
        const val SONIC_NOT_PLAYABLE_YET_ALT = "access.denied.outside.playable.windows"
        const val SONIC_NOT_PLAYABLE_ANYMORE = "access.denied.after.playable.windows"

        // used for hmac signing.
        const val HMAC_SHA256_ALGORITHM = "HmacSHA256"
        const val HMAC_RADIX = 16
        /**
         * In SimpleDateFormat-style patterns an unquoted Z prints a numeric offset such as +0000.
         * The quoted 'Z' in the next pattern is a literal character, so the formatter must be set
         * to UTC for that text to be true.
         */
        const val ISO_8601_DATE_TIME_WITH_OFFSET = "yyyy-MM-dd'T'HH:mm:ssZ" // date-time with offset
        const val ISO_8601_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val ISO_8601_DATE_ONLY = "yyyy-MM-dd"
        const val SONIC_CONTINUE_WATCHING_COLLECTION = "carousel-continue-watching"
        const val SONIC_NEW_EPISODES_COLLECTION = "carousel-new-episodes"
    }

    /**
     * Each BaseUrls.sonic value ends in a slash, so the relative paths here start without one.
     * Brace segments such as {id}, {videoId} and {route_name} are placeholders the caller must
     * fill before a request is made.
     */
    object Url {
        // SONIC BASE URLs
        private const val SONIC_BASE_URL_PROD = "https://prod.backend.example/"
        private const val SONIC_BASE_URL_TEST = "https://test.backend.example/"

        // Sonic APIs
        const val SONIC_USER = "users/me"
        const val SONIC_LOGIN = "login"
        const val SONIC_LOGOUT = "logout"

        const val SONIC_SUBSCRIPTIONS = "monetization/subscriptions"
        const val SONIC_CREATE_ACCOUNT_AND_LOG_IN = "users/registration/registerAndLogin"
        const val SONIC_GET_ROUTE = "cms/routes/{route_name}"
        const val SONIC_GET_COLLECTION = "cms/collections/{id}"
        const val SONIC_GET_USER_DETAILS = "users/me/details"
        const val SONIC_GET_CONFIG = "cms/configs/{id}"
        const val SONIC_GET_TOKEN = "token"
        const val SONIC_GET_ARTICLE = "cms/articles/{id}"
        const val SONIC_GET_NEXT_VIDEOS = "cms/recommendations/nextVideos"
        const val SONIC_GET_VIDEO_PLAYBACK_INFO = "playback/videoPlaybackInfo/{videoId}"
        const val SONIC_LIST_TERMS = "legal/terms"
        const val SONIC_LIST_PENDING_TERMS = "legal/pendingTerms"
        const val SONIC_CHANGE_PASSWORD = "users/registration/changePassword"
        const val SONIC_RESET_PASSWORD = "users/registration/resetPassword"
        const val SONIC_CONSENTS = "legal/consents"
        const val SONIC_VALIDATE_CAMPAIGN = "monetization/campaigns"
        const val SONIC_DAL_INITIATE = "authentication/linkDevice/initiate"
        const val SONIC_DAL_LOGIN = "authentication/linkDevice/login"

        const val SONIC_GET_SHOW = "content/shows/{id}"
        const val SONIC_GET_SHOWS = "content/shows"
        const val SONIC_GET_VIDEO = "content/videos/{videoId}"
        const val SONIC_GET_VIDEOS = "content/videos"
        const val SONIC_GET_LAST_WATCHED_VIDEO = "content/videos/{showAltId}/activeVideoForShow"
        const val SONIC_GET_PRODUCTS = "monetization/products"

        const val SONIC_REPORT_PLAYBACK = "playback/report/video/{videoId}"
        const val SONIC_SHOW_FAVORITE = "users/me/favorites/shows/{id}"
        const val SONIC_VIDEO_FAVORITE = "users/me/favorites/videos/{id}"

        //MTOD Config json
        const val SONIC_MTOD_CONFIG_JSON = "mtod-config"

        //MTOD Feature Flags - @Sonic CMS
        const val SONIC_MTOD_FEATURE_FLAGS = "mtod-feature-flags"
        /**
         * Like the feature-flags key above, these are bare ids with no slash, unlike the
         * slash-separated paths earlier in this object.
         */
        const val SONIC_MTOD_FRONT_PORCH_JSON = "mobile-front-porch-config"
        const val SONIC_MTOD_IAP_CONFIG_JSON = "android-iap-config"
        const val SONIC_MTOD_SALES_PITCH_IMAGES = "mobile-android-sales-pitch-images"
        const val SONIC_SELECT_PLAN_DISCLAIMER_ARTICLE = "mobile-select-plan-disclaimer"

        /**
         * These holders are built once, when the object initialises, from the private constants
         * above. The getters below return these same instances, not fresh copies.
         */
        private val baseUrlsProd = BaseUrls(SONIC_BASE_URL_PROD)
        private val baseUrlsNonProd = BaseUrls(SONIC_BASE_URL_TEST)

        // Misc
        const val SONIC_DEFAULT_REALM = "motortrend"

        /**
         * The value is 1000 ms × 60 × 60 × 24 = 86,400,000 ms. The product is computed as an Int
         * and fits under Int.MAX_VALUE, but Kotlin will not compare it with a Long timestamp until
         * it is widened with toLong.
         */
        const val MAX_CACHED_PROFILE_AGE_MS = 1000 * 60 * 60 * 24 // one day

        data class BaseUrls(
            val sonic: String
        )

        fun getBaseUrlsProd(): BaseUrls {
            return baseUrlsProd
        }

        fun getBaseUrlsNonProd(): BaseUrls {
            return baseUrlsNonProd
        }
    }

    /**
     * Each getter returns the same HmacSecrets holder on every call. Nothing here chooses between
     * the prod and test keys, so selecting the key for a request is left to the caller.
     */
    object Secrets {
        // SONIC Secrets
        private const val SONIC_SHARED_SECRET_PROD = "YOUR_SONIC_SHARED_SECRET_PROD"
        private const val SONIC_SHARED_SECRET_TEST = "YOUR_SONIC_SHARED_SECRET_TEST"
        private val hmacSecretProd = HmacSecrets(SONIC_SHARED_SECRET_PROD)
        private val hmacSecretTest = HmacSecrets(SONIC_SHARED_SECRET_TEST)

        data class HmacSecrets(
            val sonic: String
        )

        // return correct secrets for build
        fun getHmacSecretProd(): HmacSecrets {
            return hmacSecretProd
        }

        fun getHmacSecretTest(): HmacSecrets {
            return hmacSecretTest
        }
    }

    object Headers {
        const val X_DISCO_CLIENT = "x-disco-client"
        const val X_DISCO_ARKOSE_SITEKEY = "x-disco-arkose-sitekey"
        const val X_DISCO_ARKOSE_TOKEN = "X-disco-arkose-token"
        const val X_DISCO_CLIENT_ID = "x-disco-client-id"
        const val AUTHORIZATION = "Authorization"
        const val APP_JSON_HEADER = "Content-Type: application/json"
        const val X_FORWARDED_FOR = "x-forwarded-for"
    }

    /**
     * spoofableCountries has one entry beyond the fifteen countries listed in countryToCodeMap, so
     * looking up a name from the first map in the second can return null. Both are HashMaps, so
     * iterating their keys does not follow the order written here and needs sorting for display.
     */
    object CountrySpoofing {
        // hard-coded IP addresses per country, used for country spoofing
        val spoofableCountries: HashMap<String, String> = hashMapOf(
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

        val countryToCodeMap = hashMapOf(
            "United States" to "us",
            "New Zealand" to "nz",
            "Australia" to "au",
            "Austria" to "at",
            "Poland" to "pl",
            "Switzerland" to "ch",
            "United Kingdom" to "gb",
            "Canada" to "ca",
            "Germany" to "de",
            "Spain" to "es",
            "France" to "fr",
            "Italy" to "it",
            "Kuwait" to "kw",
            "Liberia" to "lr",
            "Mexico" to "mx"
        )
    }

    /**
     * The size is 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB). The product is computed as an Int
     * and then widened to a Long.
     */
    object Retrofit {
        const val CACHE_SIZE = (1024 * 1024 * 10).toLong()
    }
}
