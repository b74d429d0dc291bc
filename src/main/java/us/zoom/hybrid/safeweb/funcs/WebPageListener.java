package us.zoom.hybrid.safeweb.funcs;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * The host of one page: hears it start and finish, its title, and the page closing its own
 * window.
 */
public interface WebPageListener {
    default void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onReceivedTitle(WebView view, String title) {
    }

    default void onWindowClosed() {
    }
}
