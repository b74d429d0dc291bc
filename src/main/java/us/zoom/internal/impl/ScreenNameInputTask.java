/*
 * Tells every in-meeting UI listener that a webinar needs a screen name, handing each one the
 * service's event handler to respond through.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class ScreenNameInputTask implements Runnable {
    final MeetingEventListener listener;

    public ScreenNameInputTask(MeetingEventListener eventHandler) {
        this.listener = eventHandler;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        if (listeners != null) {
            // Inside the loop the local variable shadows the field, so this.listener is needed to
            // reach the service.
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onWebinarNeedInputScreenName(InMeetingServiceImpl.getEventHandler(this.listener.service));
            }
        }
    }
}
