package us.zoom.internal.eventtrack;

/**
 * Base of the trackers that wrap an app-supplied listener or delegate: holds it, and the tag its
 * calls are recorded under, the name of the tracker's first interface.
 */
public abstract class BaseEventTracker<T> {
    protected final T delegate;
    protected final String tag;

    protected BaseEventTracker(T delegate) {
        this.delegate = delegate;
        Class<?>[] interfaces = getClass().getInterfaces();
        this.tag = interfaces.length > 0 ? interfaces[0].getSimpleName() : getClass().getSimpleName();
    }
}
