package us.zoom.unite.wrapper;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.JsRequestHandler;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;

/**
 * The client of one unite web view: hears its page events and the messages its script posts.
 * The base leaves the web view's own behaviour and hands script messages to the default client
 * (the native instance's), once the wrapper has set it.
 */
public class UniteWebClient implements WebViewEventListener, JsRequestHandler {
    @Nullable
    protected UniteDefaultClient defaultClient;

    public void setDefaultClient(@Nullable UniteDefaultClient defaultClient) {
        this.defaultClient = defaultClient;
    }

    @Nullable
    public UniteDefaultClient getDefaultClient() {
        return defaultClient;
    }

    @Override
    public JsResponse handleJsRequest(ZmJsRequest request) {
        if (defaultClient != null) {
            return defaultClient.handleJsRequest(request);
        }
        return new JsResponse.JsResponseBuilder().setCode(0).build();
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * A certificate error is not passed over: the load is cancelled.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return false;
    }
}
