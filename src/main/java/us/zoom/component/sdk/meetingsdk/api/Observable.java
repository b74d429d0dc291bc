/*
 * Contract for registering and removing observers of type T.
 */
package us.zoom.component.sdk.meetingsdk.api;

public interface Observable<T> {
    void observe(T observer);
    void unobserve(T observer);
}
