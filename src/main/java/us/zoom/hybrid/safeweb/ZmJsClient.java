package us.zoom.hybrid.safeweb;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.WindowCloseListener;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.JsRequestHandler;

/**
 * Answers the messages page script posts through the "android" bridge and runs each answer's
 * script (a zoomSdk.native2js call, see JsResponseBuilder) on the page.
 */
public class ZmJsClient {
    private static final String TAG = "ZmJsClient";

    private final JsRequestHandler webViewWrapper;
    private final WindowCloseListener jsSinker;
    private final Fragment fragment;
    private final boolean strictMode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScopeFactory scopeFactory = new ScopeFactory();

    private ZmJsClient(Builder builder) {
        this.webViewWrapper = builder.webViewWrapper;
        this.jsSinker = builder.jsSinker;
        this.fragment = builder.fragment;
        this.strictMode = builder.strictMode;
        if (builder.assetDir != null && builder.assetAccessEnabled) {
            scopeFactory.addScope(builder.assetDir, true);
        }
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** The app's local folders whose pages may post messages to this client. */
    public ScopeFactory getScopeFactory() {
        return scopeFactory;
    }

    /**
     * The sinker answers first, then the request handler the web view carries, then the wrapper
     * this client was built with. In strict mode a message from a page other than the one shown
     * is dropped. An answer with data goes back to the page.
     */
    public void handleJsRequest(ZmSafeWebView webView, ZmJsRequest request) {
        if (strictMode && request.getUrl() != null && !request.getUrl().equals(webView.getUrl())) {
            LogHelper.warn(TAG, "message from a page no longer shown is dropped: %s", request.getUrl());
            return;
        }
        if (request.getUrl() != null && request.getUrl().startsWith("file://") && !scopeFactory.isInScope(request.getUrl())) {
            LogHelper.warn(TAG, "message from a local page outside the added scopes is dropped: %s", request.getUrl());
            return;
        }
        JsResponse response = null;
        if (jsSinker != null) {
            response = jsSinker.sinkJs(request);
        }
        if (response == null) {
            JsRequestHandler handler = webView.getBuilderParams().getJsRequestHandler();
            if (handler == null) {
                handler = webViewWrapper;
            }
            if (handler == null) {
                LogHelper.warn(TAG, "no handler for a message of %s", request.getAppId());
                return;
            }
            response = handler.handleJsRequest(request);
        }
        sendResponse(webView, response);
    }

    /**
     * Runs the answer's data on the page as script; an answer without data, or no web view, sends
     * nothing.
     */
    public void sendResponse(WebView webView, JsResponse response) {
        if (webView == null || response == null || response.getData() == null) {
            return;
        }
        String script = response.getData();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> webView.evaluateJavascript(script, null));
        }
    }

    /**
     * Local (file://) pages may post messages only when they lie in a folder added here: a path
     * relative to the app's assets (or an absolute file path), with or without its sub folders.
     */
    public static class ScopeFactory {
        private static final String ASSET_PREFIX = "/android_asset/";
        private final java.util.Map<String, Boolean> scopes = new java.util.concurrent.ConcurrentHashMap<>();

        public void addScope(String folder, boolean includeSubFolders) {
            scopes.put(trim(folder), includeSubFolders);
        }

        public boolean isInScope(String fileUrl) {
            String path = android.net.Uri.parse(fileUrl).getPath();
            if (path == null) {
                return false;
            }
            if (path.startsWith(ASSET_PREFIX)) {
                path = path.substring(ASSET_PREFIX.length());
            }
            path = trim(path);
            int slash = path.lastIndexOf('/');
            String folder = slash < 0 ? "" : path.substring(0, slash);
            for (java.util.Map.Entry<String, Boolean> scope : scopes.entrySet()) {
                if (folder.equals(scope.getKey()) || (scope.getValue() && folder.startsWith(scope.getKey() + "/"))) {
                    return true;
                }
            }
            return false;
        }

        private static String trim(String path) {
            String trimmed = path;
            while (trimmed.startsWith("/")) {
                trimmed = trimmed.substring(1);
            }
            while (trimmed.endsWith("/")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            return trimmed;
        }
    }

    public static class Builder {
        private JsRequestHandler webViewWrapper;
        private WindowCloseListener jsSinker;
        private Fragment fragment;
        private boolean strictMode = true;
        private String assetDir;
        private boolean assetAccessEnabled;

        public Builder setWebViewWrapper(JsRequestHandler webViewWrapper) {
            this.webViewWrapper = webViewWrapper;
            return this;
        }

        public Builder setJsSinker(WindowCloseListener jsSinker) {
            this.jsSinker = jsSinker;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * True (the default) answers only the page the web view shows.
         */
        public Builder setStrictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        /** The folder of the app's assets that holds the client's own pages (see setAssetAccessEnabled). */
        public Builder setAssetDir(String assetDir) {
            this.assetDir = assetDir;
            return this;
        }

        /** True lets the pages in the asset folder, and its sub folders, post messages to the client. */
        public Builder setAssetAccessEnabled(boolean assetAccessEnabled) {
            this.assetAccessEnabled = assetAccessEnabled;
            return this;
        }

        public ZmJsClient build() {
            return new ZmJsClient(this);
        }
    }
}
