/*
 * Tells every in-meeting UI listener that joining needs user information, wrapping the stored user
 * id in a handler for the listener to answer through.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class JoinMeetingUserInfoTask implements Runnable {
    final MeetingEventListener listener;
    final long userId;

    public JoinMeetingUserInfoTask(MeetingEventListener eventHandler, long userId) {
        this.listener = eventHandler;
        this.userId = userId;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        if (listeners != null) {
            // Each listener gets its own new handler, though all of them wrap the same userId.
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onJoinMeetingNeedUserInfo(new MeetingInputUserInfoHandlerImpl(this.userId));
            }
        }
    }
}
