package us.zoom.hybrid.safeweb.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.funcs.AppTypeHandler;
import us.zoom.hybrid.safeweb.funcs.ChromeClientHandler;
import us.zoom.hybrid.safeweb.funcs.FileChooserHandler;
import us.zoom.hybrid.safeweb.funcs.JsRequestHandler;
import us.zoom.hybrid.safeweb.funcs.PopupHandler;
import us.zoom.hybrid.safeweb.funcs.SafeWebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebPageListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;

/**
 * The web view every web page of the app runs in. It starts with safe settings, carries the
 * handlers its clients call (BuilderParams), and can be detached, kept for reuse and handed back
 * to a pool.
 */
public class ZmSafeWebView extends WebView {
    private boolean retryMeasureWithExactly = false;
    private static final String TAG = "ZmSafeWebView";

    private final String webViewId = UUID.randomUUID().toString();
    private final BuilderParams builderParams = new BuilderParams();
    private final long createStartTime;
    private final long createEndTime;
    private final List<String> bridgeNames = new ArrayList<>();
    private String homeUrl;
    private boolean supportRunningInBackground;
    private boolean disposed;
    private Class<?> disallowInterceptViewClass;
    private WebFetchContentInterceptor webFetchContentInterceptor;
    private VisibilityListener visibilityListener;
    private WebTouchListener touchListener;
    private float touchDownY;
    private boolean touchHandled;

    public ZmSafeWebView(@NonNull Context context) {
        this(context, null);
    }

