package us.zoom.zapp.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * The web view that shows one app's page, with the request headers its pages are loaded with.
 */
public class ZappWebHolder {

    @NonNull
    private final String appId;
    @Nullable
    private ZmSafeWebView webView;
    @NonNull
    private final Map<String, String> headers;

    public ZappWebHolder(@NonNull String appId, @NonNull ZmSafeWebView webView, @NonNull Map<String, String> headers) {
        this.appId = appId;
        this.webView = webView;
        this.headers = headers;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    /** Null once released. */
    @Nullable
    public ZmSafeWebView getWebView() {
        return webView;
    }

    /** The request headers the app's pages load with. */
    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void loadUrl(@NonNull String url) {
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    /** The address the page shows now; null before a load or once released. */
    @Nullable
    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    public void release() {
        if (webView != null) {
            webView.dispose();
            webView = null;
        }
    }
}
