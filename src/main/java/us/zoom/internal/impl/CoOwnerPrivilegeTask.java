/*
 * Posted to the main thread by MeetingEventListener, this task tells every registered in-meeting
 * listener whether co-owner privilege is now granted, and does nothing if the provider returns no
 * listener array.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingServiceListener;

class CoOwnerPrivilegeTask implements Runnable {
    final MeetingEventListener listener;
    final boolean enabled;

    public CoOwnerPrivilegeTask(MeetingEventListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        Object[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        if (listeners != null) {
            for (Object inMeetingServiceListener : listeners) {
                ((InMeetingServiceListener) inMeetingServiceListener).onGrantCoOwnerPrivilegeChanged(this.enabled);
            }
        }
    }
}
