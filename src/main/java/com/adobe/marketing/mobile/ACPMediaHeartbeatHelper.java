/*
 * Static converters that turn loosely typed maps from event data into heartbeat configuration and
 * into media, ad, ad-break, chapter and quality objects. Each checks that the required keys hold
 * values of the expected type and returns null when any check fails, so callers get either a fully
 * built object or nothing. Numbers may arrive as Integer, Long, Float or Double and are widened or
 * truncated to the type the factory method takes.
 */
package com.adobe.marketing.mobile;

import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.adobe.primetime.va.simple.MediaObject;

import java.util.Map;

public class ACPMediaHeartbeatHelper {
    /**
     * Returns null when the map is null or has no tracking server; every other key is optional and
     * leaves the config default when absent. Boolean strings go through Boolean.valueOf, so "TRUE"
     * gives true while "yes" or "1" gives false.
     */
    public static MediaHeartbeatConfig deserializeMediaConfig(final Map<String, String> configData) {
        MediaHeartbeatConfig config = new MediaHeartbeatConfig();
        if (configData != null) {
            String trackingserver = configData.get(ACPMediaConstants.Media.CONFIG_TRACKING_SERVER);
            String channel = configData.get(ACPMediaConstants.Media.CONFIG_CHANNEL);
            String ovp = configData.get(ACPMediaConstants.Media.CONFIG_OVP);
            String playername = configData.get(ACPMediaConstants.Media.CONFIG_PLAYER_NAME);
            String appversion = configData.get(ACPMediaConstants.Media.CONFIG_APP_VERSION);
            String debugLogging = configData.get(ACPMediaConstants.Media.CONFIG_DEBUG_LOGGING);
            String totalGlobalSSLSetting = configData.get(ACPMediaConstants.Core.CONFIG_GLOBAL_SSL);

            if (trackingserver == null) {
                return null;
            }

            config.trackingServer = trackingserver;
            if (channel != null) {
                config.channel = channel;
            }

            if (ovp != null) {
                config.ovp = ovp;
            }

            // Missing or empty player names become "unknown"; the isValidString check also rules
            // out null before isEmpty is called.
            if (isValidString(playername) && !playername.isEmpty())
                config.playerName = playername;
            else
                config.playerName = "unknown";

            if (appversion != null) {
                config.appVersion = appversion;
            }

            if (debugLogging != null) {
                config.debugLogging = Boolean.valueOf(debugLogging);
            }

            // SSL comes from the global configuration key, not a media-specific one.
            if (totalGlobalSSLSetting != null) {
                config.ssl = Boolean.valueOf(totalGlobalSSLSetting);
            }

            return config;
        }
        return null;
    }

    /**
     * Needs name, id, stream type and type as Strings and length as a number; otherwise, or when
     * the type is neither audio nor video (case ignored), the result is null. Example: type
     * "VIDEO" with length 120 gives a video object of length 120.0.
     */
    public static MediaObject deserializeMediaObject(final Map<String, Object> mediaInfo) {
        MediaObject mediaObject = null;
        if ((mediaInfo != null) && isValidString(mediaInfo.get("media.name")) && isValidString(mediaInfo.get("media.id")) && isValidString(mediaInfo.get("media.streamtype")) && isValidString(mediaInfo.get("media.type")) && isValidNumber(mediaInfo.get("media.length"))) {
            String name = (String) mediaInfo.get("media.name");
            String id = (String) mediaInfo.get("media.id");
            String streamtype = (String) mediaInfo.get("media.streamtype");
            String mediatype = (String) mediaInfo.get("media.type");
            double length = ((Number) mediaInfo.get("media.length")).doubleValue();

            if (!mediatype.equalsIgnoreCase("audio") && !mediatype.equalsIgnoreCase("video")) {
                return null;
            }

            MediaHeartbeat.MediaType mediaType = mediatype.equalsIgnoreCase("audio") ? MediaHeartbeat.MediaType.Audio : MediaHeartbeat.MediaType.Video;
            mediaObject = MediaHeartbeat.createMediaObject(name, id, length, streamtype, mediaType);

            // Only a real Boolean sets resumed; a String such as "true" is ignored.
            if ((mediaInfo.get("media.resumed") instanceof Boolean)) {
                boolean resumed = (boolean) mediaInfo.get("media.resumed");
                mediaObject.setValue("resumed", resumed);
            }

            // Truncated toward zero, so a waiting time of 2.9 becomes 2.
            if (isValidNumber(mediaInfo.get("media.prerollwaitingtime"))) {
                long waitingTime = ((Number) mediaInfo.get("media.prerollwaitingtime")).longValue();
                mediaObject.setValue("preroll_tracking_waiting_time", waitingTime);
            }
        }
        return mediaObject;
    }

