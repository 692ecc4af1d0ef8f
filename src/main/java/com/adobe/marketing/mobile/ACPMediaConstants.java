/*
 * Groups string keys and identifiers as constants in nested holder classes: the media extension's
 * name, version and configuration keys, the event hub type and source for shared-state events, and
 * the names of the modules whose shared state the extension reads.
 */
package com.adobe.marketing.mobile;

class ACPMediaConstants {
    /**
     * Keys read from the configuration map by deserializeMediaConfig, plus the name and version
     * the extension reports to the hub.
     */
    static final class Media {
        static final String MODULE_NAME = "com.adobe.module.media";

        static final String CONFIG_TRACKING_SERVER = "media.trackingServer";
        static final String CONFIG_DEBUG_LOGGING = "media.debugLogging";
        static final String CONFIG_CHANNEL = "media.channel";
        static final String CONFIG_OVP = "media.ovp";
        static final String CONFIG_PLAYER_NAME = "media.playerName";
        static final String CONFIG_APP_VERSION = "media.appVersion";

        static final String VERSION = "0.1";

        private Media() {
        }
    }

    /**
     * Event type and source of shared-state change events; STATE_OWNER_KEY names the event-data
     * field holding the module whose state changed, and CONFIG_GLOBAL_SSL is read from the same
     * configuration map as the media keys.
     */
    static final class Core {
        static final String EVENT_TYPE = "com.adobe.eventType.hub";
        static final String EVENT_SHARED_STATE = "com.adobe.eventSource.sharedState";
        static final String STATE_OWNER_KEY = "stateowner";
        static final String CONFIG_MODULE_NAME = "com.adobe.module.configuration";
        static final String CONFIG_GLOBAL_SSL = "global.ssl";
        static final String CONFIG_GLOBAL_PRIVACY = "global.privacy";
        static final String CONFIG_EXPERIENCE_CLOUD_ORGID = "experienceCloud.org";

        private Core() {
        }
    }

    /**
     * The MODULE_NAME values here and in Core, Identity and Audience are matched against the state
     * owner to decide which shared states reach the tracker manager.
     */
    static final class Analytics {
        static final String MODULE_NAME = "com.adobe.module.analytics";
        static final String CONFIG_TRACKING_SERVER = "analytics.server";
        static final String CONFIG_RSID = "analytics.rsids";
        static final String SHARED_STATE_ANALYTICS_VISITOR_ID = "aid";

        private Analytics() {
        }
    }

    static final class Identity {
        static final String MODULE_NAME = "com.adobe.module.identity";
        static final String SHARED_STATE_MARKETING_VISITOR_ID = "mid";
        static final String SHARED_STATE_LOCATION_HINT = "locationhint";
        static final String SHARED_STATE_BLOB = "blob";
        static final String SHARED_STATE_VISITOR_ID = "vid";

        private Identity() {
        }
    }

    static final class Audience {
        static final String MODULE_NAME = "com.adobe.module.audience";
        static final String SHARED_STATE_DPID = "dpid";
        static final String SHARED_STATE_DPUUID = "dpuuid";

        private Audience() {
        }
    }
}
