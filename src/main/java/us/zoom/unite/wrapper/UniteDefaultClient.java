package us.zoom.unite.wrapper;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.unite.base.WebViewEventListener;
import us.zoom.unite.jni.NativeUniteInstance;

/**
 * The client a unite web view falls back to: it reports the page's navigations, load errors,
 * renderer crashes and script messages to its native instance, which decides what may load.
 */
public class UniteDefaultClient extends UniteWebClient {
    /** OverrideLoadParam.allow_state that lets a navigation go ahead. */
    private static final int ALLOW_STATE_ALLOWED = 1;
    /** Crash reason reported when the renderer went away (as UniteBaseLogic reports it). */
    private static final int CRASH_REASON_RENDER_GONE = 7;

    @NonNull
    private final NativeUniteInstance instance;

    public UniteDefaultClient(@NonNull NativeUniteInstance instance) {
        this.instance = instance;
    }

    private WebViewEventListener sink() {
        return instance.getEventListener();
    }

    @Override
    public JsResponse handleJsRequest(ZmJsRequest request) {
        if (request.getMessage() != null) {
            sink().onRecvWebMessage(request.getMessage(), request.getWebViewId());
        }
        return new JsResponse.JsResponseBuilder().setCode(0).build();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        sink().onNavigateFinished(url, 200, 0);
    }

    /**
     * Native decides: a navigation it does not allow is kept from loading.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        ZmHybridProtos.OverrideLoadParam param = request.isForMainFrame()
                ? sink().onNavigateStart(url) : sink().onIframeNavigateStart(url);
        return param != null && param.getAllowState() != ALLOW_STATE_ALLOWED;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            sink().onNavigateFinished(request.getUrl().toString(), 0, error.getErrorCode());
        } else {
            sink().onResourceLoadError(error.getErrorCode(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request.isForMainFrame()) {
            sink().onNavigateFinished(request.getUrl().toString(), errorResponse.getStatusCode(), 0);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return sink().onBrowserCrashed(CRASH_REASON_RENDER_GONE, view.getUrl());
    }
}
