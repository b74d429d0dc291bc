package us.zoom.unite.logic;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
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
import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridServices;
import us.zoom.hybrid.PermissionDelegate;
import us.zoom.hybrid.cookie.UniteCookieManager;
import us.zoom.hybrid.offline.OfflineResult;
import us.zoom.hybrid.offline.OfflineSourceResolver;
import us.zoom.hybrid.permission.PermissionHandler;
import us.zoom.hybrid.permission.UnifyPermissionHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.screenshot.ScreenShotInst;
import us.zoom.libtools.screenshot.ShotType;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.screenshot.interfaces.ShotConfigHolder;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unifywebview.UnifyWebViewController;
import us.zoom.unifywebview.UnifyWebViewData;
import us.zoom.unifywebview.UnifyWebViewFacade;
import us.zoom.unifywebview.UnifyWebViewHost;
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper;
import us.zoom.unite.base.PermissionCallback;
import us.zoom.unite.base.WebViewCallback;
import us.zoom.unite.base.WebViewEventListener;
import us.zoom.unite.jsapi.DefaultJsHandler;
import us.zoom.unite.jsapi.FilteredObserver;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.jsapi.UniteJsEventViewModel;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper;
import us.zoom.unite.reuse.ReuseWebViewEntry;
import us.zoom.unite.viewmodel.UniteViewModel;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.unite.wrapper.UniteWebClient;

/**
 * 抽象类，IUniteLogic的通用实现类
 */
public abstract class UniteBaseLogic<F extends Fragment> implements IUniteLogic {

    private static final String TAG = "UniteBaseLogic";

    /**
     * Captures the shot layout repeatedly and hands each frame, shrunk to fit the requested size,
     * to the wrapper's WebViewEventListener.
     */
    public static class CaptureHelper {

        private final int intervalMs = 1000;
        private long maxWidth = 0;
        private long maxHeight = 0;
        protected final UniteBaseLogic<?> logic;
        private ScreenShotInst screenShotInst;
        private ZmShotLayout shotLayout;

        public CaptureHelper(@NonNull UniteBaseLogic<?> logic, @NonNull ZmShotLayout view) {
            this.logic = logic;
            this.shotLayout = view;
        }

        public void setShotLayout(@NonNull ZmShotLayout view) {
            this.shotLayout = view;
        }

        /**
         * frame is frames per second and must be non-zero: the interval is 1000/frame in whole
         * milliseconds, so 30 gives 33 ms and 0 throws ArithmeticException. width and height are
         * the largest frame size delivered and are expected to be positive.
         */
        public void startCapture(int frame, long width, long height) {
            stopCapture();
            maxWidth = width;
            maxHeight = height;
            screenShotInst = new ScreenShotInst(shotLayout);
            ShotConfigHolder.ShotOptions options = new ShotConfigHolder.ShotOptions();
            options.setScreenShotIntervalMillis(1000/frame);
            screenShotInst.setShotInfo(options);
            screenShotInst.init(shotLayout.getContext(), shotLayout);
            shotLayout.setShotInst(screenShotInst);
            // LOOP keeps delivering frames until stopCapture. Each result is locked while it is
            // read and released at the end of the callback.
            screenShotInst.registerListener(result -> {
                LogHelper.info(TAG, "getWebViewBitmap:: get bitmap!");
                if (result != null && result.getBitmap() != null && !result.getBitmap().isRecycled()) {
                    result.setLocked(true);
                    long bmpW = result.getBitmap().getWidth();
                    long bmpH = result.getBitmap().getHeight();
                    Bitmap bitmap = result.getBitmap();
                    // Scales only when the frame exceeds the limit on either side, and keeps the
                    // aspect ratio by dividing both sides by the larger ratio. Example: 2000x1000
                    // into 1000x1000 gives rates 2 and 1, so 1000x500; 800x1600 into 1000x800
                    // gives rates 0.8 and 2, so 400x800.
                    if (bmpW > width || bmpH > height) {
                        //以长的那个为基准
                        double rateW = bmpW * 1.0/ width;
                        double rateH = bmpH * 1.0/ height;
                        long scaledW = bmpW > width && rateW >= rateH ? width : (long) (bmpW / rateH);
                        long scaledH = bmpH > height && rateH >= rateW ? height : (long) (bmpH / rateW);
                        bitmap = Bitmap.createScaledBitmap(result.getBitmap(), (int)scaledW, (int)scaledH, true);
                    }
                    // The listener is read again for every frame, so one set after start is still
                    // reached. When none is set, the frame is dropped.
                    WebViewEventListener sink = logic.safeWebViewWrapper.getWebViewCallback();
                    if (sink != null) {
                        sink.onCaptureOneFrameImage(bitmap);
                    }
                    result.setLocked(false);
                    //如果和缩放前不一致，释放缩放的图片
                    if (bitmap != result.getBitmap() && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    result.release();
                }

            }, ShotType.LOOP, true);
        }

        /**
         * When no capture was started, nothing is stopped, but the size limits are reset either
         * way.
         */
        public void stopCapture() {
            if (screenShotInst != null) {
                screenShotInst.release(true);
                screenShotInst.destroy(true);
                screenShotInst = null;
            }
            maxWidth = 0;
            maxHeight = 0;
        }
    }


    /**
     * Pairs a resolved offline package with the path it was resolved from. That path becomes the
     * page url given to the interceptor.
     */
    public static class OfflineLocalPage {
        private final OfflineResult offlinePage;
        private final String pageUrl;

        public OfflineLocalPage(OfflineResult page, String url) {
            offlinePage = page;
            pageUrl = url;
        }

        public OfflineResult getOfflinePage() {
            return offlinePage;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }

    /**
     * Writes module type and inst name into the given bundle itself and returns that same bundle.
     * applyInitParams reads them back with these keys.
     */
    public static class UniteArguments {
        public static final String MODULE_TYPE_KEY = "module_type";
        public static final String INST_NAME_KEY = "inst_name";
        private final Bundle bundle;

        public UniteArguments(@NonNull Bundle bundle, int moduleType, String instName) {
            this.bundle = bundle;
            this.bundle.putInt(MODULE_TYPE_KEY, moduleType);
            this.bundle.putString(INST_NAME_KEY, instName);
        }

