package us.zoom.hybrid.safeweb.funcs;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Hears the load of each page: its start, its progress from 0 to 100 and its end. Any number of
 * them can be added to a web view's builder params.
 */
public interface SafeWebPageListener {
    default void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    default void onProgressChanged(WebView view, int newProgress) {
    }

    default void onPageFinished(WebView view, String url) {
    }
}
