package unnamed;

import android.os.Handler;

public final class EventPoster {
    public final PlaybackEventListener callback;
    public final Handler handler;

    public EventPoster(Handler handler, PlaybackEventListener eventListener) {
        this.handler = handler;
        this.callback = eventListener;
    }

    /**
     * The event is posted with UpdateTask tag 4.
     */
    public final void postEvent(DecoderStats context) {
        // Synchronizes on the stats object before it is handed to the handler thread
        synchronized (context) {
        }
        Handler handler = this.handler;
        // With no handler the event is dropped and is never delivered on the caller's thread.
        if (handler != null) {
            handler.post(new UpdateTask(this, context, (byte) 4));
        }
    }
}
