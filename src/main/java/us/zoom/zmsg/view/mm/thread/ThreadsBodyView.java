package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The thread context a presenter's model is built on: the messenger its threads are read from,
 * the sink UI its thread events go to (a session's, none for some) and the source UI they come
 * from. Its presenter calls init once it is made.
 */
public abstract class ThreadsBodyView {

    @NonNull
    protected final MessengerInstance messengerInst;
    @Nullable
    protected final ThreadsSinkUI sinkUI;
    @NonNull
    protected final ThreadsSourceUI sourceUI;

    protected ThreadsBodyView(@NonNull MessengerInstance messengerInst,
                              @Nullable ThreadsSinkUI sinkUI,
                              @NonNull ThreadsSourceUI sourceUI) {
        this.messengerInst = messengerInst;
        this.sinkUI = sinkUI;
        this.sourceUI = sourceUI;
    }

    /** Sets the context up; its presenter calls it once the context is made. */
    public abstract void init();
}
