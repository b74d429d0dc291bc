/*
 * Delivers a list of changed user names to every in-meeting UI listener registered with the
 * service; all listeners receive the same list object the task holds.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class UserNamesChangedTask implements Runnable {
    final MeetingEventListener listener;
    final List userNames;

    public UserNamesChangedTask(MeetingEventListener eventHandler, List userNames) {
        this.listener = eventHandler;
        this.userNames = userNames;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        // A null array means no listeners, and the task then does nothing.
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onUserNamesChanged(this.userNames);
            }
        }
    }
}
