package us.zoom.hybrid.play;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video over an activity and takes it down again.
 */
public interface FullscreenHandler {
    View getCustomView();

    void enterFullscreen(Activity activity, View view, WebChromeClient.CustomViewCallback callback);

    void exitFullscreen(Activity activity);

    /**
     * The view shown while a video buffers; null (the default) lets the web view show its own.
     */
    default View getVideoLoadingProgressView() {
        return null;
    }
}