    public ZmSafeWebView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, System.currentTimeMillis());
    }

    // The start time is taken before the system web view is built, so the metrics include it.
    private ZmSafeWebView(Context context, AttributeSet attrs, long startTime) {
        super(context, attrs);
        createStartTime = startTime;
        // The accessibility bridges older web views add on their own are not wanted on any page.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        createEndTime = System.currentTimeMillis();
    }

    public BuilderParams getBuilderParams() {
        return builderParams;
    }

    public String getWebViewId() {
        return webViewId;
    }

    /**
     * The app type of the page, as its AppTypeHandler reports it; null while no handler is set.
     */
    public String getAppId() {
        AppTypeHandler handler = builderParams.appTypeHandler;
        return handler == null ? null : String.valueOf(handler.onGetUnifyWebViewAppType());
    }

    /**
     * The first address this view loaded; null before any load.
     */
    public String getHomeUrl() {
        return homeUrl;
    }

    @Override
    public void loadUrl(@NonNull String url) {
        if (disposed) {
            LogHelper.warn(TAG, "loadUrl after dispose: %s", url);
            return;
        }
        if (homeUrl == null) {
            homeUrl = url;
        }
        getSettings().setMediaPlaybackRequiresUserGesture(!builderParams.getConfig().isEnabled());
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> headers) {
        if (disposed) {
            LogHelper.warn(TAG, "loadUrl after dispose: %s", url);
            return;
        }
        if (homeUrl == null) {
            homeUrl = url;
        }
        getSettings().setMediaPlaybackRequiresUserGesture(!builderParams.getConfig().isEnabled());
        super.loadUrl(url, headers);
    }

    /**
     * Safe defaults: no file or content access, no mixed content, no saved form data. Callers turn
     * on what their page needs afterwards.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setGeolocationEnabled(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setSaveFormData(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
    }

    /**
     * Hands the bridge to page script under its name; a bridge of the same name set before is
     * replaced.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setJsInterface(NamedBridge bridge) {
        if (bridge == null) {
            return;
        }
        String name = bridge.getName();
        removeJavascriptInterface(name);
        addJavascriptInterface(bridge, name);
        if (!bridgeNames.contains(name)) {
            bridgeNames.add(name);
        }
    }

    public void setSafeWebClient(SafeWebClient client) {
        setWebViewClient(client);
    }

    public void setSafeWebChromeClient(SafeWebChromeClient client) {
        setWebChromeClient(client);
    }

    public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
        return ZmHybridProtos.PerformanceMetrics.newBuilder()
                .setWebViewCreateStartTime(createStartTime)
                .setWebViewCreateEndTime(createEndTime)
                .build();
    }

    /**
     * While a touch starts on this view, the nearest ancestor of the given class (a swipe-refresh
     * layout or a pager) does not take the gesture over. Null lets every ancestor intercept again.
     */
    public void setRequestDisallowInterceptTouchEventOfView(Class<?> viewClass) {
        this.disallowInterceptViewClass = viewClass;
    }

    public void setWebFetchContentInterceptor(WebFetchContentInterceptor interceptor) {
        this.webFetchContentInterceptor = interceptor;
    }

    /**
     * Asks the interceptor, if any, for the content behind a fetch of the page; null lets the web
     * view fetch it.
     */
    public WebResourceResponse interceptWebFetchContent(Uri uri) {
        WebFetchContentInterceptor interceptor = webFetchContentInterceptor;
        if (interceptor == null) {
            return null;
        }
        return interceptor.interceptWebFetchContent(getContext().getContentResolver(), uri);
    }

    public void setListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        VisibilityListener listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(visibility == View.VISIBLE);
        }
    }

    /**
     * True keeps the page running (timers, media) while its screen is paused.
     */
    /**
     * When set, a measure that comes out empty is done again with the parent's sizes as exact
     * ones (a page hosted in a sheet that is still laying itself out).
     */
    public void setRetryMeasureWithExactly(boolean retry) {
        retryMeasureWithExactly = retry;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (retryMeasureWithExactly && (getMeasuredWidth() == 0 || getMeasuredHeight() == 0)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0 && height > 0) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    public void setSupportRunningInBackground(boolean support) {
        this.supportRunningInBackground = support;
    }

    public boolean isSupportRunningInBackground() {
        return supportRunningInBackground;
    }

    public void setOnTouchEventListener(WebTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * True while the page is scrolled away from its top, so a downward swipe scrolls the page
     * rather than the sheet around it.
     */
    public boolean isTouchLocked() {
        return canScrollUp();
    }

    public boolean canScrollUp() {
        return canScrollVertically(-1);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                touchHandled = false;
                disallowAncestorIntercept();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                dispatchSwipe(event.getY() - touchDownY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void disallowAncestorIntercept() {
        Class<?> viewClass = disallowInterceptViewClass;
        if (viewClass == null) {
            return;
        }
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (viewClass.isInstance(parent)) {
                parent.requestDisallowInterceptTouchEvent(true);
                return;
            }
        }
    }

    // One swipe a gesture: the first move past the listener's slop decides its direction.
    private void dispatchSwipe(float deltaY) {
        WebTouchListener listener = touchListener;
        if (listener == null || touchHandled) {
            return;
        }
        int slop = Math.max(listener.getSlop(), listener.getTouchThreshold());
        if (slop <= 0) {
            slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        if (deltaY > slop) {
            touchHandled = true;
            listener.onSwipeDown();
            listener.onPullDown();
        } else if (deltaY < -slop) {
            touchHandled = true;
            listener.onSwipeUp();
            listener.onPullUp();
        }
    }

    /**
     * Takes the view out of its parent and pauses it; reattach resumes it.
     */
    public void detach() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (!disposed) {
            onPause();
        }
    }

    public void reattach() {
        if (!disposed) {
            onResume();
        }
    }

    /**
     * Keeps the page loaded but lets go of the screen that used it: its handlers, its touch
     * listener and its place in the view tree.
     */
    public void prepareForReuse() {
        builderParams.clearScreenHandlers();
        touchListener = null;
        disallowInterceptViewClass = null;
        detach();
    }

    /**
     * Wipes what the last page left (its bridges, clients, history and address) so the view can
     * serve an unrelated page. False when the view was destroyed meanwhile.
     */
    boolean resetForPool() {
        if (disposed) {
            return false;
        }
        prepareForReuse();
        stopLoading();
        for (String name : bridgeNames) {
            removeJavascriptInterface(name);
        }
        bridgeNames.clear();
        builderParams.jsClient = null;
        builderParams.jsRequestHandler = null;
        builderParams.webViewEventListener = null;
        builderParams.appTypeHandler = null;
        webFetchContentInterceptor = null;
        visibilityListener = null;
        supportRunningInBackground = false;
        setWebChromeClient(null);
        setWebViewClient(new WebViewClient());
        super.loadUrl("about:blank");
        clearHistory();
        homeUrl = null;
        return true;
    }

    /**
     * The renderer is gone and this view can't draw again: it leaves the tree and is destroyed.
     */
    public void handleRenderProcessGone() {
        LogHelper.warn(TAG, "render process gone, webViewId=%s", webViewId);
        dispose();
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Destroys the view; later calls do nothing.
     */
    public void dispose() {
        if (disposed) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        disposed = true;
        stopLoading();
        for (String name : bridgeNames) {
            removeJavascriptInterface(name);
        }
        bridgeNames.clear();
        builderParams.clearScreenHandlers();
        builderParams.jsClient = null;
        builderParams.jsRequestHandler = null;
        builderParams.webViewEventListener = null;
        webFetchContentInterceptor = null;
        visibilityListener = null;
        touchListener = null;
        setWebChromeClient(null);
        setWebViewClient(new WebViewClient());
        clearHistory();
        removeAllViews();
        destroy();
    }

    /**
     * Hands page script's messages to the client that answers them.
     */
    public interface JsClientProvider {
        ZmJsClient getJsClient();
    }

    /**
     * Serves the content of a page's fetch from the app instead of the network.
     */
    public interface WebFetchContentInterceptor {
        WebResourceResponse interceptWebFetchContent(ContentResolver contentResolver, Uri uri);
    }

    /**
     * Hears the view become visible or hidden on screen.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Hears vertical swipes on the page, for the sheet or panel around it. Both names of each
     * direction are called.
     */
    public interface WebTouchListener {
        /**
         * The distance in pixels a finger must travel before a swipe counts; 0 or less uses the
         * system's touch slop.
         */
        default int getSlop() {
            return 0;
        }

        default int getTouchThreshold() {
            return 0;
        }

        default void onSwipeUp() {
        }

        default void onSwipeDown() {
        }

        default void onPullUp() {
        }

        default void onPullDown() {
        }
    }

    /**
     * Follows the screen that shows the view: resumes and pauses it with the screen and destroys
     * it with the screen, unless the view was released first.
     */
    public static class ActivityLifecycleEventObserver implements LifecycleEventObserver {
        protected final ZmSafeWebView webView;
        private boolean released;

        public ActivityLifecycleEventObserver(@NonNull ZmSafeWebView webView) {
            this.webView = webView;
        }

        /**
         * A released observer leaves the view alone: its page has gone elsewhere or its renderer
         * died.
         */
        public void setReleased(boolean released) {
            this.released = released;
        }

        public boolean isReleased() {
            return released;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
            if (released) {
                return;
            }
            switch (event) {
                case ON_RESUME:
                    webView.onResume();
                    break;
                case ON_PAUSE:
                    if (!webView.isSupportRunningInBackground()) {
                        webView.onPause();
                    }
                    break;
                case ON_DESTROY:
                    owner.getLifecycle().removeObserver(this);
                    handleDestroy(true);
                    break;
                default:
                    break;
            }
        }

        /**
         * True destroys the view; false only takes it out of the screen so it can be reused.
         */
        protected void handleDestroy(boolean dispose) {
            if (released) {
                return;
            }
            if (dispose) {
                webView.dispose();
            } else {
                webView.detach();
            }
        }
    }

    /**
     * The handlers the view's clients call. Screen handlers (holder, page listeners, choosers,
     * popups) are let go by prepareForReuse; the JS client and request handler stay with the page.
     */
    /** A page's settings beyond the safe defaults: enabled, its media may play without a tap. */
    public static class Config {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class BuilderParams implements JsClientProvider {
        private WebViewHolder holder;
        private ZmJsClient jsClient;
        private AppTypeHandler appTypeHandler;
        private ChromeClientHandler chromeClientHandler;
        private FileChooserHandler fileChooserHandler;
        private JsRequestHandler jsRequestHandler;
        private PopupHandler popupHandler;
        private WebPageListener webPageListener;
        private WebViewEventListener webViewEventListener;
        private final List<SafeWebPageListener> pageListeners = new ArrayList<>();
        private final Config config = new Config();

        /** The page's settings beyond the safe defaults, applied at each load. */
        public Config getConfig() {
            return config;
        }

        public BuilderParams setHolder(WebViewHolder holder) {
            this.holder = holder;
            return this;
        }

        public WebViewHolder getHolder() {
            return holder;
        }

        public BuilderParams setJsClient(ZmJsClient jsClient) {
            this.jsClient = jsClient;
            return this;
        }

        @Override
        public ZmJsClient getJsClient() {
            return jsClient;
        }

        public BuilderParams setAppTypeHandler(AppTypeHandler appTypeHandler) {
            this.appTypeHandler = appTypeHandler;
            return this;
        }

        public BuilderParams setChromeClientHandler(ChromeClientHandler chromeClientHandler) {
            this.chromeClientHandler = chromeClientHandler;
            return this;
        }

        public ChromeClientHandler getChromeClientHandler() {
            return chromeClientHandler;
        }

        public BuilderParams setFileChooserHandler(FileChooserHandler fileChooserHandler) {
            this.fileChooserHandler = fileChooserHandler;
            return this;
        }

        public FileChooserHandler getFileChooserHandler() {
            return fileChooserHandler;
        }

        public BuilderParams setJsRequestHandler(JsRequestHandler jsRequestHandler) {
            this.jsRequestHandler = jsRequestHandler;
            return this;
        }

        public JsRequestHandler getJsRequestHandler() {
            return jsRequestHandler;
        }

        public BuilderParams setPopupHandler(PopupHandler popupHandler) {
            this.popupHandler = popupHandler;
            return this;
        }

        public PopupHandler getPopupHandler() {
            return popupHandler;
        }

        public BuilderParams setWebPageListener(WebPageListener webPageListener) {
            this.webPageListener = webPageListener;
            return this;
        }

        public WebPageListener getWebPageListener() {
            return webPageListener;
        }

        public BuilderParams setWebViewEventListener(WebViewEventListener webViewEventListener) {
            this.webViewEventListener = webViewEventListener;
            return this;
        }

        public WebViewEventListener getWebViewEventListener() {
            return webViewEventListener;
        }

        public BuilderParams addPageListener(SafeWebPageListener listener) {
            if (listener != null && !pageListeners.contains(listener)) {
                pageListeners.add(listener);
            }
            return this;
        }

        public List<SafeWebPageListener> getPageListeners() {
            return new ArrayList<>(pageListeners);
        }

        void clearScreenHandlers() {
            holder = null;
            chromeClientHandler = null;
            fileChooserHandler = null;
            popupHandler = null;
            webPageListener = null;
            pageListeners.clear();
        }
    }
}
