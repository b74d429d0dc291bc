package us.zoom.hybrid.safeweb.funcs;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The screen that holds a web view: it may take over navigation, hears the page load and the
 * renderer going away.
 */
public interface WebViewHolder {
    /**
     * True when the holder handled the url itself; the default lets the web view load it.
     */
    default boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * The same question under the name some holders answer it by.
     */
    default boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    default void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onProgressChanged(WebView view, int newProgress) {
    }

    default void onReceivedTitle(WebView view, String title) {
    }

    default void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    /**
     * True when the holder dealt with the crash; false lets the web view report it as unhandled.
     */
    default boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }
}
