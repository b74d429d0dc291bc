/*
 * Runs the hybrid web page shown by ZoomRevenueAcceleratorFragment. It picks the start URL, sets
 * cookies and navigates through the unite view model, turns main-frame load failures into an error
 * page with a retry action, sends keyboard inset changes to the page as JS, and sets the system
 * bars. onCreate reads sourceType and sourceUrl from the fragment arguments, and these fields then
 * steer loadWebPage, showErrorPage, onInsetsChanged and onDestroyView. executeBusinessForNavigate,
 * called on lazy load, builds the web view layout, loads the page and attaches the insets
 * listener, which onDestroyView detaches. RevenueWebClient routes page-finished and error
 * callbacks back through the static helpers.
 */
package us.zoom.revenueaccelerator.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import us.zoom.android.navigation.ZmNavigationViewModel;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.WebViewHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.zra.IZRAService;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;

public class RevenueAcceleratorLogic extends FragmentUniteLogic<ZoomRevenueAcceleratorFragment>
        implements WindowInsetsUtils.InsetsListener.InsetsCallback {
    // Fallback host when no domain is configured
    private static final String DEFAULT_DOMAIN = "https://meetings.example";

    /**
     * Stays null until executeBusinessForNavigate runs, which is why onDestroyView checks it
     * before detaching.
     */
    private WindowInsetsUtils.InsetsListener insetsListener;
    /**
     * Read only when sourceType is Chat; onCreate may rewrite its path before it is used.
     */
    private String sourceUrl;
    /**
     * Stored as an enum ordinal and compared against ordinals everywhere; Settings is the default
     * when no arguments give a type.
     */
    private int sourceType = IZRAService.SourceType.Settings.ordinal();

    /**
     * The UI starts with the title hidden and the close button shown; onCreate hides the close
     * button too when the source is the main tab.
     */
    public RevenueAcceleratorLogic(@NonNull ZoomRevenueAcceleratorFragment fragment) {
        super(fragment, new RevenueAcceleratorUi(fragment,
                new BaseUniteUi.UiBuilder(fragment)
                        .setViewVisible(new BaseUniteUi.UiBuilder.ViewVisible()
                                .setTitleShow(false)
                                .setCloseShow(true))));
    }

    /**
     * Static so the error page's retry lambda and other callers can trigger a reload with just the
     * instance.
     */
    public static void requestReload(@NonNull RevenueAcceleratorLogic logic) {
        logic.reloadContent();
    }

    /**
     * The token is refreshed before the page loads so the new load can use it; if the main service
     * is missing the UI is dismissed, but the load is still attempted.
     */
    private void reloadContent() {
        refreshIQToken();
        loadWebPage();
    }

    /**
     * The top bar is forced visible except on the main tab, where the page has no bar of its own
     * to restore.
     */
    private void showErrorPage(int errCode) {
        if (sourceType != IZRAService.SourceType.MainTab.ordinal()) {
            ((RevenueAcceleratorUi) mUi).setTopBarVisible(true);
        }
        ZmSafeWebView web = getSafeWebView();
        // The web view is blanked and its cache and history cleared before the error page goes up,
        // so a retry starts fresh instead of from the failed page.
        if (web != null) {
            web.loadUrl("about:blank");
            web.clearCache(true);
            web.clearHistory();
        }
        // The retry callback calls requestReload, so a retry refreshes the token and runs
        // loadWebPage again.
        mUi.showErrorPage(ZmHybridProtos.ShowErrorPageParam.newBuilder()
                        .setTitle(mAttachedFragment.getString(R.string.zm_zra_tab_title_846362))
                        .setErrorCode(errCode).build(),
                () -> requestReload(this));
    }

    private void loadWebPage() {
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        // Returns quietly when the web view has not been created yet; executeBusinessForNavigate
        // creates the layout first for this reason.
        if (safeWebView == null) {
            return;
        }

        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            // Resolves the activity-scoped navigation view model with the default key
            ViewModelStore viewModelStore = activity.getViewModelStore();
            ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
            CreationExtras extras = activity.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            Class<ZmNavigationViewModel> modelClass = ZmNavigationViewModel.class;
            String className = modelClass.getCanonicalName();
            // Local and anonymous classes have no canonical name, so they cannot build the key
            // below.
            if (className == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // Building the key in the same "DefaultKey:" plus canonical-name form as
            // ViewModelProvider.get(Class) returns the same activity-scoped instance other code
            // gets; nested scrolling is turned on only when that model reports this fragment as
            // hosted in it.
            if (((ZmNavigationViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass))
                    .isFragmentIn(mAttachedFragment)) {
                safeWebView.setNestedScrollingEnabled(true);
            }
        }

        // The web view is configured before any URL is chosen or loaded.
        WebViewHelper.configure(safeWebView);

        String kiwiIndexUrl;
        // Chat launches open the URL they were given; every other source asks the main service for
        // the index URL, and gets an empty string when the service is missing.
        if (sourceType == IZRAService.SourceType.Chat.ordinal()) {
            kiwiIndexUrl = this.sourceUrl;
        } else {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService == null) {
                kiwiIndexUrl = "";
            } else {
                kiwiIndexUrl = mainService.getKiwiIndexUrl();
            }
        }
        String domain = CommonConfigManager.getInstance().getService().getWebDomain(false);
        // An empty configured domain falls back to DEFAULT_DOMAIN, which then serves both as the
        // cookie scope check and as the base of the default URL.
        if (StringUtils.isEmptyOrNull(domain)) {
            domain = DEFAULT_DOMAIN;
        }
        if (StringUtils.isEmptyOrNull(kiwiIndexUrl)) {
            kiwiIndexUrl = domain + "/iq/mobile";
        }

        // The zak cookie is always set for non-chat sources; a chat URL gets it only when its host
        // is the web domain or a subdomain of it. The language cookie is set in every case.
        if (sourceType != IZRAService.SourceType.Chat.ordinal() || isUrlOnDomain(kiwiIndexUrl, domain)) {
            String zak = CommonConfigManager.getInstance().getService().getDigitalSignageZak();
            ZmCookieManager.Companion.getInstance().setCookie(kiwiIndexUrl, "zak=" + StringUtils.safeString(zak));
        }
        ZmCookieManager.Companion.getInstance().setCookie(kiwiIndexUrl, "_zm_lang=" + LocaleUtils.getLocaleTag());

        // The web view id is bound here and again each time a page finishes loading.
        bindWebviewId();
        safeWebView.setSupportRunningInBackground(true);
        navigate(safeWebView, kiwiIndexUrl);
    }

    /**
     * Called by the legacy system UI visibility listener that setupStatusBar installs.
     */
    public static void applySystemUiFlags(int flags, View view) {
        setSystemUiFlags(view, flags);
    }

    private static boolean isUrlOnDomain(@NonNull String url, @NonNull String domain) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(domain);
        String host = target.getHost();
        String baseHost = base.getHost();
        if (host == null || baseHost == null || target.getScheme() == null
                || !target.getScheme().equalsIgnoreCase(base.getScheme())) {
            return false;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale.
        host = host.toLowerCase(java.util.Locale.ROOT);
        baseHost = baseHost.toLowerCase(java.util.Locale.ROOT);
        return host.equals(baseHost) || host.endsWith("." + baseHost);
    }

    /**
     * With no main service there is no token to refresh, so the UI is closed.
     */
    private void refreshIQToken() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            this.mUi.dismiss();
        } else {
            mainService.refreshZoomIQToken();
        }
    }

    /**
     * Static bridge that lets RevenueWebClient rebind the web view id when a page finishes.
     */
    public static void notifyPageFinished(@NonNull RevenueAcceleratorLogic logic) {
        logic.bindWebviewId();
    }

    /**
     * Static bridge that lets RevenueWebClient turn load failures into the error page.
     */
    public static void reportErrorCode(@NonNull RevenueAcceleratorLogic logic, int errCode) {
        logic.showErrorPage(errCode);
    }

    /**
     * Builds a "HybridUiNotify_OnKeyboardChange" notification with an empty jsCallId and a
     * keyboard rectangle, then sends it to the page.
     */
    @Override
    public void onInsetsChanged(WindowInsetsCompat insets) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject responseObj = new JSONObject();
        try {
            responseObj.put("jsCallId", "");
            JSONObject resultObj = new JSONObject();
            resultObj.put("notification", "HybridUiNotify_OnKeyboardChange");
            JSONObject position = new JSONObject();
            int visible = WindowInsetsUtils.StatusBarStyle.imeHeight(insets);
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            // On the main tab the tab bar covers part of the keyboard area, so its height is
            // subtracted and the result clamped at zero. For example, an IME height of 800 and a
            // tab bar of 150 gives 650; a tab bar of 900 gives 0.
            if (mainService != null && sourceType == IZRAService.SourceType.MainTab.ordinal()) {
                visible -= mainService.sinkGetTabLayoutHeightInIMView();
                if (visible < 0) {
                    visible = 0;
                }
            }
            position.put("height", visible);

            Insets left = insets.getInsets(8);
            Insets top = insets.getInsets(8);

            // left, top and width are all taken from the same inset set read with mask 8.
            position.put("left", left.left);
            position.put("top", top.top);
            position.put("width", top.right);

            // A height of zero tells the page the keyboard is hidden.
            resultObj.put("type", visible == 0 ? "hide" : "show");
            resultObj.put("position", position);
            responseObj.put("result", resultObj);
            responseObj.put("returnCode", 0);
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(responseObj.toString()));
        } catch (JSONException e) {
            // When JSON building fails, the error is reported and no data is set on the builder.
            ErrorReporter.reportThrowable(e);
        }

        String msg = builder.build().getData();
        // The message is sent only when the built data is non-empty.
        if (!StringUtils.isEmptyOrNull(msg)) {
            getUniteViewModel().sendJs(msg);
        }
    }

    @NonNull
    @Override
    public ZmJsClient createJsClient() {
        // The JS client is bound to the same web view wrapper and fragment that this logic loads
        // pages into.
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The layout must exist before loadWebPage, which returns early when there is no web view.
        createAndInitWebViewLayout();
        loadWebPage();
        insetsListener = new WindowInsetsUtils.InsetsListener(this);
        Activity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Insets are observed on the activity's decor view, so keyboard changes anywhere
                // in the window reach onInsetsChanged.
                insetsListener.attachTo(window.getDecorView());
            }
        }
    }

    @Override
    public int getModuleType() {
        return 17;
    }

    @NonNull
    @Override
    public UniteWebClient getNewWebClient() {
        return new RevenueWebClient(this, mUi);
    }

    @Override
    public String getUniteName() {
        return "ZRA";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments override the default source. Without arguments, the source is the
        // main tab only when the main service reports a launch from tabs.
        Bundle bundle = mAttachedFragment.getArguments();
        if (bundle != null) {
            this.sourceType = bundle.getInt("ZRA_SourceType", IZRAService.SourceType.Settings.ordinal());
            this.sourceUrl = bundle.getString("ZRA_SourceUrl");
            if (this.sourceUrl != null && this.sourceUrl.contains("/iq/") && !this.sourceUrl.contains("/iq/mobile")) {
                this.sourceUrl = this.sourceUrl.replaceFirst("/iq/", "/iq/mobile/");
            }
        } else {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null && mainService.queryIsLaunchFromTabsByKey("ZRA")) {
                sourceType = IZRAService.SourceType.MainTab.ordinal();
            }
        }

        // On the main tab the close button is also hidden and the system bars are left alone;
        // every other source goes immersive and gets its own status bar colour.
        if (sourceType == IZRAService.SourceType.MainTab.ordinal()) {
            RevenueAcceleratorUi revenueUi = (RevenueAcceleratorUi) mUi;
            revenueUi.updateViewVisible(new BaseUniteUi.UiBuilder.ViewVisible()
                    .setTitleShow(false)
                    .setCloseShow(false));
        } else {
            setupStatusBar();
            updateStatusBar(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView hands status bar rendering back to the main service on non-main-tab
        // sources, matching the change made in onCreate.
        if (sourceType != IZRAService.SourceType.MainTab.ordinal()) {
            updateStatusBar(true);
        }
        if (insetsListener != null) {
            insetsListener.detach();
        }
    }

    /**
     * Back steps through the web view's history first; returning false lets the caller handle the
     * back press.
     */
    public boolean onbackpressed() {
        ZmSafeWebView webView = getSafeWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Registers the web view's id with the main service, or dismisses the UI when that service is
     * missing.
     */
    private void bindWebviewId() {
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService == null) {
            this.mUi.dismiss();
        } else {
            mainService.setZoomIQWebviewID(safeWebViewWrapper.getWebViewId());
        }
    }

    private static void setSystemUiFlags(@NonNull View decorView, int systemUiFlags) {
        // When bit 1 of the reported flags is clear, the immersive flags are set again so the bars
        // hide again after they are revealed.
        if ((systemUiFlags & (1 << 1)) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public void navigate(@NonNull ZmSafeWebView view, @NonNull String url) {
        ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
        builder.setUrl(url);
        CommonConfigManager.getInstance().getService().getDigitalSignageZak();
        builder.setHeaders(ZmHybridProtos.HttpsHeaders.newBuilder().build());
        // The URL is sent with an empty header set; the view argument is not used to load.
        getUniteViewModel().navigate(builder.build());
    }

    private void setupStatusBar() {
        Activity activity = mAttachedFragment.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // API 30 and up hides bars through the compat controller and lets a swipe show
                // them briefly; older versions use the legacy flags plus a listener that reapplies
                // them.
                if (ZmOsUtils.isAtLeastR()) {
                    View view = window.getDecorView();
                    // The compat controller picks its implementation by API level: 35 and up, 30 to
                    // 34, or legacy below 30.
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
                    controller.hide(2);
                    controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                } else {
                    View view = window.getDecorView();
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    view.setOnSystemUiVisibilityChangeListener(flags -> applySystemUiFlags(flags, view));
                }
            }
        }
    }

    private void updateStatusBar(boolean isReset) {
        // A reset hands status bar drawing back to the main service; otherwise the colour is set
        // here, passing whether dark mode is off.
        if (isReset) {
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.sinkRenderStatusBar(true);
            }
        } else {
            StatusBarUtils.setStatusBarColor(mAttachedFragment.getActivity(), !UiUtils.isDarkMode(), R.color.zm_schedule_meeting_active_more_account_background, false);
        }
    }

    /**
     * Forwards page and error events to the owning RevenueAcceleratorLogic when the logic is that
     * type.
     */
    private static class RevenueWebClient extends UniteBaseLogic.LogicWebViewClient {
        public RevenueWebClient(@Nullable HybridUniteLogic<?> logic, @NonNull UniteUi ui) {
            super(logic, ui);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The web view id is rebound before the base class handles page completion.
            UniteBaseLogic logic = this.mLogic;
            if (logic instanceof RevenueAcceleratorLogic) {
                RevenueAcceleratorLogic.notifyPageFinished((RevenueAcceleratorLogic) logic);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            // Only the UI is told here; the base onPageStart is not called.
            mUi.onPageStart(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            UniteBaseLogic logic = this.mLogic;
            if (logic instanceof RevenueAcceleratorLogic) {
                int errCode;
                // Only main-frame failures count: a null error is reported as -6, the same code
                // used for HTTP errors, and code -1 is ignored.
                if (request != null && request.isForMainFrame()) {
                    if (error == null) {
                        errCode = -6;
                    } else {
                        errCode = error.getErrorCode();
                    }
                    if (errCode != -1) {
                        RevenueAcceleratorLogic.reportErrorCode((RevenueAcceleratorLogic) logic, errCode);
                    }
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // Any HTTP error on the main frame is reported as code -6, whatever its status.
            if (request != null && request.isForMainFrame()) {
                UniteBaseLogic logic = this.mLogic;
                if (logic instanceof RevenueAcceleratorLogic) {
                    RevenueAcceleratorLogic.reportErrorCode((RevenueAcceleratorLogic) logic, -6);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // An empty URL is blocked from loading.
            if(StringUtils.isEmptyOrNull(url)) {
                return true;
            }

            // about:srcdoc frames are left for the web view to load.
            if(url.startsWith("about:srcdoc")){
                return false;
            }

            // A redirect to either error path stops the load, shows the native error page with
            // code -12 and blocks the navigation.
            if (url.contains("/iq/mobile/error") || url.contains("/iq/client/error")) {
                view.stopLoading();
                UniteBaseLogic logic = this.mLogic;
                if (logic instanceof RevenueAcceleratorLogic) {
                    RevenueAcceleratorLogic.reportErrorCode((RevenueAcceleratorLogic) logic, -12);
                }
                return true;
            }
            return false;
        }
    }
}
