package us.zoom.clinical.notes.floatview.callback;

/**
 * Receives start, text-message and URL-change events from the shared float web view.
 */
public interface FloatViewCallback {
    void onMessage(String str);

    void onStart();

    void onUrlChanged(String str);
}
