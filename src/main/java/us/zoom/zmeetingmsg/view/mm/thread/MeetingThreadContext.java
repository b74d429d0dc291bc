/*
 * A thread body view for meeting chats that hands the messenger instance, sink UI and source UI to
 * ThreadsBodyView and overrides init to do nothing, including when the presenter's constructor
 * calls it.
 */
package us.zoom.zmeetingmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.mm.thread.ThreadsSinkUI;
import us.zoom.zmsg.view.mm.thread.ThreadsSourceUI;

public class MeetingThreadContext extends ThreadsBodyView {

    public MeetingThreadContext(@NonNull MessengerInstance messengerInst,
                                @NonNull ThreadsSinkUI sinkUI,
                                @NonNull ThreadsSourceUI sourceUI) {
        super(messengerInst, sinkUI, sourceUI);
    }

    @Override
    public void init() {
    }
}