        public Bundle getBundle() {
            return bundle;
        }
    }
    /**
     * Links view model events and WebViewCallback calls to the owning logic through UniteHost.
     * After releaseResources, fragment, view model and host are null, and most methods return
     * early or return empty values.
     */
    static class UniteFragmentWrapper<F extends Fragment> implements WebViewCallback {

        private F fragment;
        private UniteViewModel viewModel;
        private PermissionHandler permissionHelper;
        private UniteHost host;

        public UniteFragmentWrapper(F fragment, UniteViewModel viewModel,
                                    UniteHost host) {
            this.fragment = fragment;
            this.viewModel = viewModel;
            this.host = host;
        }

        /**
         * Registers only while the fragment is added. These observers follow the fragment's
         * lifecycle, while jsEvent is observed forever.
         */
        public void bindViewModelObservers() {
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            if (viewModel != null) {
                viewModel.navigateEvent.observe(fragment, data -> navigate((ZmHybridProtos.NavigateParam) data));
                viewModel.refreshEvent.observe(fragment, data -> refreshWebView(data));
                viewModel.errorPageEvent.observe(fragment, data -> showErrorPage((ZmHybridProtos.ShowErrorPageParam) data));
                registerForeverObserver();
                viewModel.backgroundColorEvent.observe(fragment, data -> onProgress((Integer) data));
            }
        }

        /**
         * observeForever has no lifecycle owner, so the view model holds this wrapper until
         * releaseResources removes the observer.
         */
        public void registerForeverObserver() {
            if (viewModel != null) {
                viewModel.jsEvent.observeForever(observer);
            }
        }



        private PermissionHandler getPermissionHelper() {
            if (permissionHelper == null) {
                permissionHelper = new UnifyPermissionHelper();
            }
            return permissionHelper;
        }

        /**
         * Each jsEvent value must be a String; it is passed to loadUrl.
         */
        private final Observer observer = new Observer() {

            public void onUrl(String url) {
                UniteFragmentWrapper.this.loadUrl(url);
            }

            @Override
            public void onChanged(Object data) {
                onUrl((String) data);
            }
        };

        static void dispatchCallback(PermissionCallback callback, int requestCode, Map permanentDeniedPermission) {
            if (callback == null) {
                return;
            }
            callback.onResult(requestCode, permanentDeniedPermission);
        }

        static void dispatchCallbackWithResult(PermissionCallback callback, int requestCode, Map permanentDeniedPermission) {
            if (callback == null) {
                return;
            }
            callback.onResult(requestCode, permanentDeniedPermission);
        }
        /**
         * Order matters: the observer is removed before viewModel is cleared, and host is cleared
         * only after its name has chosen the cookie store. Without a host, the default store is
         * cleared.
         */
        public void releaseResources(boolean clearCookies) {
            if (viewModel != null) {
                viewModel.jsEvent.removeObserver(observer);
            }
            fragment = null;
            viewModel = null;
            if (clearCookies) {
                if (host == null) {
                    UniteCookieManager.Companion.getDefault().clear();
                } else {
                    UniteCookieManager.Companion.getInstance(host.getUniteName()).clear();
                }
            }
            host = null;
        }

        public void handlePermissionResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
            if (fragment == null) {
                return;
            }
            getPermissionHelper().onRequestPermissionsResult(fragment, requestCode, permissions,
                    grantResults);
        }

        /**
         * Without a web view, returns an empty metrics message.
         */
        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
            if (getWebViewFromHost() != null) {
                ZmSafeWebView zmSafeWebView = getWebViewFromHost();
                return zmSafeWebView.getPerformanceMetrics();
            }
            return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
        }

