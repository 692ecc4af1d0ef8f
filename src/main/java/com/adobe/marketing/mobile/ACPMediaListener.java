/*
 * Hub listener for media events: hear looks up the owning extension and passes the event to
 * handleMediaEvent, which queues it on the extension's worker thread.
 */
package com.adobe.marketing.mobile;

class ACPMediaListener extends ExtensionListener {
    private static final String LOG_TAG = ACPMediaListener.class.getSimpleName();

    public ACPMediaListener(final ExtensionApi extension, final EventType type, final EventSource source) {
        super(extension, type.getName(), source.getName());
    }

    @Override
    public void hear(Event event) {
        // If the extension lookup returns null, the event is dropped.
        ACPMediaExtension acpMediaExtension = (ACPMediaExtension) this.parentModule.getExtension();
        if (acpMediaExtension != null) {
            acpMediaExtension.handleMediaEvent(event);
        }
    }

    @Override
    public void onUnregistered() {
        MediaLogger.debug(LOG_TAG, "ACPMediaListener got unregistered.");
    }
}
