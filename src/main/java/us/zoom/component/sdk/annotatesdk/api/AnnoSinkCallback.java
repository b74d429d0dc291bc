package us.zoom.component.sdk.annotatesdk.api;

/**
 * One call on an observer, as an AnnoSink hands it to each of its observers in turn.
 */
public interface AnnoSinkCallback<T> {
    void apply(T observer);
}
