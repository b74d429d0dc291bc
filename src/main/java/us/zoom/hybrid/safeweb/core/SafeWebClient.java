package us.zoom.hybrid.safeweb.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.funcs.SafeWebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;

/**
 * The web view client of a ZmSafeWebView: hands each page event to the handlers in the view's
 * builder params (the holder first, then the event listener, then the page listeners).
 */
public class SafeWebClient extends WebViewClient {
    private static final String TAG = "SafeWebClient";

    protected final ZmSafeWebView.BuilderParams params;

    public SafeWebClient(ZmSafeWebView.BuilderParams params) {
        this.params = params;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        WebViewHolder holder = params.getHolder();
        if (holder != null && (holder.shouldOverrideUrlLoading(view, url) || holder.shouldOverrideUrl(view, url))) {
            return true;
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        return listener != null && listener.shouldOverrideUrlLoading(view, request);
    }

    /**
     * A fetch of the page is first offered to the view's content interceptor, then to the event
     * listener; null lets the web view fetch it from the network.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (view instanceof ZmSafeWebView) {
            WebResourceResponse response = ((ZmSafeWebView) view).interceptWebFetchContent(request.getUrl());
            if (response != null) {
                return response;
            }
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        return listener == null ? null : listener.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewHolder holder = params.getHolder();
        if (holder != null) {
            holder.onPageStart(view, url, favicon);
        }
        WebPageListener pageListener = params.getWebPageListener();
        if (pageListener != null) {
            pageListener.onPageStart(view, url, favicon);
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onPageStart(view, url, favicon);
        }
        for (SafeWebPageListener l : params.getPageListeners()) {
            l.onPageStart(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewHolder holder = params.getHolder();
        if (holder != null) {
            holder.onPageFinished(view, url);
        }
        WebPageListener pageListener = params.getWebPageListener();
        if (pageListener != null) {
            pageListener.onPageFinished(view, url);
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
        for (SafeWebPageListener l : params.getPageListeners()) {
            l.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogHelper.warn(TAG, "onReceivedError %s: %s", request.getUrl(), error.getDescription());
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * A certificate error is never passed over here: without a listener the load is cancelled.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogHelper.warn(TAG, "onReceivedSslError %s", error);
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null) {
            listener.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }

    /**
     * The holder or the listener may deal with the crash; otherwise the view is destroyed here
     * and the crash still counts as handled, so the app lives on.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WebViewHolder holder = params.getHolder();
        if (holder != null && holder.onRenderProcessGone(view, detail)) {
            return true;
        }
        WebViewEventListener listener = params.getWebViewEventListener();
        if (listener != null && listener.onRenderProcessGone(view, detail)) {
            return true;
        }
        if (view instanceof ZmSafeWebView) {
            ((ZmSafeWebView) view).handleRenderProcessGone();
        }
        return true;
    }
}
