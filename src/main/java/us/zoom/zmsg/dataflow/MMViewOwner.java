package us.zoom.zmsg.dataflow;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle that a list or a module works within: a fragment or its view. Observers that a
 * module registers through it end with that lifecycle.
 */
public class MMViewOwner {

    private final LifecycleOwner lifecycleOwner;
    /** Where postDelayed runs its actions; the main thread's when none is given. */
    private final Handler handler;

    public MMViewOwner(LifecycleOwner lifecycleOwner) {
        this(lifecycleOwner, null);
    }

    public MMViewOwner(LifecycleOwner lifecycleOwner, Handler handler) {
        this.lifecycleOwner = lifecycleOwner;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }

    /** Runs the action on the owner's handler after the delay, unless the lifecycle has ended by then. */
    public void postDelayed(Runnable action, long delayMillis) {
        handler.postDelayed(() -> {
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        }, delayMillis);
    }
}
