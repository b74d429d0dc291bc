/*
 * Delivers an archive-start confirmation to every in-meeting UI listener registered with the
 * owning service, passing each one the same handler object to answer through.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.sdk.InMeetingServiceListener;

class ArchiveConfirmTask implements Runnable {
    final MeetingEventListener listener;
    final MeetingArchiveConfirmHandlerImpl archiveConfirm;

    public ArchiveConfirmTask(MeetingEventListener eventHandler, MeetingArchiveConfirmHandlerImpl archiveConfirm) {
        this.listener = eventHandler;
        this.archiveConfirm = archiveConfirm;
    }

    @Override
    public void run() {
        ListenerArrayProvider[] listeners = InMeetingServiceImpl.getConfUiListenerProvider(this.listener.service).getAll();
        // A null array means no listeners, so the confirmation goes to no one; each entry is cast,
        // so it must implement InMeetingServiceListener.
        if (listeners != null) {
            for (ListenerArrayProvider listener : listeners) {
                ((InMeetingServiceListener) listener).onUserConfirmToStartArchive(this.archiveConfirm);
            }
        }
    }
}
