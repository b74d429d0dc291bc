/*
 * Declares three no-op callbacks that each pass a url string with one or two ints, and none
 * receives a conference instance.
 */
package us.zoom.component.sdk.meetingsdk.api.sink.web;

public interface WebSink {
    default void onWebActionCancelled(String url, int urlSize) {
    }

    default void onWebActionPerformed(String url, int urlSize) {
    }

    default void onWebProgressChanged(String url, int urlSize, int urlSize2) {
    }
}
