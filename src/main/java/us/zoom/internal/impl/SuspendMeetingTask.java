/*
 * Notifies every in-meeting UI listener that participant activities are suspended; the callback
 * takes no arguments, since MeetingUiListener only logs the sender and feature flags before
 * posting this task.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class SuspendMeetingTask implements Runnable {
    final MeetingUiListener listener;

    public SuspendMeetingTask(MeetingUiListener eventHandler) {
        this.listener = eventHandler;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.meetingService).getAll();
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onSuspendParticipantsActivities();
            }
        }
    }
}
