/*
 * Broadcasts whether meeting chat sharing is enabled to every in-meeting UI listener registered
 * with the service, giving each the same stored flag.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class ShareChatStatusTask implements Runnable {
    final boolean enabled;
    final MeetingEventListener listener;

    public ShareChatStatusTask(MeetingEventListener eventHandler, boolean enabled) {
        this.listener = eventHandler;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        // A null listener array ends the task without notifying anyone; each entry is cast, so it
        // must implement InMeetingServiceListener.
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onShareMeetingChatStatusChanged(this.enabled);
            }
        }
    }
}
