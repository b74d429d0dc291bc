/*
 * Callbacks that a screen hosting a web page implements. The screen builds its view, places either
 * a ZmSafeWebView or a UnifyWebView, shows error pages, and reacts to page start, progress, finish
 * and loss of the render process. It can also be dismissed. onStart, onStop, onVisibilityChanged
 * and the view getters have defaults that do nothing or return null, so implementers override only
 * what they have.
 */
package us.zoom.unite.logic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unifywebview.UnifyWebView;

public interface UniteUi {
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void showErrorPage(ZmHybridProtos.ShowErrorPageParam param, Runnable errorClick);

    default void onStart() {
    }

    default void onStop() {
    }

    void onLoaded();

    void insertWebViewLayout(ZmSafeWebView webView);

    void attachWebView(UnifyWebView unifyWebView);

    default View getContentView() {
        return null;
    }

    default View getBottomView() {
        return null;
    }

    /**
     * The page's top bar, or null when it has none.
     */
    default View getTopBar() {
        return null;
    }

    /**
     * Shows or hides the page's top bar.
     */
    default void setTopBarVisible(boolean visible) {
        // Does nothing when getTopBar returns null, as its default does, so a page without a top
        // bar can still call it.
        View topBar = getTopBar();
        if (topBar != null) {
            topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void dismiss();

    default void onVisibilityChanged(boolean showing) {
    }

    void setCloseVisible(boolean show);

    void onPageStart(WebView webview, String url, Bitmap favicon);

    void onPageFinished(WebView webview, String url);

    void onProgressChanged(WebView webview, int newProgress);

    boolean onRenderProcessGone(WebView webview, RenderProcessGoneDetail detail);
}
