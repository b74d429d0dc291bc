/*
 * Thin ThreadsBodyView subclass: it passes the messenger instance, an optional sink UI and the
 * source UI to its parent, and overrides init with an empty body, so the parent's init does not
 * run through it.
 */
package us.zoom.zimmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.mm.thread.ThreadsSinkUI;
import us.zoom.zmsg.view.mm.thread.ThreadsSourceUI;

public class ThreadsPresenterImpl extends ThreadsBodyView {

    public ThreadsPresenterImpl(@NonNull MessengerInstance messengerInstance,
                                @Nullable ThreadsSinkUI scopedEvt,
                                @NonNull ThreadsSourceUI providers) {
        super(messengerInstance, scopedEvt, providers);
    }

    @Override
    public void init() {
    }
}
