/*
 * Media extension on the event hub: it listens for shared-state changes and for media events, and
 * hands each one to a single worker thread, so all work on the tracker manager and the
 * pending-event queue runs in order on one thread. Media events that arrive before the tracker
 * manager reports it is ready are queued and replayed after a later shared-state event, once it is
 * ready. Tracker-request events create a tracker and are answered with a response event carrying
 * the tracker id and a success flag; track-media events pass their data to the tracker manager.
 * Unregistering destroys the manager on the worker thread and shuts the executor down.
 */
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ACPMediaExtension extends Extension {
    private static final String TAG = ACPMediaExtension.class.getSimpleName();
    /**
     * Receives shared states and media data; after construction it is read and written only by
     * tasks on the worker thread, and the unregister task sets it to null.
     */
    private ACPMediaTrackerManager _trackerManager;
    /**
     * Guards lazy creation of the executor and the submit-then-shutdown sequence in
     * onUnregistered.
     */
    private final Object executorLock = new Object();
    private ExecutorService executor = null;
    /**
     * Media events held while the tracker manager is not ready; processPendingMediaEvents replays
     * them in arrival order and then clears the list.
     */
    private ArrayList<Event> _queuedMediaEvents;

    ACPMediaExtension(final ExtensionApi extensionApi) {
        super(extensionApi);
        _queuedMediaEvents = new ArrayList<Event>();
        final ACPMobileServices acpMobileServices = new ACPMobileServices();
        _trackerManager = new ACPMediaTrackerManager(acpMobileServices);

        // Pulls the newest state of each of the four modules now, on the constructing thread, so
        // the tracker manager starts with whatever state already exists instead of waiting for a
        // change event.
        notifyLatestSharedStates(ACPMediaConstants.Core.CONFIG_MODULE_NAME);
        notifyLatestSharedStates(ACPMediaConstants.Identity.MODULE_NAME);
        notifyLatestSharedStates(ACPMediaConstants.Analytics.MODULE_NAME);
        notifyLatestSharedStates(ACPMediaConstants.Audience.MODULE_NAME);

        // The three registrations are independent: a failure is only logged and the remaining ones
        // still run, so the extension can end up with fewer listeners.
        final boolean sharedStatListenerSuccess = getApi().registerEventListener(ACPMediaConstants.Core.EVENT_TYPE, ACPMediaConstants.Core.EVENT_SHARED_STATE, ACPMediaSharedStateListener.class, new ExtensionErrorCallback<ExtensionError>() {
            @Override
            public void error(ExtensionError extensionError) {
                MediaLogger.error(TAG, "Error dispatching CreateTracker event. ErrDomain [%d] ErrCode[%s]", extensionError.getErrorCode(), extensionError.getErrorName());
            }
        });

        if (!sharedStatListenerSuccess) {
            MediaLogger.error(TAG, "Error registering shared state listener.");
        }

        // Tracker requests and track-media events share one listener class; processMediaEvent
        // tells them apart by event source name.
        final boolean mediaTrackerRequestSuccess = getApi().registerEventListener("com.adobe.eventtype.media", "com.adobe.eventSource.media.requestTracker", ACPMediaListener.class, new ExtensionErrorCallback<ExtensionError>() {
            @Override
            public void error(ExtensionError extensionError) {
                MediaLogger.error(TAG, "Error dispatching TrackerRequest event. ErrDomain [%d] ErrCode[%s]", extensionError.getErrorCode(), extensionError.getErrorName());
            }
        });

        if (!mediaTrackerRequestSuccess) {
            MediaLogger.error(TAG, "Error registering create media tracker listener.");
        }

        final boolean mediaTrackerTrackSuccess = getApi().registerEventListener("com.adobe.eventtype.media", "com.adobe.eventsource.media.trackmedia", ACPMediaListener.class, new ExtensionErrorCallback<ExtensionError>() {
            @Override
            public void error(ExtensionError extensionError) {
                MediaLogger.error(TAG, "Error dispatching TrackerMedia event. ErrDomain [%d] ErrCode[%s]", extensionError.getErrorCode(), extensionError.getErrorName());
            }
        });

        if (!mediaTrackerTrackSuccess) {
            MediaLogger.error(TAG, "Error registering track media listener.");
        }
    }

    @Override
    public String getName() {
        return ACPMediaConstants.Media.MODULE_NAME;
    }

    @Override
    public String getVersion() {
        return ACPMediaConstants.Media.VERSION;
    }

    @Override
    public void onUnregistered() {
        MediaLogger.debug(TAG, "Extension got unregistered.");
        // Releases all trackers after pending work on the worker thread; the field is cleared
        // afterwards and the executor then stops.
        synchronized (executorLock) {
            getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    _trackerManager.destroy();
                    _trackerManager = null;
                }
            });
            // shutdown does not wait; tasks queued earlier and the destroy task still run, in
            // order, before the thread ends.
            executor.shutdown();
        }
    }

    /**
     * Called on the listener's thread; it only queues the work, so processing follows arrival
     * order on the single worker thread.
     */
    public void handleMediaEvent(final Event event) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                processMediaEvent(event);
            }
        });
    }

    /**
     * Shares the worker thread with media events, so a shared-state update and the replay it
     * triggers never run alongside media processing.
     */
    public void handleSharedStateEvent(final Event event) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                processSharedStateEvent(event);
            }
        });
    }

    /**
     * Runs on the worker thread. Readiness is checked before the type and source, so every event
     * arriving early is queued, even one this method would later ignore.
     */
    private void processMediaEvent(final Event event) {
        if (!_trackerManager.readyForTracking()) {
            MediaLogger.debug(TAG, "Queuing MediaEvent as trackerManager is not ready for tracking.");
            _queuedMediaEvents.add(event);
            return;
        }

        if (!event.getEventType().getName().equalsIgnoreCase("com.adobe.eventtype.media"))
            return;

        // Only HashMap event data is handled; any other data, or a source matching neither name,
        // leaves the event unanswered and untracked.
        if (event.getEventData() instanceof HashMap) {
            HashMap<String, Object> data = (HashMap) event.getEventData();
            final String eventSourceName = event.getEventSource().getName();
            if (eventSourceName.equalsIgnoreCase("com.adobe.eventSource.media.requestTracker")) {
                final String trackerId = (String) data.get("trackerId");
                // The response is sent whether or not creation succeeded; the requester reads the
                // trackercreated flag.
                boolean trackerCreated = _trackerManager.createTracker(data);
                Event responseEvent = buildTrackerResponseEvent(trackerId, trackerCreated);
                MobileCore.dispatchResponseEvent(responseEvent, event, new ExtensionErrorCallback<ExtensionError>() {
                    @Override
                    public void error(final ExtensionError extensionError) {
                        MediaLogger.error(TAG, "Error sending response event to create tracker request. ErrDomain [%d] ErrCode[%s]", extensionError.getErrorCode(), extensionError.getErrorName());
                    }
                });

            } else if (eventSourceName.equalsIgnoreCase("com.adobe.eventsource.media.trackmedia")) {
                _trackerManager.trackMedia(data);
            }
        }
    }

    /**
     * State events from owners other than the four known modules are not forwarded but still
     * trigger a replay attempt; events without a String state owner do neither.
     */
    private void processSharedStateEvent(final Event event) {
        if (event.getEventData() instanceof HashMap) {
            HashMap<String, Object> data = (HashMap<String, Object>) event.getEventData();

            if (data.get(ACPMediaConstants.Core.STATE_OWNER_KEY) instanceof String) {
                String stateowner = (String) data.get(ACPMediaConstants.Core.STATE_OWNER_KEY);
                if (stateowner.equalsIgnoreCase(ACPMediaConstants.Core.CONFIG_MODULE_NAME) ||
                        stateowner.equalsIgnoreCase(ACPMediaConstants.Identity.MODULE_NAME) ||
                        stateowner.equalsIgnoreCase(ACPMediaConstants.Analytics.MODULE_NAME) ||
                        stateowner.equalsIgnoreCase(ACPMediaConstants.Audience.MODULE_NAME)) {
                    notifySharedStates(stateowner, event);
                }

                processPendingMediaEvents();
            }
        }
    }

    private void processPendingMediaEvents() {
        // Returns early while the manager is still not ready, so queued events wait for the next
        // shared-state event.
        if (!_trackerManager.readyForTracking() || _queuedMediaEvents.isEmpty())
            return;

        for (Event event : _queuedMediaEvents) {
            processMediaEvent(event);
        }
        // Cleared after the loop rather than inside it, because removing entries from the list
        // during the for-each loop would throw ConcurrentModificationException.
        _queuedMediaEvents.clear();
    }

    /**
     * When the hub returns no state for the owner, nothing is passed to the tracker manager.
     */
    private void notifySharedStates(final String stateOwner, final Event event) {
        EventData eventData = getApi().getSharedEventState(stateOwner, event);
        if (eventData != null) {
            _trackerManager.notifyMobileStateChanges(eventData, stateOwner);
        }
    }

    /**
     * Reads the newest state regardless of any event; used at construction, before any
     * shared-state event has arrived.
     */
    private void notifyLatestSharedStates(final String stateOwner) {
        notifySharedStates(stateOwner, Event.SHARED_STATE_NEWEST);
    }

    /**
     * The event data holds the requested trackerId, which is null if the request carried none, and
     * whether creation succeeded.
     */
    private Event buildTrackerResponseEvent(String trackerId, boolean trackerCreated) {
        HashMap eventData = new HashMap<String, Object>();
        eventData.put("trackerId", trackerId);
        eventData.put("trackercreated", trackerCreated);

        final Event event = new Event.Builder("Media::CreateTrackerResponse", "com.adobe.eventtype.media", "com.adobe.eventsource.media.responsetracker").setEventData(eventData).build();
        return event;
    }

    /**
     * Writes the event's name, type, source and each data entry as debug lines.
     */
    private void logEventDetails(final Event event) {
        MediaLogger.debug(TAG, "--> Event");
        MediaLogger.debug(TAG, "Event - Name[%s] Type[%s] Source[%s]", event.getName(), event.getEventType().getName(), event.getEventSource().getName());
        MediaLogger.debug(TAG, "--> Event Data");
        if (event.getEventData() instanceof HashMap) {
            HashMap<String, Object> data = (HashMap) event.getEventData();

            for (String key : data.keySet()) {
                MediaLogger.debug(TAG, "Key:[%s] Value:[%s]", key, data.get(key).toString());
            }
        }
        MediaLogger.debug(TAG, "<-- Event Data");
        MediaLogger.debug(TAG, "<-- Event");
    }

    /**
     * Creates the single-thread executor on first use; the lock makes concurrent first calls share
     * one instance.
     */
    private ExecutorService getExecutor() {
        synchronized (executorLock) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }

            return executor;
        }
    }
}
