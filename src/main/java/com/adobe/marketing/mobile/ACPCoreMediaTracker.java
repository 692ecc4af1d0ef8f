/*
 * A tracker whose constructor and trackMedia do nothing, so any event data passed to it is
 * discarded.
 */
package com.adobe.marketing.mobile;

import java.util.Map;

public class ACPCoreMediaTracker implements ACPCoreMediaTrackerInterface {
    private static final String TAG = MediaEventDispatcher.class.getSimpleName();

    public ACPCoreMediaTracker() {

    }

    @Override
    public void trackMedia(Map<String, Object> eventData) {

    }
}
