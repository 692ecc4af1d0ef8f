/*
 * Hub listener for shared-state change events: hear looks up the owning media extension and passes
 * each event to handleSharedStateEvent, which processes it on the extension's worker thread and
 * may replay queued media events.
 */
package com.adobe.marketing.mobile;

class ACPMediaSharedStateListener extends ExtensionListener {
    private static final String TAG = ACPMediaSharedStateListener.class.getSimpleName();

    protected ACPMediaSharedStateListener(final ExtensionApi extension, final String type, final String source) {
        super(extension, type, source);
    }

    @Override
    public void hear(Event event) {
        // If the extension lookup returns null, the event is dropped.
        ACPMediaExtension acpMediaExtension = (ACPMediaExtension) this.parentModule.getExtension();
        if (acpMediaExtension != null) {
            acpMediaExtension.handleSharedStateEvent(event);
        }
    }

    @Override
    public void onUnregistered() {
        MediaLogger.debug(TAG, "ACPMediaSharedStateListener got unregistered.");
    }
}
