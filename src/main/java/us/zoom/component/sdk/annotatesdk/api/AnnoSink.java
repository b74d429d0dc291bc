package us.zoom.component.sdk.annotatesdk.api;

/**
 * Where observers of one kind of annotation engine event register; the engine's events reach
 * every observer through a dispatch.
 */
public interface AnnoSink<T> {
    /**
     * Posts the callback for each observer to the main thread.
     */
    void dispatchToObservers(AnnoSinkCallback<T> callback);

    /**
     * Calls the callback for each observer at once, on the calling thread.
     */
    void dispatchToObserversNotCheckThread(AnnoSinkCallback<T> callback);

    void observe(T observer);

    void unobserve(T observer);
}
