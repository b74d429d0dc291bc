package us.zoom.clinical.notes.floatview.callback;

/**
 * Receives an end event and text notices from a float view.
 */
public interface FloatViewSimpleCallback {
    void onEnd();

    void onNotice(String str);
}
