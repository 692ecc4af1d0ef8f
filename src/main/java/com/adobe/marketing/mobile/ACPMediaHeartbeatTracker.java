/*
 * Adapts media event maps to a MediaHeartbeat session and acts as the heartbeat's delegate.
 * trackMedia reads the event name, optional params, metadata and event time, stores the latest
 * playhead, and then maps the name to one heartbeat call; the delegate methods hand back the
 * stored playhead and the last quality object. When the configuration cannot be built, the
 * heartbeat stays null and every event is dropped.
 */
package com.adobe.marketing.mobile;

import com.adobe.mobile.MobileServicesFactory;
import com.adobe.primetime.va.plugins.aa.IAdobeMobileServices;
import com.adobe.primetime.va.simple.MediaHeartbeat;
import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.adobe.primetime.va.simple.MediaObject;

import java.util.HashMap;
import java.util.Map;

public class ACPMediaHeartbeatTracker implements MediaHeartbeat.MediaHeartbeatDelegate, ACPCoreMediaTrackerInterface {

    /**
     * Null when deserializeMediaConfig rejected the configuration; trackMedia checks it before
     * making any call.
     */
    private MediaHeartbeat _heartbeat;
    /**
     * Latest valid quality object from a qoeUpdate event, null until one arrives; handed to the
     * heartbeat through getQoSObject.
     */
    private MediaObject _qoeInfo;
    /**
     * Last playhead seen in any event's eventtime map; starts at 0.
     */
    private double _playhead;
    private String _trackerId;

    public ACPMediaHeartbeatTracker(final String trackerId, final Map<String, String> configData) {
        _trackerId = trackerId;
        _qoeInfo = null;
        _playhead = 0;

        MediaHeartbeatConfig config = ACPMediaHeartbeatHelper.deserializeMediaConfig(configData);
        if (config != null) {
            _heartbeat = new MediaHeartbeat(this, config);
        }
    }

    /**
     * Sets the services object on a process-wide factory, so it affects every tracker, not just
     * one instance.
     */
    public static void registerMobileServices(final IAdobeMobileServices iAdobeMobileServices) {
        MobileServicesFactory.setMobileService(iAdobeMobileServices);
    }

    public MediaObject getQoSObject() {
        return _qoeInfo;
    }

    public Double getCurrentPlaybackTime() {
        return _playhead;
    }

    public void trackMedia(final Map<String, Object> eventData) {
        if (_heartbeat != null && eventData != null) {
            String eventname = (String) eventData.get("eventname");
            if (!(ACPMediaHeartbeatHelper.isValidString(eventname)))
                return;

            // Each sub-map is used only when it is a HashMap; other Map types, or missing keys,
            // become null.
            Map<String, Object> params = (eventData.get("params") instanceof HashMap) ? (HashMap<String, Object>)(eventData.get("params")) : null;
            Map<String, String> metadata = (eventData.get("metadata") instanceof  HashMap) ? (HashMap<String, String>)(eventData.get("metadata")) : null;
            Map<String, Object> eventtime = (eventData.get("eventtime") instanceof HashMap) ? (HashMap<String, Object>)(eventData.get("eventtime")) : null;

            // The playhead is stored before the name is acted on, so any event carrying an
            // eventtime playhead updates it; for example, a play event with playhead 12.5 sets it
            // to 12.5.
            if ((eventtime != null) && (ACPMediaHeartbeatHelper.isValidNumber(eventtime.get("playhead")))) {
                _playhead = ((Number) eventtime.get("playhead")).doubleValue();
            }

            // playheadUpdate events only move the playhead and make no heartbeat call.
            if (eventname.equals("playheadUpdate")) {
                return;
            }

            heartbeatTrackCall(eventname, params, metadata);
        }
    }


    // -----------------------------------------------------------------------------------------------
    // Private methods
    // -----------------------------------------------------------------------------------------------

    private void heartbeatTrackCall(final String eventname, final Map<String, Object> params, final Map<String, String> metadata) {
        // Names must match exactly, including case; a name with no matching case falls through and
        // nothing is tracked.
        switch (eventname) {
            case "sessionStart": {
                // A rejected media map yields null, which is still passed to trackSessionStart.
                MediaObject mediaObject = ACPMediaHeartbeatHelper.deserializeMediaObject(params);
                _heartbeat.trackSessionStart(mediaObject, metadata);
                break;
            }
            case "sessionEnd": {
                _heartbeat.trackSessionEnd();
                break;
            }
            case "complete": {
                _heartbeat.trackComplete();
                break;
            }
            case "play": {
                _heartbeat.trackPlay();
                break;
            }
            case "pause": {
                _heartbeat.trackPause();
                break;
            }
            case "bufferStart": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.BufferStart, null, null);
                break;
            }
            case "bufferComplete": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.BufferComplete, null, null);
                break;
            }
            case "seekStart": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null);
                break;
            }
            case "seekComplete": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null);
                break;
            }
            case "error": {
                // errorId stays null when params lack a String error.id.
                final String errorKey = "error.id";
                String errorId = null;
                if (params != null && params.get(errorKey) instanceof String) {
                    errorId = (String) params.get(errorKey);
                }
                _heartbeat.trackError(errorId);
                break;
            }
            case "qoeUpdate": {
                // Stored for the delegate rather than sent; an invalid map leaves the previous
                // quality object in place.
                MediaObject qoe = ACPMediaHeartbeatHelper.deserializeQoEObject(params);
                if (qoe != null) {
                    _qoeInfo = qoe;
                }
                break;
            }
            case "adbreakStart": {
                MediaObject adBreak = ACPMediaHeartbeatHelper.deserializeAdBreakObject(params);
                _heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreak, null);
                break;
            }
            case "adbreakComplete": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null);
                break;
            }
            case "adStart": {
                MediaObject ad = ACPMediaHeartbeatHelper.deserializeAdObject(params);
                _heartbeat.trackEvent(MediaHeartbeat.Event.AdStart, ad, metadata);
                break;
            }
            case "adSkip": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.AdSkip, null, null);
                break;
            }
            case "adComplete": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null);
                break;
            }
            case "chapterStart": {
                MediaObject chapter = ACPMediaHeartbeatHelper.deserializeChapterObject(params);
                _heartbeat.trackEvent(MediaHeartbeat.Event.ChapterStart, chapter, metadata);
                break;
            }
            case "chapterSkip": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.ChapterSkip, null, null);
                break;
            }
            case "chapterComplete": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null);
                break;
            }
            case "bitrateChange": {
                _heartbeat.trackEvent(MediaHeartbeat.Event.BitrateChange, null, null);
                break;
            }
        }
    }
}