        /**
         * Returns an empty string when there is no context, no host, or the fragment is not
         * RESUMED. Otherwise it creates a new UnifyWebView, asks the host to open it and returns
         * the controller's url.
         */
        @Override
        @Nullable
        public String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam param) {
            if (fragment == null || fragment.getContext() == null) {
                return "";
            }
            if (host == null) {
                return "";
            }
            if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                LogHelper.error(TAG, "openUrlWithNewWindow called when the host is not active");
                return "";
            }
            UnifyWebViewController unifyWebViewController = new UnifyWebViewController();
            unifyWebViewController.setInitConfig(new UnifyWebViewData.InitConfig.Builder()
                    .setAppType(param.getModuleType())
                    .setInstName(param.getInstName())
                    .build());
            UnifyWebView webView = new UnifyWebView(fragment.getContext());
            webView.bindController(unifyWebViewController);
            // Loads only a present, non-empty url; otherwise the new view opens with nothing
            // loaded.
            if(param.hasOpenUrl() && !StringUtils.isEmptyOrNull(param.getOpenUrl())) {
                webView.loadUrl(param.getOpenUrl());
            }
            UnifyWebViewHost unifyWebViewHost = UnifyWebViewFacade.INSTANCE.getHost();
            if (unifyWebViewHost != null) {
                unifyWebViewHost.openWebView(fragment, unifyWebViewController.getWebViewId());
            }
            return unifyWebViewController.getWebViewId();
        }

        /**
         * Same guards as getNewWindowUrl, each returning an empty string. The page opens as a
         * dialog whose height bounds come from the ratios in param.
         */
        @Override
        @Nullable
        public String getDialogContent(ZmHybridProtos.UnifyWebViewDialogParam param) {
            String url = param.getOpenUrl();
            LogHelper.debug(TAG, "createWebViewDialog param=" + param);

            if (fragment == null || fragment.getContext() == null) {
                return "";
            }
            if (host == null) {
                return "";
            }
            if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                LogHelper.error(TAG, "createWebViewDialog called when the host is not active");
                return "";
            }
            UnifyWebViewController unifyWebViewController = new UnifyWebViewController();
            unifyWebViewController.setInitConfig(new UnifyWebViewData.InitConfig.Builder()
                    .setAppType(param.getModuleType())
                    .setHomeUrl(url)
                    .build());
            UnifyWebView webView = new UnifyWebView(fragment.getContext());
            webView.bindController(unifyWebViewController);
            // Posted rather than loaded directly, so the load runs from the view's queue after
            // openWebViewDialog below has been called.
            if(!StringUtils.isEmptyOrNull(url)) {
                webView.post(() -> {
                    loadDialogUrl(param, webView, url);
                });
            }

            UnifyWebViewHost unifyWebViewHost = UnifyWebViewFacade.INSTANCE.getHost();
            if (unifyWebViewHost != null) {
                UnifyWebViewData.UnifyWebViewDialogParam dialogParam = new UnifyWebViewData.UnifyWebViewDialogParam(param);
                // Ratios outside (0, 1] are ignored. Example: ratio 0.5 with a content height of
                // 1800 px sets 900 px, and the cast truncates any fraction.
                if (param.getMinHeightRatio() > 0 && param.getMinHeightRatio() <= 1){
                    float contentHeight = UiUtils.getContentHeight(fragment.getContext());
                    dialogParam.setMinHeight((int) (param.getMinHeightRatio() * contentHeight));
                }
                if (param.getMaxHeightRatio() > 0 && param.getMaxHeightRatio() <= 1) {
                    float contentHeight = UiUtils.getContentHeight(fragment.getContext());
                    dialogParam.setMaxHeight((int) (param.getMaxHeightRatio() * contentHeight));
                }
                unifyWebViewHost.openWebViewDialog(fragment, unifyWebViewController.getWebViewId(), dialogParam);
            }
            return unifyWebViewController.getWebViewId();
        }

        private static void loadDialogUrl(ZmHybridProtos.UnifyWebViewDialogParam param, UnifyWebView webView, String url) {
            // Headers are passed only when at least one is present.
            if (param.getRequestHeaders() != null && param.getRequestHeaders().getHeadersCount() > 0) {
                webView.loadUrl(url, param.getRequestHeaders().getHeadersMap());
            } else {
                webView.loadUrl(url);
            }
        }

        /**
         * Always an empty headers message.
         */
        @Override
        @NonNull
        public ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            return ZmHybridProtos.HttpsHeaders.newBuilder().build();
        }

        private void refreshWebView(Object data) {
            refresh();
        }

        @Override
        public String getHomeUrl() {
            ZmSafeWebView webView = getWebViewFromHost();
            if (webView != null) {
                return webView.getHomeUrl();
            }
            return "";
        }

        @Override
        @Nullable
        public String getUrl() {
            if (getWebViewFromHost() != null) {
                return StringUtils.safeString(getWebViewFromHost().getUrl());
            }
            return "";
        }

        private void applyWebResourceDomains(WebViewCallback.DomainPolicy domainPolicy) {
            if (host != null) {
                host.applyWebResourceDomains(domainPolicy);
            }
        }

        private void initWebViewLayout(ZmSafeWebView webView) {
            if (host != null) {
                host.prepareWebView(webView);
            }
        }


        private void notifyOfflineNavigate(OfflineLocalPage offlinePage) {
            if (host != null) {
                host.executeOfflineNavigate(offlinePage);
            }
        }

        private ZmSafeWebView getWebViewFromHost() {
            if (host != null) {
                return host.getWebView();
            }
            return null;
        }

        @Override
        public void clearCache() {
            if (host != null && host.getCapture() != null) {
                host.getCapture().stopCapture();
            }
        }

        /**
         * Does not navigate: the url is sent to the page as the data of a JS response.
         */
        @Override
        public void loadUrl(String url) {
            ZmSafeWebView webView = getWebViewFromHost();
            JsResponse jsResponse = new JsResponse.JsResponseBuilder().setData(url).build();
            if (getJsClientFromHost() != null) {
                getJsClientFromHost().sendResponse(webView, jsResponse);
            }
        }

        private ZmJsClient getJsClientFromHost() {
            if (host != null) {
                return host.getJsClient();
            }
            return null;
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam param) {
            LogHelper.debug(TAG, "navigate");
            String url = param.getUrl();
            Map<String, String> headersMap = param.getHeaders().getHeadersMap();
            loadUrlWithHeaders(url, headersMap);
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains param) {
            LogHelper.debug(TAG, "navigateWithDomains");
            applyWebResourceDomains(new WebViewCallback.DomainPolicy(param.getDomainsList(), param.getIsAllowDomains()));
            String url = param.getUrl();
            Map<String, String> headersMap = param.getHeaders().getHeadersMap();
            loadUrlWithHeaders(url, headersMap);
        }

        /**
         * Skipped entirely while a borrowed reusable view is still marked reusable. Otherwise web
         * settings are applied before each load, and an empty header map uses the plain loadUrl.
         */
        private void loadUrlWithHeaders(String url, Map<String, String> headersMap) {
            if (host != null && host.getManager().canNavigateReused()) {
                return;
            }
            ZmSafeWebView webView = getWebViewFromHost();
            if (webView != null) {
                initWebViewLayout(webView);
                if (headersMap.isEmpty()) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl(url, headersMap);
                }
            }
        }

        /**
         * Each url update schedules a blank-page check for that url.
         */
        @Override
        public void onUrlUpdated(String url) {
            if (host != null) {
                host.getHealthMonitor().scheduleBlankPageCheck(url);
            }
        }

        /**
         * Starts frame capture with fps as frames per second and width and height as the largest
         * frame size. The CaptureHelper is created on first use.
         */
        @Override
        public void onDownloadProgress(int fps, long width, long height) {
            if (host != null && host.getCapture() != null) {
                host.getCapture().startCapture(fps, width, height);
            }
        }

        @Override
        public void setInteractive(boolean interactive) {
        }

        @Override
        public void setPermissions(String[] permissions) {
        }

        @Override
        public void onFileSaved(String imgData, String mimeData, String fileName) {
            String curUrl = getUrl();
            if (host == null) {
                UniteCookieManager.Companion.getDefault().setCookie(curUrl, imgData, mimeData, fileName);
            } else {
                UniteCookieManager.Companion.getInstance(host.getUniteName()).setCookie(curUrl, imgData, mimeData, fileName);
            }
        }

        @Override
        public void showAlert(String title, String message, boolean openSafeUrl) {

        }

        @Override
        public void openDialog(String dialogInfo, String title, String message, String yesHandle,
                               boolean isOpenUrl, boolean isAlertType) {
            String curUrl = getUrl();
            if (host == null) {
                UniteCookieManager.Companion.getDefault().setCookieWithAttributes(curUrl, dialogInfo, title, message, yesHandle, isOpenUrl, isAlertType);
            } else {
                UniteCookieManager.Companion.getInstance(host.getUniteName()).setCookieWithAttributes(curUrl, dialogInfo, title, message, yesHandle, isOpenUrl, isAlertType);
            }
        }

        @Override
        public void onProgress(int bgUiColor) {
            View view = getWebViewFromHost();
            if (view != null) {
                view.setBackgroundColor(bgUiColor);
            }

        }
        @Override
        public void release() {
            if (host == null) {
                UniteCookieManager.Companion.getDefault().removeCookies(getUrl());
            } else {
                UniteCookieManager.Companion.getInstance(host.getUniteName()).removeCookies(getUrl());
            }
        }

        /**
         * Does nothing when the fragment is gone or has no activity. Packages are stored under the
         * directory name zoom_unite_offline_apps. On a null result nothing navigates and the
         * domain policy is left as it was.
         */
        @Override
        public void loadLocalPath(ZmHybridProtos.LocalPathInfo param) {
            if (fragment != null) {
                OfflineSourceResolver resolver = new OfflineSourceResolver(param.getFilePath(),
                        param.getIndexFile());
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OfflineResult result = resolver.setForceExtract(param.getReplaceOld())
                            .setArchive(param.getIsZip())
                            .setRemoteUrl(param.getLocalDomain())
                            .setSubPath(param.getHomePath())
                            .resolve(activity, "zoom_unite_offline_apps")
                            .build()
                            .resolve(activity, param.getFilePath());
                    if (result != null) {
                        // The policy is set before navigating, so the offline page's own requests
                        // are filtered.
                        applyWebResourceDomains(new WebViewCallback.DomainPolicy(
                                param.getDomainsList(), param.getIsAllowDomains()));
                        notifyOfflineNavigate(new OfflineLocalPage(result, param.getFilePath()));
                    } else {
                        LogHelper.error(TAG, "offline load local path failed");
                    }
                }
            }
        }

        @Override
        public void refresh() {
            ZmSafeWebView webView = getWebViewFromHost();
            if (webView != null) {
                webView.reload();
            }
        }

        @Override
        public void setZmdfFolderMap(String original_file_id, String newName, String localPath) {
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam msg) {
            if (host != null) {
                host.getManager().showErrorPage(msg);
            }
        }

        /**
         * Returns false without checking when the fragment is released or the host has no
         * permission delegate. A null callback is accepted and ignored on result.
         */
        @Override
        public boolean checkPermissions(String[] permissions, PermissionCallback callback) {
            if (fragment == null) {
                return false;
            }
            if (host != null && host.getUnifyHybridPermission() != null) {
                return getPermissionHelper().checkPermissions(fragment, permissions, host.getUnifyHybridPermission(),
                        (requestCode, permanentDeniedPermission) -> dispatchCallback(callback, requestCode, permanentDeniedPermission));
            }
            return false;
        }

        @Override
        public boolean requestPermissions(String[] permissions, PermissionCallback callback) {
            if (fragment != null && host.getUnifyHybridPermission() != null) {
                return getPermissionHelper().resetPermissions(fragment, permissions, host.getUnifyHybridPermission(),
                        (requestCode, permanentDeniedPermission) -> dispatchCallbackWithResult(callback, requestCode, permanentDeniedPermission));
            }
            return false;
        }
    }

    /**
     * Lets the wrapper read the logic's state at the time of each call rather than at wrapper
     * creation.
     */
    private interface UniteHost {
        PermissionDelegate getUnifyHybridPermission();
        ZmSafeWebView getWebView();
        void prepareWebView(ZmSafeWebView webView);
        ZmJsClient getJsClient();
        UniteWebViewHealthMonitorHelper getHealthMonitor();
        CaptureHelper getCapture();
        void applyWebResourceDomains(WebViewCallback.DomainPolicy domainPolicy);
        void executeOfflineNavigate(OfflineLocalPage offlinePage);
        String getUniteName();
        WebViewManager getManager();
    }

    /**
     * Kept in a field so the same instance can be removed from the old lifecycle owner.
     */
    private final LifecycleEventObserver mLifeCycleObserver = (owner, event) -> touchLifecycleEvent(owner, event);
    protected F mAttachedFragment;
    protected UniteUi mUi;
    protected UniteSafeWebViewWrapper safeWebViewWrapper;
    private WebViewCallback.DomainPolicy webResourceDomains;
    protected CaptureHelper capture;
    private ZmJsClient jsClient;
    protected final WebViewManager manager;
    protected UniteFragmentWrapper<F> wrapper;
    private final DefaultJsHandler defaultJsHandler = new DefaultJsHandler();
    public UniteBaseLogic(F fragment, UniteUi ui) {
        this(fragment, ui, false);
    }
    /**
     * Order matters. manager must exist before the wrapper is created, and the wrapper must exist
     * before setFragment, which reports health on it. getUniteName() is called here before the
     * subclass has finished construction, so subclasses must not base it on their own fields.
     */
    public UniteBaseLogic(F fragment, UniteUi ui, boolean isReuse) {
        manager = new WebViewManager(this);
        safeWebViewWrapper = manager.createSafeWebViewWrapper(isReuse);
        setFragment(fragment);
        mUi = ui;
    }

    /**
     * Uses the given wrapper instead of borrowing or creating one, so the manager's reuse flag
     * stays false.
     */
    public UniteBaseLogic(F fragment, UniteUi ui, UniteSafeWebViewWrapper safeWrapper) {
        manager = new WebViewManager(this);
        safeWebViewWrapper = safeWrapper;
        setFragment(fragment);
        mUi = ui;
    }
    public abstract List<String> getAllowDomainList();
    public abstract String getHomeUrl();
    public abstract String getUserAgentStr();
    public abstract CaptureHelper createCapture();
    public abstract ZmJsClient createJsClient();

    public abstract void executeBusinessForNavigate();


    @Override
    public UniteWebClient getNewWebClient() {
        return new LogicWebViewClient(this, mUi);
    }

    /**
     * Decides whether the logic's web view is borrowed from and returned to
     * ReuseUniteSafeWebViewManager, and which lifecycle observer it gets.
     */
    public static class WebViewManager {
        private final UniteBaseLogic<?> logic;
        private boolean reuseEnabled = false;
        private ZmSafeWebView.ActivityLifecycleEventObserver lifecycleObserver;

        public WebViewManager(@NonNull UniteBaseLogic<?> logic) {
            this.logic = logic;
        }

        /**
         * With reuse, borrows the wrapper cached under getUniteName() or makes a new reusable one.
         * Without reuse, any view cached under that name is destroyed before a plain wrapper is
         * created.
         */
        public UniteSafeWebViewWrapper createSafeWebViewWrapper(boolean isReuse) {
            reuseEnabled = isReuse;
            if (isReuse) {
                ReuseWebViewEntry entry = ReuseUniteSafeWebViewManager.getInstance()
                        .borrowWebView(logic.getUniteName());
                if (entry != null) {
                    return entry.getWrapper();
                }
                return new ReuseUniteSafeWebViewWrapper(logic);
            } else {
                ReuseUniteSafeWebViewManager.getInstance().destroyWebView(logic.getUniteName());
            }
            return new UniteSafeWebViewWrapper(logic);
        }

        /**
         * Needs the fragment to be set; when it has no activity, nothing is attached.
         */
        public void attachToActivity() {
            FragmentActivity activity = logic.mAttachedFragment.getActivity();
            if (activity != null) {
                logic.safeWebViewWrapper.attachWebView(activity, reuseEnabled);
            }
        }

        /**
         * Applies only to reused views. It swaps the base of the view's MutableContextWrapper, so
         * the same view runs on the given context. A null context, a null view or a context that
         * is not a MutableContextWrapper leaves things unchanged.
         */
        private void setViewBaseContext(Context baseContext, ZmSafeWebView webView) {
            if (reuseEnabled && baseContext != null) {
                if (webView == null) {
                    return;
                }
                Context oldContext = webView.getContext();
                if (oldContext instanceof MutableContextWrapper) {
                    MutableContextWrapper newContextWrapper =
                            (MutableContextWrapper)oldContext;
                    newContextWrapper.setBaseContext(baseContext);
                }
            }
        }

        public void bindWebViewContext(@NonNull ZmSafeWebView webView) {
            setViewBaseContext(logic.mAttachedFragment.getActivity(), webView);
        }

        /**
         * Reused views get the reuse variant of the observer. Only that variant is removed again
         * in onFragmentDestroyView.
         */
        public void registerLifecycleObserver(@NonNull ZmSafeWebView webView) {
            if (webView == null) {
                return;
            }
            if (!reuseEnabled) {
                lifecycleObserver = new ZmSafeWebView.ActivityLifecycleEventObserver(webView);
            } else {
                lifecycleObserver = new ReuseUniteSafeWebViewWrapper.ReuseActivityLifecycleEventObserver(webView);
            }
            logic.mAttachedFragment.getLifecycle().addObserver(lifecycleObserver);
        }

        /**
         * Always reports the crash as handled after releasing.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
            releaseWebView();
            return true;
        }

        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam msg) {
            logic.mUi.showErrorPage(msg,new Runnable() {
                @Override
                public void run() {
                    if (getLogic(WebViewManager.this).getSafeWebView() != null) {
                        LogHelper.info(TAG, "errorPage click refresh, webview reload");
                        getLogic(WebViewManager.this).getSafeWebView().reload();
                    } else {
                        LogHelper.warn(TAG, "errorPage click refresh, webview is null, recreate and insert");
                        //重新走业务导航流程
                        getLogic(WebViewManager.this).executeBusinessForNavigate();
                    }
                }
            });
        }

        /**
         * Marks the observer released and a reusable wrapper no longer reusable. canNavigateReused
         * then turns false, so the next navigation loads again.
         */
        public void releaseWebView() {
            if (lifecycleObserver != null) {
                lifecycleObserver.setReleased(true);
            }
            if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                ((ReuseUniteSafeWebViewWrapper)logic.safeWebViewWrapper).resetReusable();
            }
        }

        /**
         * A reusable wrapper is re-attached to this logic, while a plain one re-initialises its
         * bridge.
         */
        public void restoreWebView() {
            if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                ((ReuseUniteSafeWebViewWrapper)logic.safeWebViewWrapper).attachLogic(logic);
            } else {
                logic.safeWebViewWrapper.initBridge();
            }
        }

        /**
         * View model observers are bound only after the init params are combined into the wrapper.
         */
        public void applyFragmentArguments() {
            Bundle arguments = logic.mAttachedFragment.getArguments();
            applyInitParams(arguments);
            if (logic.wrapper != null) {
                logic.wrapper.bindViewModelObservers();
            }
        }

        public boolean canNavigateReused() {
            return logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper &&
                    ((ReuseUniteSafeWebViewWrapper)logic.safeWebViewWrapper).isReusable();
        }

        /**
         * The wrapper is released and capture stopped before the reuse observer is detached.
         */
        public void onFragmentDestroyView() {
            logic.safeWebViewWrapper.release();
            if (logic.capture != null) {
                logic.capture.stopCapture();
            }

            if (reuseEnabled && lifecycleObserver != null) {
                logic.mAttachedFragment.getLifecycle().removeObserver(lifecycleObserver);
            }
        }

        /**
         * Without reuse this is a full teardown, including this name's cookies and any view cached
         * under the name. With reuse the wrapper is cached under getUniteName() first. Its view
         * then moves to the application context, is prepared for reuse and is handed a
         * ReuseUniteLogic built from this logic, so the cached view no longer has the destroyed
         * fragment's activity as its base context.
         */
        public void onFragmentDestroy() {
            if (!reuseEnabled) {
                logic.safeWebViewWrapper.notifyInstanceDestroyed();
                logic.safeWebViewWrapper.releaseBridge();

                if (logic.wrapper != null) {
                    logic.wrapper.releaseResources(true);
                }
                //释放一下使用复用的实例
                ReuseUniteSafeWebViewManager.getInstance().destroyWebView(logic.getUniteName());
            } else {
                //先放入缓存
                ReuseUniteSafeWebViewManager.getInstance().cacheWebView(
                        logic.getUniteName(),
                        new ReuseWebViewEntry(
                                logic.safeWebViewWrapper));
                if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                    ZmSafeWebView reuseWebView = logic.safeWebViewWrapper.getWebView();
                    if (reuseWebView != null) {
                        Context context = reuseWebView.getContext();
                        if (context != null) {
                            setViewBaseContext(context.getApplicationContext(), reuseWebView);
                        }
                        reuseWebView.prepareForReuse();
                    }
                    ((ReuseUniteSafeWebViewWrapper) logic.safeWebViewWrapper).switchLogic(new ReuseUniteLogic(logic));
                }
            }
        }

        /**
         * Bundle values win: module type falls back to getModuleType() and inst name to an empty
         * string. Without a bundle, module type 0 and an empty unite name are left unset. Home
         * url, user agent suffix and the allow list are set only when non-empty.
         */
        private void applyInitParams(Bundle bundle) {
            ZmHybridProtos.UnifyWebViewInitPara.Builder builder = ZmHybridProtos.UnifyWebViewInitPara.newBuilder();
            String instName;
            if (bundle != null) {
                int moduleType = bundle.getInt(UniteArguments.MODULE_TYPE_KEY, logic.getModuleType());
                instName = bundle.getString(UniteArguments.INST_NAME_KEY, "");
                builder.setUnifyWebViewAppType(moduleType).setInstName(instName);
            } else {
                //如果不存在则使用默认类型0
                if (logic.getModuleType() != 0) {
                    builder.setUnifyWebViewAppType(logic.getModuleType());
                }
                //处理默认initName
                if (!StringUtils.isEmptyOrNull(logic.getUniteName())) {
                    builder.setInstName(logic.getUniteName());
                }
            }
            //处理homeurl
            String homeUrl = logic.getHomeUrl();
            if (!StringUtils.isEmptyOrNull(homeUrl)) {
                builder.setHomeUrl(homeUrl);
            }
            //处理默认useragent
            String userAgentSuffix = logic.getUserAgentStr();
            if (!StringUtils.isEmptyOrNull(userAgentSuffix)) {
                builder.setUserAgentSuffix(userAgentSuffix);
            }

            List<String> allowUrlList = logic.getAllowDomainList();
            if (!CollectionUtils.isListEmpty(allowUrlList)) {
                builder.addAllAllowDomainList(allowUrlList);
            }
            builder.setIsWindowOpenEnabled(logic.isWindowOpenEnabled());

            builder.setIsBlankPageDetectionEnabled(logic.isBlankPageDetectionEnabled());
            logic.safeWebViewWrapper.combineWith(builder.build());
        }

        public static UniteBaseLogic<?> getLogic(WebViewManager manager) {
            return manager.logic;
        }
        /**
         * Only clears the flag; a wrapper already borrowed stays a reusable wrapper.
         */
        public void disableReuse() {
            reuseEnabled = false;
        }
    }

    /**
     * Sends WebView events to the UI first. After that they go to defaultClient when
     * isUseDefaultClient is set and defaultClient exists, and to UniteWebClient otherwise. Domain
     * filtering in shouldInterceptRequest applies in both modes.
     */
    public static class LogicWebViewClient extends UniteWebClient {

        protected UniteUi mUi;
        protected UniteBaseLogic<?> mLogic;
        protected boolean isUseDefaultClient;

        /**
         * 构造函数
         */
        public LogicWebViewClient(@NonNull UniteBaseLogic<?> logic, @NonNull UniteUi ui) {
            this(logic, ui, true);
        }

        /**
         * 构造函数
         */
        public LogicWebViewClient(@NonNull UniteBaseLogic<?> logic, @NonNull UniteUi ui, boolean isUseDefaultClient) {
            super();
            mUi = ui;
            mLogic = logic;
            this.isUseDefaultClient = isUseDefaultClient;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mUi.onPageFinished(view, url);
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
                WebViewEventListener sink = mLogic.safeWebViewWrapper.getWebViewCallback();
                if (sink != null) {
                    sink.onUnifyWebViewEvent(2, null);
                }
            }
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            mUi.onPageStart(view, url, favicon);
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onPageStart(view, url, favicon);
            } else {
                super.onPageStart(view, url, favicon);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mUi.onProgressChanged(view, newProgress);
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * These steps run only when the UI handles the crash. The view is released and the
         * listener gets code 7 with the page url. Then the business flow runs again if the
         * fragment is added, or the window is closed. Otherwise defaultClient decides; returning
         * false from this WebViewClient callback lets the system kill the app process.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
            boolean result = mUi.onRenderProcessGone(view, renderProcessGoneDetail);
            if (result) {
                mLogic.manager.onRenderProcessGone(view, renderProcessGoneDetail);
                WebViewEventListener sink = mLogic.safeWebViewWrapper.getWebViewCallback();
                if (sink != null) {
                    sink.onBrowserCrashed(7, view.getUrl());
                }
                if (mLogic.mAttachedFragment.isAdded()) {
                    //如果显示，尝试重新进入业务流程
                    mLogic.executeBusinessForNavigate();
                } else {
                    //不显示，关闭界面
                    mLogic.onWindowClosed();
                }
            } else if (defaultClient != null) {
                return defaultClient.onRenderProcessGone(view, renderProcessGoneDetail);
            }
            return result;
        }

        /**
         * With no policy set, nothing is filtered. A pattern containing '*.' matches on the suffix
         * from its dot, so '*.example.com' matches 'a.example.com' but not 'example.com'. Other
         * patterns must equal the authority exactly. The authority keeps any port, so
         * 'a.example.com:8443' matches neither form.
         */
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebViewCallback.DomainPolicy domainPolicy = getWebResourceDomains(mLogic);
            if (domainPolicy != null) {
                if (domainPolicy.isAllowed()) {
                    return super.shouldInterceptRequest(view, request);
                }
                // allowed only records whether some pattern matched; whether that blocks or lets
                // the request through depends on isAllowDomains.
                boolean allowed = false;
                String host = request.getUrl().getAuthority();
                for (String pattern : getWebResourceDomains(mLogic).getDomains()) {
                    int wildcardIndex = pattern.indexOf("*.");
                    if (wildcardIndex != -1) {
                        String domain = pattern.substring(wildcardIndex + 1);
                        if (host != null && host.endsWith(domain)) {
                            allowed = true;
                            break;
                        }
                    } else if (pattern.equals(host)) {
                        allowed = true;
                        break;
                    }
                }

                // isAllowDomains (A) | allowed (B) | 拦截 (A != B)
                //       0               0                   0       // 黑名单无匹配，允许
                //       0               1                   1       // 黑名单有匹配，拦截
                //       1               0                   1       // 白名单没匹配，拦截
                //       1               1                   0       // 白名单有匹配，允许
                if (Boolean.compare(getWebResourceDomains(mLogic).isAllowAll(), allowed) != 0) {
                    return WebViewCallback.DomainPolicy.forbiddenResponse();
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isUseDefaultClient && defaultClient != null) {
                return defaultClient.shouldOverrideUrlLoading(view, request);
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    /**
     * Returns false, with no window created, when the transport is missing, there is no listener,
     * the request is denied (null id) or the id is not in the registry. On success the transport
     * must hold the new real WebView before the message is sent.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (!(resultMsg.obj instanceof WebView.WebViewTransport)) {
            LogHelper.error(TAG, "onWebOpenWindow the WebViewTransport obj does not exist");
            return false;
        }

        WebViewEventListener sink = safeWebViewWrapper.getWebViewCallback();
        if (sink == null) {
            LogHelper.error(TAG, "onWebOpenWindow the sink doesn't exist");
            return false;
        }
        ZmHybridProtos.OpenUrlWithNewWindowParam request = ZmHybridProtos.OpenUrlWithNewWindowParam.newBuilder()
                .setModuleType(getModuleType())
                .setInstName(getUniteName())
                .build();
        String newWebViewId = sink.onWindowOpenRequested(request);
        if (newWebViewId == null) {
            LogHelper.error(TAG, "onWebOpenWindow onWindowOpenRequested denied");
            return false;
        }
        UnifyWebView newWebView = UnifyWebViewFacade.INSTANCE.getRegistry().findView(newWebViewId);
        if (newWebView == null) {
            LogHelper.error(TAG, "onWebOpenWindow the created UnifyWebView does not exist");
            return false;
        }
        LogHelper.info(TAG, "onWebOpenWindow create UnifyWebView: " + newWebViewId);
        WebView newRealWebView = newWebView.getRealWebView();
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        webViewTransport.setWebView(newRealWebView);
        resultMsg.sendToTarget();
        return true;
    }


    @Override
    public void insertWebViewLayout(@NonNull ZmSafeWebView webView) {
        insertWebViewLayout(webView, true);
        safeWebViewWrapper.getHealthMonitor().bind(webView, safeWebViewWrapper.getBridgeId());
    }

    /**
     * The context is rebound before the UI inserts the view, and overrideClient=false skips the
     * lifecycle observer. Needs the fragment attached, since the JS API observers come from its
     * view model store.
     */
    public void insertWebViewLayout(@NonNull ZmSafeWebView webView, boolean overrideClient) {
        manager.bindWebViewContext(webView);
        mUi.insertWebViewLayout(webView);

        if (overrideClient) {
            manager.registerLifecycleObserver(webView);
        }

        initCommonJsApiObserbers(webView);
        safeWebViewWrapper.getHealthMonitor().bind(webView, safeWebViewWrapper.getBridgeId());
    }

    public void createAndInitWebViewLayout() {
        manager.attachToActivity();
    }

    public void initWebSettingsPreNavigate(ZmSafeWebView webView) {
        safeWebViewWrapper.configureWebView(webView);
    }

    /**
     * Settings and the offline interceptor are applied before any load. The entry url is loaded
     * only when no reusable view is being reused, and nothing happens without a web view.
     */
    public void executeBusinessForOfflineLocalNavigate(OfflineLocalPage offlinePage) {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null) {
            initWebSettingsPreNavigate(webView);
            offlinePage.getOfflinePage().getLoader().attachClient(offlinePage.getPageUrl(), webView, true);
            if (!manager.canNavigateReused()) {
                webView.loadUrl(offlinePage.getOfflinePage().getPath());
            }
        }
    }


    public @Nullable ZmSafeWebView getSafeWebView() {
        return safeWebViewWrapper.getWebView();
    }

    /**
     * Moves the lifecycle observer off the previous fragment before the field changes; passing the
     * same fragment again does nothing.
     */
    public void setFragment(F fragment) {
        onLifeCycleOwnerUpdated(mAttachedFragment, fragment);
        mAttachedFragment = fragment;
    }

    /**
     * Created once, on first use.
     */
    @Override
    public final ZmJsClient getJsClient() {
        if (jsClient == null) {
            jsClient = createJsClient();
        }
        return jsClient;
    }

    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }
    @Override
    public void onWindowClosed() {
        mUi.dismiss();
    }

    /**
     * reportHealth is called with the new owner even when it is null.
     */
    private void onLifeCycleOwnerUpdated(LifecycleOwner oldLifecycleOwner, LifecycleOwner newLifecycleOwner) {
        if (newLifecycleOwner == oldLifecycleOwner) {
            return;
        }
        if (oldLifecycleOwner != null) {
            oldLifecycleOwner.getLifecycle().removeObserver(mLifeCycleObserver);
        }
        if (newLifecycleOwner != null) {
            newLifecycleOwner.getLifecycle().addObserver(mLifeCycleObserver);
        }
        safeWebViewWrapper.reportHealth(newLifecycleOwner);
    }




    private static void touchLifecycleEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (event) {
            case ON_START:

                break;
            case ON_STOP:

                break;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        safeWebViewWrapper.unbindFragment();
        return mUi.createView(inflater, container, savedInstanceState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        safeWebViewWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (wrapper != null) {
            wrapper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        safeWebViewWrapper.onActivityResultHandled(requestCode, resultCode, data);
    }

    @Override
    public Fragment getFragment() {
        return mAttachedFragment;
    }

    public int getModuleType() {
        return 0;
    }

    /**
     * Returns null instead of failing when the fragment is not added.
     */
    public final UniteViewModel getNullableUniteViewModel() {
        if (!mAttachedFragment.isAdded()) {
            return null;
        }
        return getUniteViewModel();
    }

    /**
     * The key uses the ViewModelProvider default-key prefix, so this returns the same
     * fragment-scoped UniteViewModel as a plain ViewModelProvider get for the class.
     */
    public final UniteViewModel getUniteViewModel() {
        F fragment = mAttachedFragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<UniteViewModel> kClass = UniteViewModel.class;
        String qualifiedName = kClass.getCanonicalName();
        if (qualifiedName != null) {
            return (UniteViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Order matters. The wrapper is installed as the callback before restore and bindViewModel.
     * With reuse, the fragment arguments, which also bind view model observers, come last. Without
     * reuse, neither restore nor argument binding happens here.
     */
    public void onCreate(Bundle savedInstanceState, boolean isReuse) {
        UniteViewModel viewModel = getUniteViewModel();
        wrapper = new UniteFragmentWrapper<>(mAttachedFragment, viewModel,
                new UniteHost() {
                    @Override
                    public PermissionDelegate getUnifyHybridPermission() {
                        return UniteBaseLogic.this.getUnifyHybridPermission();
                    }

                    @Override
                    public ZmSafeWebView getWebView() {
                        return UniteBaseLogic.this.getSafeWebView();
                    }

                    @Override
                    public void prepareWebView(ZmSafeWebView webView) {
                        UniteBaseLogic.this.initWebSettingsPreNavigate(webView);
                    }

                    @Override
                    public ZmJsClient getJsClient() {
                        return UniteBaseLogic.this.getJsClient();
                    }

                    @Override
                    public UniteWebViewHealthMonitorHelper getHealthMonitor() {
                        return safeWebViewWrapper.getHealthMonitor();
                    }

                    @Override
                    public CaptureHelper getCapture() {
                        if (capture == null) {
                            capture = UniteBaseLogic.this.createCapture();
                        }
                        return capture;
                    }

                    @Override
                    public void applyWebResourceDomains(
                            WebViewCallback.DomainPolicy domainPolicy) {
                        setWebResourceDomains(UniteBaseLogic.this, domainPolicy);
                    }

                    @Override
                    public void executeOfflineNavigate(OfflineLocalPage offlinePage) {
                        UniteBaseLogic.this.executeBusinessForOfflineLocalNavigate(offlinePage);
                    }

                    @Override
                    public String getUniteName() {
                        return UniteBaseLogic.this.getUniteName();
                    }

                    @Override
                    public WebViewManager getManager() {
                        return UniteBaseLogic.this.manager;
                    }
                });
        viewModel.setWebViewCallback(wrapper);
        if (isReuse) {
            manager.restoreWebView();
        }
        safeWebViewWrapper.registerEventListener(wrapper);
        //业务注册fragmentWrapper数据
        if (isReuse) {
            manager.applyFragmentArguments();
        }
    }

    /**
     * Defaults to reuse behaviour.
     */
    public void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }
    public void onResume() {
        safeWebViewWrapper.applyLaunchUrl();
    }

    public void onPause() {
        safeWebViewWrapper.applyRestoreUrl();
    }

    public void onDestroy() {
        manager.onFragmentDestroy();
    }

    /**
     * The manager releases the view before the file chooser is removed and the fragment is bound
     * again.
     */
    public void onDestroyView() {
        manager.onFragmentDestroyView();

        HybridServices.getFileChooserService().remove();
        safeWebViewWrapper.bindFragment();
    }


    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            safeWebViewWrapper.applyRestoreUrl();
        } else {
            safeWebViewWrapper.applyLaunchUrl();
        }

    }

    /**
     * filterId is not used; every call goes to the default handler.
     */
    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult defaultFilter(String filterId,String jsFunction, JSONObject jsonParams, JSONObject callback) {
        return defaultJsHandler.handleJsFunction(jsFunction, jsonParams, callback);
    }

    /**
     * By default nothing is intercepted.
     */
    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(ZmJsRequest request) {
        return new UniteSafeWebViewWrapper.JsInterceptResult(false, null);
    }

    /**
     * Close events are observed with the fragment's lifecycle through a FilteredObserver keyed by
     * this view's id, or by 'all' when no view is given. A matching event dismisses the UI.
     */
    private void initCommonJsApiObserbers(ZmSafeWebView webView) {
        F fragment = mAttachedFragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<UniteJsEventViewModel> kClass = UniteJsEventViewModel.class;
        String qualifiedName = kClass.getCanonicalName();
        if (qualifiedName != null) {
            UniteJsEventViewModel jsEvent = (UniteJsEventViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass);
            String webViewId = webView == null ? "all" : webView.getWebViewId();
            defaultJsHandler.setupHandle(UniteBaseLogic.this, mAttachedFragment);
            jsEvent.getEvent(UniteJsApiRegister.CLOSE_WEBVIEW).observe(mAttachedFragment,
                    new FilteredObserver(webViewId, result -> handleCloseWebView(result)));
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    private void handleCloseWebView(Object result) {
        mUi.dismiss();
    }


    @Override
    public void setZmdfFolderMap(String original_file_id, String newName, String localPath) {
        if (safeWebViewWrapper.getWebViewCallback() != null) {
            safeWebViewWrapper.getWebViewCallback().setZmdfFolderMap(original_file_id, newName, localPath);
        }
    }

    /**
     * Read by the web client and set through the host. The value is null until a policy is
     * applied.
     */
    private static WebViewCallback.DomainPolicy getWebResourceDomains(UniteBaseLogic handler) {
        return handler.webResourceDomains;
    }

    private static void setWebResourceDomains(UniteBaseLogic handler,
                                              WebViewCallback.DomainPolicy policy) {
        handler.webResourceDomains = policy;
    }
}
