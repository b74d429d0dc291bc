package us.zoom.hybrid.safeweb.funcs;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Full-screen video from a page: shows the view the page hands over, and the view shown while the
 * video buffers.
 */
public interface ChromeClientHandler {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * The screen came back to the front; a full-screen video it left is closed.
     */
    default void onHostResumed() {
    }

    /**
     * The view shown while a video buffers; null uses the web view's own.
     */
    default View getView() {
        return null;
    }
}
