package us.zoom.zmsg.dataflow;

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
}