    /**
     * All four keys are required; position is truncated to a long, so 1.7 becomes 1, while length
     * keeps its fraction.
     */
    public static MediaObject deserializeAdObject(final Map<String, Object> adInfo) {
        if ((adInfo != null) &&
                isValidString(adInfo.get("ad.name")) &&
                isValidString(adInfo.get("ad.id")) &&
                isValidNumber(adInfo.get("ad.position")) &&
                isValidNumber(adInfo.get("ad.length"))) {

            String name = (String) adInfo.get("ad.name");
            String id = (String) adInfo.get("ad.id");
            long position = ((Number) adInfo.get("ad.position")).longValue();
            double length = ((Number) adInfo.get("ad.length")).doubleValue();
            return MediaHeartbeat.createAdObject(name, id, position, length);
        }
        return null;
    }

    /**
     * Needs name, position and start time; the position is truncated to a long.
     */
    public static MediaObject deserializeAdBreakObject(final Map<String, Object> adBreakInfo) {
        if ((adBreakInfo != null) &&
                isValidString(adBreakInfo.get("adbreak.name")) &&
                isValidNumber(adBreakInfo.get("adbreak.position")) &&
                isValidNumber(adBreakInfo.get("adbreak.starttime"))) {

            String name = (String) adBreakInfo.get("adbreak.name");
            long position = ((Number) adBreakInfo.get("adbreak.position")).longValue();
            double startTime = ((Number) adBreakInfo.get("adbreak.starttime")).doubleValue();
            return MediaHeartbeat.createAdBreakObject(name, position, startTime);
        }
        return null;
    }

    /**
     * Needs name, position, length and start time; only the position is truncated.
     */
    public static MediaObject deserializeChapterObject(final Map<String, Object> chapterInfo) {
        if ((chapterInfo != null) &&
                isValidString(chapterInfo.get("chapter.name")) &&
                isValidNumber(chapterInfo.get("chapter.position")) &&
                isValidNumber(chapterInfo.get("chapter.length")) &&
                isValidNumber(chapterInfo.get("chapter.starttime"))) {

            String name = (String) chapterInfo.get("chapter.name");
            long position = ((Number) chapterInfo.get("chapter.position")).longValue();
            double length = ((Number) chapterInfo.get("chapter.length")).doubleValue();
            double startTime = ((Number) chapterInfo.get("chapter.starttime")).doubleValue();
            return MediaHeartbeat.createChapterObject(name, position, length, startTime);
        }
        return null;
    }

    /**
     * All four quality values are required; bitrate and dropped frames are truncated to long,
     * while startup time and fps keep their fractions.
     */
    public static MediaObject deserializeQoEObject(final Map<String, Object> qoeInfo) {
        if ((qoeInfo != null) &&
                isValidNumber(qoeInfo.get("qoe.bitrate")) &&
                isValidNumber(qoeInfo.get("qoe.startuptime")) &&
                isValidNumber(qoeInfo.get("qoe.fps")) &&
                isValidNumber(qoeInfo.get("qoe.droppedframes"))) {

            long bitrate = ((Number) qoeInfo.get("qoe.bitrate")).longValue();
            double startupTime = ((Number) qoeInfo.get("qoe.startuptime")).doubleValue();
            double fps = ((Number) qoeInfo.get("qoe.fps")).doubleValue();
            long droppedFrames = ((Number) qoeInfo.get("qoe.droppedframes")).longValue();

            return MediaHeartbeat.createQoSObject(bitrate, startupTime, fps, droppedFrames);
        }
        return null;
    }

    /**
     * Returns -1 when the map is null or has no numeric playhead, so callers can tell a missing
     * value from a playhead of zero.
     */
    public static double deserializePlayhead(final Map<String, Object> eventInfo) {
        if ((eventInfo != null) && isValidNumber(eventInfo.get("playhead"))) {
            return ((Number) eventInfo.get("playhead")).doubleValue();
        }
        return -1;
    }

    /**
     * Checks only the type: null fails and an empty String passes.
     */
    public static boolean isValidString(final Object data) {
        return data instanceof String;
    }

    /**
     * Accepts only these four boxed types; Short, Byte or BigDecimal values fail even though they
     * are numbers.
     */
    public static boolean isValidNumber(final Object data) {
        return (data instanceof Integer) || (data instanceof Double) || (data instanceof Long) || (data instanceof Float);
    }
}
