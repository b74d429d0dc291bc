/*
 * Keeps an existing UniteBaseLogic's safe web view alive in a reuse pool with no visible page. The
 * wrapped logic gets a blank Fragment and a UI whose callbacks do nothing, its wrapper resources
 * are released, and the logic is registered for memory-trim and locale-change events on the
 * application context. Web client events pass through DelegatingWebClient, which rebinds the web
 * view's existing client and forwards to it, while JS callbacks go to UniteWebCallbacks. The
 * pooled entry expires after an idle timeout counted from creation. Memory pressure or a locale
 * change destroys the view through ReuseUniteSafeWebViewManager, and detachWebView then
 * unregisters the listeners and releases the wrapper.
 */
package us.zoom.unite.logic;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;


import us.zoom.core.helper.AppContextProvider;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.hybrid.PermissionNavigator;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unite.base.PermissionCallback;
import us.zoom.unite.base.WebViewCallback;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.unite.wrapper.UniteWebClient;

public final class ReuseUniteLogic<F extends Fragment> implements IUniteLogic {
    /**
     * Times are in milliseconds: 2400000 is 40 minutes and 1200000 is 20 minutes. The long value
     * applies from construction; the short one applies after a TRIM_MEMORY_UI_HIDDEN event.
     */
    private static final long LONG_IDLE_MS = 2400000L;
    private static final long SHORT_IDLE_MS = 1200000L;

    /**
     * createdTime is set once, so expiry is measured from creation, not from last use.
     */
    private final long createdTime;
    private final UniteBaseLogic<F> uniteLogic;
    private final MemoryTrimCallbacks callbacks;
    /**
     * Only the constructor and useShortIdleTimeout write this field, so it can only go from long
     * to short.
     */
    private long idleTimeout;
    /**
     * Stays null if no app context existed at construction. It is set back to null once
     * unregistered, so a later detachWebView skips unregisterReceiver.
     */
    @Nullable
    private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeReceiver;

