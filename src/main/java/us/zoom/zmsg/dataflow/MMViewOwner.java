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

    public MMViewOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public Lifecycle getLifecycle() {
        return lifecycleOwner.getLifecycle();
    }

    /** Runs the action on the main thread after the delay, unless the lifecycle has ended by then. */
    public void postDelayed(Runnable action, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                action.run();
            }
        }, delayMillis);
    }
}
