/*
 * Contract for handing in an object with inject and dropping it with uninject.
 */
package us.zoom.component.sdk.meetingsdk.api;

public interface Injector<T> {
    void inject(T obj);
    void uninject();
}
