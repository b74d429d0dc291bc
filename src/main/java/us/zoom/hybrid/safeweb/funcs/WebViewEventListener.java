package us.zoom.hybrid.safeweb.funcs;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * The client events of one web view that a page's logic reacts to. SafeWebClient and
 * SafeWebChromeClient hand each event on; a default leaves the web view's own behaviour.
 */
public interface WebViewEventListener {
    default void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    default void onPageFinished(WebView view, String url) {
    }

    default void onProgressChanged(WebView view, int newProgress) {
    }

    default void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Null lets the web view fetch the resource itself.
     */
    default WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    default boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    default void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    default void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * The default cancels the load, as WebViewClient does.
     */
    default void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    default boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }
}
