/*
 * Single-method contract through which a tracker receives one media event's data map.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

interface ACPCoreMediaTrackerInterface {
    void trackMedia(Map<String, Object> eventData);
}
