/*
 * Delivers a local recording privilege request to every in-meeting UI listener, all of them
 * receiving the same handler that MeetingUiListener built from the token, sender id and sender
 * screen name.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingServiceListener;

class LocalRecordingPrivilegeTask implements Runnable {
    final IRequestLocalRecordingPrivilegeHandler handler;
    final MeetingUiListener listener;

    public LocalRecordingPrivilegeTask(MeetingUiListener eventHandler, IRequestLocalRecordingPrivilegeHandler handler) {
        this.listener = eventHandler;
        this.handler = handler;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.meetingService).getAll();
        // With no listener array, no listener receives the handler and nothing here answers the
        // request.
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onLocalRecordingPrivilegeRequested(this.handler);
            }
        }
    }
}
