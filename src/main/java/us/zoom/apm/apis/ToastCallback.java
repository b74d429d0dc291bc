/*
 * Callback asked to show text for an integer duration.
 */
package us.zoom.apm.apis;

public interface ToastCallback {
    void show(CharSequence text, int duration);
}
