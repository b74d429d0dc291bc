package us.zoom.zimmsg.view.mm.thread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.view.mm.thread.ThreadsEventScope;
import us.zoom.zmsg.view.mm.thread.ThreadsProviders;

/**
 * Adds no behavior of its own; only fixes the presenter type used by the read receipt provider.
 */
public class ThreadsPresenterImpl extends ThreadsBodyView {

    public ThreadsPresenterImpl(@NonNull MessengerInstance messengerInstance,
                                @Nullable ThreadsEventScope scopedEvt,
                                @NonNull ThreadsProviders providers) {
        super(messengerInstance, scopedEvt, providers);
    }

    /**
     * Intentionally empty, so no setup runs here beyond the superclass constructor.
     */
    @Override
    public void init() {
    }
}