    public ReuseUniteLogic(UniteBaseLogic<F> uniteLogic) {
        this.uniteLogic = uniteLogic;
        // The wrapped logic is cut off from its real page. A plain new Fragment replaces the page
        // (the cast to F is unchecked under erasure), and EmptyUniteUi replaces its UI, so UI
        // callbacks do nothing.
        final Fragment empty = new Fragment();
        uniteLogic.setFragment((F) empty);
        uniteLogic.mUi = new EmptyUniteUi();
        // JS-side events from the wrapper now reach UniteWebCallbacks, which answer from the kept
        // web view rather than from a page.
        uniteLogic.safeWebViewWrapper.registerEventListener(new UniteWebCallbacks(this));
        if (uniteLogic.wrapper != null) {
            uniteLogic.wrapper.releaseResources(false);
        }

        createdTime = System.currentTimeMillis();
        idleTimeout = LONG_IDLE_MS;
        // Both listeners are registered on the application context so they outlive the original
        // page; detachWebView unregisters them from that same context. With no app context,
        // nothing is registered.
        callbacks = new MemoryTrimCallbacks(this);
        final Context app = AppContextProvider.getAppContext();
        if (app != null) {
            app.getApplicationContext().registerComponentCallbacks(callbacks);
            // On a locale change the receiver sends this web view back to the pool: the view is
            // destroyed by unite name, then detached. The lambda captures this object, so the
            // registered receiver keeps it reachable until it is unregistered.
            localeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(() -> returnWebViewOf(this));
            app.getApplicationContext()
                    .registerReceiver(localeReceiver,
                            new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        }
    }

    private void returnWebViewToPool() {
        // Order matters: the pool destroys the view by name first, then detachWebView releases the
        // wrapper and clears the listener. onTrimMemory repeats the same pair.
        ReuseUniteSafeWebViewManager.getInstance().destroyWebView(getUniteName());
        detachWebView();
    }

    /**
     * A UI for a page that has no screen. createView returns a bare View on the application
     * context, so no activity is needed; onRenderProcessGone reports false; every other callback
     * is empty.
     */
    private static class EmptyUniteUi implements UniteUi {
        @NonNull
        @Override
        public View createView(@NonNull LayoutInflater inflater,
                               @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
            return new View(AppContextProvider.getContext().getApplicationContext());
        }

        @Override
        public void setCloseVisible(boolean visible) {
        }

        @Override
        public void attachWebView(UnifyWebView webView) {
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap icon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onLoaded() {
        }

        @Override
        public void dismiss() {

        }

        @Override
        public void showErrorPage(
                @NonNull ZmHybridProtos.ShowErrorPageParam param,
                @NonNull Runnable onReload) {
        }

        @Override
        public void insertWebViewLayout(ZmSafeWebView view) {
        }
    }

    /**
     * Answers JS callbacks for a pooled web view. loadUrl replies to the page with the path as
     * data instead of navigating. The getters read the current safe web view and fall back to ""
     * or an empty proto when it is missing. Permission requests and checks return false, and
     * everything else is ignored.
     */
    private static class UniteWebCallbacks extends ViewModel implements WebViewCallback {
        private final ReuseUniteLogic<?> owner;

        private UniteWebCallbacks(ReuseUniteLogic<?> owner) {
            this.owner = owner;
        }

        @Override
        public void clearCache() {
        }

        @Override
        public void loadUrl(String path) {
            final UniteBaseLogic<?> uniteLogic = getUniteLogic(owner);

            final ZmSafeWebView safeWebView = uniteLogic.getSafeWebView();
            // Example: loadUrl("a/b") builds a JsResponse whose data is "a/b" and sends it through
            // the wrapped logic's JS client to that same web view.
            final JsResponse response = new JsResponse.JsResponseBuilder().setData(path).build();
            uniteLogic.getJsClient().sendResponse(safeWebView, response);
        }

        @Override
        public void refresh() {
        }

        @Override
        public void loadLocalPath(ZmHybridProtos.LocalPathInfo info) {
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam jsonParams) {
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains jsonParams) {
        }

        @Override
        public void setPermissions(String[] permissions) {
        }

        @Override
        public boolean requestPermissions(String[] permissions, PermissionCallback callback) {
            return false;
        }

        @Override
        public boolean checkPermissions(String[] permissions, PermissionCallback callback) {
            return false;
        }

        @Override
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        @Override
        public void setZmdfFolderMap(String zmdfFolderPath, String zmdfFolderPrefix, String zmdfWebFolderPrefix) {
        }

        @Override
        public void setInteractive(boolean interactive) {
        }

        @Override
        public void showAlert(String title, String message, boolean onlyOK) {
        }

        @Override
        public void openDialog(String url, String width, String height, String style, boolean modal, boolean isCanned) {
        }

        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
            final ZmSafeWebView webView = getUniteLogic(owner).getSafeWebView();
            return webView == null
                    ? ZmHybridProtos.PerformanceMetrics.newBuilder().build()
                    : webView.getPerformanceMetrics();
        }

        @Override
        public String getHomeUrl() {
            final ZmSafeWebView webView = getUniteLogic(owner).getSafeWebView();
            return webView == null ? "" : webView.getHomeUrl();
        }

        @Override
        public String getUrl() {
            final WebView webView = getUniteLogic(owner).getSafeWebView();
            return webView == null ? "" : StringUtils.safeString(webView.getUrl());
        }

        @Override
        public void showErrorPage(@NonNull ZmHybridProtos.ShowErrorPageParam param) {
        }

        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onDownloadProgress(int status, long downloadedSize, long totalSize) {
        }

        @Override
        public void onFileSaved(String filePath, String mimeType, String displayName) {
        }

        @Override
        public void release() {
        }
    }

    /**
     * TRIM_MEMORY_UI_HIDDEN only cuts the timeout to 20 minutes. The running-low,
     * running-critical, background, moderate and complete levels destroy the pooled view at once.
     * Unlisted levels, such as TRIM_MEMORY_RUNNING_MODERATE, fall to default and do nothing.
     */
    private static class MemoryTrimCallbacks implements ComponentCallbacks2 {
        private final ReuseUniteLogic<?> owner;

        public MemoryTrimCallbacks(ReuseUniteLogic<?> owner) {
            this.owner = owner;
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onTrimMemory(int level) {
            switch (level) {
                case TRIM_MEMORY_UI_HIDDEN:
                    useShortIdleTimeout(owner);
                    break;
                case TRIM_MEMORY_RUNNING_LOW:
                case TRIM_MEMORY_RUNNING_CRITICAL:
                case TRIM_MEMORY_BACKGROUND:
                case TRIM_MEMORY_MODERATE:
                case TRIM_MEMORY_COMPLETE:
                    ReuseUniteSafeWebViewManager.getInstance().destroyWebView(owner.getUniteName());
                    // Detaching here also unregisters this very callback object from the
                    // application context.
                    owner.detachWebView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forwards each web event to the view's existing client when that client is a UniteWebClient,
     * and otherwise uses the base UniteWebClient behavior. onRenderProcessGone is the exception
     * and never goes to the delegate.
     */
    private static class DelegatingWebClient extends UniteWebClient {
        private final ReuseUniteLogic<?> owner;
        @Nullable
        private final UniteWebClient delegate;

        public DelegatingWebClient(ReuseUniteLogic<?> owner) {
            this.owner = owner;

            final UniteBaseLogic<?> uniteLogic = getUniteLogic(this.owner);
            final ZmSafeWebView safeWebView = uniteLogic.getSafeWebView();

            // With no web view yet there is nothing to rebind, so every call falls back to the
            // superclass.
            if (safeWebView == null) {
                this.delegate = null;
                return;
            }

            final WebViewEventListener client = safeWebView.getBuilderParams().getWebViewEventListener();
            // rebind the existing client to this logic and its ui
            if (client instanceof UniteBaseLogic.LogicWebViewClient) {
                // The UI handed over is whatever the wrapped logic holds, which is EmptyUniteUi
                // once the outer constructor has run.
                final UniteBaseLogic.LogicWebViewClient logicWebViewClient = (UniteBaseLogic.LogicWebViewClient) client;
                UniteBaseLogic<?> logic = getUniteLogic(this.owner);
                logicWebViewClient.mUi = logic.mUi;
                logicWebViewClient.mLogic = logic;
            }
            // A client that is both a LogicWebViewClient and a UniteWebClient is rebound and also
            // used as the delegate. A listener of any other type is neither.
            if (client instanceof UniteWebClient) {
                this.delegate = (UniteWebClient) client;
            } else {
                this.delegate = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String url) {
            if (delegate == null) {
                super.onReceivedTitle(view, url);
            } else {
                delegate.onReceivedTitle(view, url);
            }
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            if (delegate == null) {
                super.onPageStart(view, url, favicon);
            } else {
                delegate.onPageStart(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (delegate == null) {
                super.onPageFinished(view, url);
            } else {
                delegate.onPageFinished(view, url);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (delegate == null) {
                super.onProgressChanged(view, newProgress);
            } else {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        /**
         * A lost render process is reported to the wrapped logic's manager and then to the pool.
         * Returning true tells WebView the loss was handled, so the app is not killed.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            final UniteBaseLogic<?> uniteLogic = getUniteLogic(owner);
            uniteLogic.manager.onRenderProcessGone(view, detail);
            ReuseUniteSafeWebViewManager.getInstance().onRenderProcessGone(this.owner, view, detail);
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (delegate == null) {
                return super.shouldInterceptRequest(view, request);
            } else {
                return delegate.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (delegate == null) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                return delegate.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (delegate == null) {
                super.onReceivedSslError(view, handler, error);
            } else {
                delegate.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (delegate == null) {
                super.onReceivedError(view, request, error);
            } else {
                delegate.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (delegate == null) {
                super.onReceivedHttpError(view, request, errorResponse);
            } else {
                delegate.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    /**
     * Called from the UI_HIDDEN trim case; nothing here sets the long timeout again.
     */
    public static void useShortIdleTimeout(ReuseUniteLogic<?> logic) {
        logic.idleTimeout = SHORT_IDLE_MS;
    }

    public static UniteBaseLogic<?> getUniteLogic(ReuseUniteLogic<?> logic) {
        return logic.uniteLogic;
    }

    public static void returnWebViewOf(ReuseUniteLogic<?> uniteLogic) {
        uniteLogic.returnWebViewToPool();
    }

    /**
     * Unregistering runs only when an app context is available, but the wrapper is released and
     * the view's event listener is cleared in every case. That cuts DelegatingWebClient and the
     * rebound client off from further events.
     */
    public void detachWebView() {
        final Context app = AppContextProvider.getAppContext();
        if (app != null) {
            app.getApplicationContext().unregisterComponentCallbacks(callbacks);
            if (localeReceiver != null) {
                app.getApplicationContext().unregisterReceiver(localeReceiver);
            }
            localeReceiver = null;
        }

        this.uniteLogic.safeWebViewWrapper.release();
        final ZmSafeWebView safeWebView = this.uniteLogic.getSafeWebView();
        if (safeWebView != null) {
            safeWebView.getBuilderParams().setWebViewEventListener((WebViewEventListener) null);
        }
    }

    /**
     * Example: created at time t with the long timeout, the entry expires at t+2400001 ms. After
     * UI_HIDDEN it expires at t+1200001 ms. The comparison is strict, so exactly t+timeout is not
     * yet expired.
     */
    public boolean isIdleExpired() {
        return System.currentTimeMillis() - this.createdTime > this.idleTimeout;
    }

    @Override
    public Fragment getFragment() {
        return this.uniteLogic.mAttachedFragment;
    }

    @Override
    public ZmJsClient getJsClient() {
        return uniteLogic.getJsClient();
    }

    @NonNull
    @Override
    public UniteWebClient getNewWebClient() {
        // A new client on each call; each one re-reads the web view's current listener and rebinds
        // it when constructed.
        return new DelegatingWebClient(this);
    }

    @Override
    public PermissionNavigator getPermission() {
        return uniteLogic.getPermission();
    }

    @Override
    public PermissionDelegate getUnifyHybridPermission() {
        return uniteLogic.getUnifyHybridPermission();
    }

    @Override
    public String getUniteName() {
        return uniteLogic.getUniteName();
    }

    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(ZmJsRequest request) {
        return uniteLogic.interceptSinkJs(request);
    }

    /**
     * Fixed answers for a pooled view: blank-page detection is on, window opening is off, and
     * new-window requests return false. Layout insertion, window close and toasts do nothing
     * because no page is shown.
     */
    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }

    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public void insertWebViewLayout(ZmSafeWebView safeWebView) {

    }

    @Override
    public void onWindowClosed() {

    }

    @Override
    public void showToast(ToastType type) {

    }
}
