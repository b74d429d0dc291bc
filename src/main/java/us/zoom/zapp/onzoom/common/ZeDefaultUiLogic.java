/*
 * Runs a fragment screen that shows one web page in a safe web view and connects it to the native
 * JavaScript bridge. onCreateView inflates the layout, locks portrait, creates the web view,
 * builds the JS client around JsApiViewModel, then loads the fragment's "url" argument with login
 * and device headers. Page calls go through RealJsSinker into the view model, and results come
 * back as keyed live data that observeJsEvents turns into actions: closing, loading another URL,
 * handing off to sign-in, or toggling the close button. The view fields are shared by setup, web
 * callbacks and these observers.
 */
package us.zoom.zapp.onzoom.common;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.HashUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.HybridServices;
import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.cookie.CookieManagerHelper;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.WindowCloseListener;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.JsResponse.JsResponseBuilder;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.ChromeClientHandler;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.interfaces.BackPressListener;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.common.jsapi.CloseVcLoginJsApi;
import us.zoom.zapp.onzoom.common.jsapi.KeyedChangeListener;
import us.zoom.zapp.view.UiLogic;

/**
 * Serves as holder and chrome client handler for its own web view, as the close button's click
 * listener and as the back-press handler.
 */
public final class ZeDefaultUiLogic
        implements
        UiLogic,
        WebViewHolder,
        ChromeClientHandler,
        View.OnClickListener,
        BackPressListener {
    private static final String logTag = "ZEDefaultUILogic";

    private final Fragment fragment;
    /**
     * Stays null when the container is missing or creation fails in attachWebView, so code that
     * uses it checks for null first.
     */
    private ZECommonWebView webView;
    /**
     * Built in onCreateView before setupJsInterface runs, because loadWebUrl attaches it to the
     * web view before each load.
     */
    private ZmJsClient jsClient;
    private ImageView closeButton;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    public ZeDefaultUiLogic(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zm_fragment_ze_common_layout, container, false);
        v.setBackgroundColor(fragment.getResources().getColor(R.color.zm_white));
        progressBar = (ProgressBar) v.findViewById(R.id.zm_ze_store_progress);
        // The bar stays visible until onPageFinished hides it; reloadUrl shows it again for each
        // page-requested load.
        progressBar.setVisibility(View.VISIBLE);
        closeButton = v.findViewById(R.id.ze_common_loading_close);
        // Passing false makes the button visible and clickable from the start; the page can hide
        // it later through the header live data.
        setCloseButtonVisible(false);
        refreshLayout = v.findViewById(R.id.zm_ze_refresh_layout);

        if (fragment.getActivity() != null) {
            final Activity lockedActivity = fragment.getActivity();
            // The requested orientation is captured before portrait is forced so it can be put
            // back when the view goes away.
            final int previousOrientation = lockedActivity.getRequestedOrientation();
            lockedActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Skipped while the activity is changing configurations, so a recreation keeps
                    // the portrait lock instead of restoring the old orientation.
                    if (event == Lifecycle.Event.ON_DESTROY && !lockedActivity.isChangingConfigurations()) {
                        lockedActivity.setRequestedOrientation(previousOrientation);
                    }
                }
            });
        }

        var webViewContainer = ((FrameLayout) v.findViewById(R.id.ze_common_webview_container));
        if (webViewContainer != null) {
            attachWebView(webViewContainer);
        }

        if (refreshLayout != null) {
            // Swipe-to-refresh starts disabled here; when it fires, the spinner is cleared at once
            // and a reload happens only if a URL is already loaded.
            refreshLayout.setEnabled(false);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshLayout.setRefreshing(false);
                    if (webView != null && !StringUtils.isEmptyOrNull(webView.getUrl())) {
                        webView.reload();
                    }
                }
            });
        }

        ZmJsClient.Builder clientFactory = new ZmJsClient.Builder();
        // 通过 ViewModelProvider 获取 JsApiViewModel
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<JsApiViewModel> modelClass = JsApiViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which cannot form a key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches the one ViewModelProvider.get(Class) uses by default, so this call and
        // observeJsEvents get the same JsApiViewModel from the fragment's store and bridge results
        // land in the live data the observers watch.
        final JsBridgeHandler viewModel = (JsBridgeHandler) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // Every request from the page reaches the view model through RealJsSinker.
        jsClient = clientFactory
                .setJsSinker(new RealJsSinker(viewModel))
                .setFragment(this.fragment)
                .build();

        // Order matters: setupJsInterface loads the page with jsClient already set, and
        // observeJsEvents needs the web view's id; both return early when webView is null.
        setupJsInterface();
        observeJsEvents();
        return v;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity == null) {
            return true;
        }
        try {
            UiUtils.openUrl(hostActivity, url);
        } catch (Exception e) {
            LogHelper.error(logTag, HashUtils.appendException(e, new StringBuilder("uri parse error:")));

        }
        return true;
    }

    @Override
    public View getContentView() {
        // The full-screen view comes from the playback service, which onShowCustomView hands
        // full-screen content to.
        return HybridServices.getPlaybackService().getCustomView();
    }

    @Override
    public void release() {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity == null) {
            return;
        }
        // Leaves the full-screen playback entered through onShowCustomView; nothing happens when
        // no activity is attached.
        HybridServices.getPlaybackService().exitFullscreen(hostActivity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ze_common_loading_close) {
            dismiss();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // A dead renderer closes the screen, and returning true tells the WebView the loss was
        // handled so the app process is not taken down with it.
        dismiss();
        return true;
    }

    @Override
    public boolean onbackpressed() {
        // Back walks the page history first and closes the screen when there is no history or no
        // web view; the press is consumed in every case.
        if (webView == null) {
            dismiss();
        } else if (!webView.canGoBack()) {
            dismiss();
        } else {
            webView.goBack();
        }
        return true;
    }

    @Override
    public void clearCookies() {
        CookieManagerHelper cookieManagerHelper = CookieManagerHelper.getInstance();
        cookieManagerHelper.clearCookies();
    }

    private void attachWebView(FrameLayout parent) {
        try {
            // The MutableContextWrapper lets the base context be replaced later; if construction
            // throws, a generic error toast appears and webView stays null, which later setup
            // steps check.
            webView = new ZECommonWebView(new MutableContextWrapper(parent.getContext()));
        } catch (Exception e) {
            ToastUtils.show(R.string.zm_alert_unknown_error, 1);
            return;
        }

        webView.initSettings();
        webView.setOverScrollMode(ZmSafeWebView.OVER_SCROLL_IF_CONTENT_SCROLLS);

        // The container holds only this web view, which fills it.
        parent.removeAllViews();
        var layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        parent.addView(webView, layoutParams);

        if (fragment.getActivity() != null) {
            // Observes the activity lifecycle, not the fragment view's, so this observer lives as
            // long as the host activity.
            fragment.getActivity().getLifecycle().addObserver(new ZmSafeWebView.ActivityLifecycleEventObserver(webView));
        }
    }

    // 为 true 时隐藏关闭按钮
    private void setCloseButtonVisible(boolean visibility) {
        if (closeButton != null) {
            // Example: a header closeButton of "hide" passes true and the button goes GONE; any
            // other non-empty value passes false, showing it. The listener and accessibility focus
            // are set only when showing.
            closeButton.setVisibility(!visibility ? View.VISIBLE : View.GONE);
            if (!visibility) {
                closeButton.setOnClickListener(this);
                AccessibilityUtils.sendFocusedEvent(closeButton);
            }
        }
    }

    private void loadWebUrl(ZmSafeWebView webView, String url,
                            Map<String, String> headers) {
        // The JS client, holder and chrome handler are set before every load, so later loads of
        // other URLs keep the bridge and these callbacks.
        webView.getBuilderParams().setJsClient(jsClient);
        webView.getBuilderParams().setHolder((WebViewHolder) this);
        webView.getBuilderParams().setChromeClientHandler((ChromeClientHandler) this);
        webView.loadUrl(url, headers);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        FragmentActivity hose = fragment.getActivity();
        if (hose == null) {
            return;
        }
        HybridServices.getPlaybackService().enterFullscreen(hose, view, callback);
    }

    private void dismiss() {
        // A dialog is dismissed allowing state loss, so a close that arrives after state is saved
        // does not throw; otherwise the host activity is finished.
        if (this.fragment instanceof DialogFragment) {
            ((DialogFragment) this.fragment).dismissAllowingStateLoss();
        } else {
            Activity hostActivity = fragment.getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }

    /**
     * Builds the request headers for the initial load and for same-origin loads. A logged-in user
     * sends the zak from the common config; otherwise the guest access token is sent, or an empty
     * string when the main service is missing. Without a context the map comes back empty.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (fragment.getContext() != null) {
            final String clientVer = AppVersionUtil.getVersionName();
            final IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null && mainService.isUserLogin()) {
                String zak = CommonConfigManager
                        .getInstance()
                        .getCommonApp()
                        .getDigitalSignageZak();
                headers.put("zak", zak);
            } else {
                String accessToken = mainService == null ? "" : mainService.sinkZEGetOtpGuestAccessToken();
                headers.put("x-guest-access-token", accessToken);
            }

            headers.put("clientVersion", clientVer);
            headers.put("deviceOs", "android");
            // Device values are read fresh on each call, so a reload reports the current timezone
            // and locale.
            headers.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
            headers.put("timezone", TimeZone.getDefault().getID());
            headers.put("globalLang", LocaleUtils.getLocaleTag());
            headers.put("ZM-CID", mainService == null ? "" : mainService.getCid());
            headers.put("ZM-DID", mainService == null ? "" : mainService.getDid());
            // Sends the registered JS API ids as rendered by String.valueOf.
            headers.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
            // 当 talkback 开启时，告诉 web
            if (AccessibilityUtils.isAccessibilityServiceEnabled(fragment.getActivity())) {
                headers.put("voice_over_is_running", "1");
            }
        }
        return headers;
    }

    /**
     * Decides whether a page-requested URL may receive the login headers: scheme, host and port
     * must all match the "url" argument. Example: hosts differing only in letter case match, but
     * an explicit port 443 against no port (getPort gives -1) does not. An empty or missing URL on
     * either side never matches.
     */
    private boolean isSameOriginAsInitialUrl(String url) {
        Bundle argument = fragment.getArguments();
        String initialUrl = argument == null ? null : argument.getString("url");
        if (StringUtils.isEmptyOrNull(initialUrl) || StringUtils.isEmptyOrNull(url)) {
            return false;
        }
        Uri base = Uri.parse(initialUrl);
        Uri target = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    private void setupJsInterface() {
        // Without a web view or a "url" argument nothing is loaded, and the progress bar stays
        // visible.
        if (webView == null) {
            return;
        }

        Bundle argument = fragment.getArguments();
        String url = argument == null ? null : argument.getString("url");
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }

        // The flag is computed inside get, so each call to the provider reads talkback's state at
        // that moment rather than at setup.
        final var jsInterface = JsBridgeHelper.create(new JsConfigProvider() {
            @Override
            public Map<String, Object> get() {
                Map<String, Object> value = new HashMap<String, Object>();
                // talkback 启用时为 "1"
                String voiceOver = AccessibilityUtils.isAccessibilityServiceEnabled(
                        ZeDefaultUiLogic.this.fragment.getActivity()
                ) ? "1" : "0";
                value.put("voice_over_is_running", voiceOver);
                return value;
            }
        });

        webView.setJsInterface(jsInterface);

        // The headers are built right before this first load, after the bridge interface and JS
        // client are in place.
        loadWebUrl(webView, url, buildHeaders());
    }

    private void observeJsEvents() {
        // 通过 ViewModelProvider 获取 JsApiViewModel
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<JsApiViewModel> modelClass = JsApiViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same key and store as in onCreateView, so this is the instance RealJsSinker feeds.
        final JsApiViewModel viewModel = (JsApiViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        // With no web view there is no id to key the listeners with, so nothing is observed.
        if (webView == null) {
            return;
        }
        var webViewId = webView.getWebViewId();

        // Each listener follows the fragment's lifecycle and is keyed by this web view's id; a
        // close-window result just closes the screen.
        viewModel.getJsApiLiveData(ZEJsApiRegister.CLOSE_WINDOW)
                .observe(fragment, new KeyedChangeListener<Object>(webViewId,
                        new Observer() {
                            @Override
                            public void onChanged(Object unused) {
                                dismiss();
                            }
                        }));

        viewModel.getJsApiLiveData(ZEJsApiRegister.CALL_NATIVE_RELOAD_URL, String.class)
                .observe(fragment, new KeyedChangeListener<String>(webViewId, new Observer() {
                    // Loads a URL the page asks for; empty URLs are ignored. Login and device
                    // headers go only to the same origin as the initial URL, so other hosts get no
                    // credentials.
                    public void reloadUrl(String url) {
                        if (webView == null || StringUtils.isEmptyOrNull(url)) {
                            return;
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        Map<String, String> headers = isSameOriginAsInitialUrl(url)
                                ? buildHeaders()
                                : new HashMap<String, String>();
                        loadWebUrl(webView, url, headers);
                    }

                    @Override
                    public void onChanged(Object value) {
                        reloadUrl((String) value);
                    }
                }));

        viewModel.getJsApiLiveData(ZEJsApiRegister.JUMP_TO_SIGN_IN, ZmLoginCustomiedModel.LoginCustomizedInfo.class)
                .observe(fragment, new KeyedChangeListener<ZmLoginCustomiedModel.LoginCustomizedInfo>(
                        webViewId,
                        new Observer() {
                            // Hands the login info to the client sign-in page, then always closes
                            // this screen, even when the main service is missing.
                            public void jumpToSignIn(ZmLoginCustomiedModel.LoginCustomizedInfo loginInfo) {
                                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                                if (mainService != null) {
                                    mainService.sinkJumpToClientSignInPage(loginInfo);
                                }
                                dismiss();
                            }

                            @Override
                            public void onChanged(Object value) {
                                jumpToSignIn((ZmLoginCustomiedModel.LoginCustomizedInfo) value);
                            }
                        }));

        viewModel.getJsApiLiveData(ZEJsApiRegister.JUMP_TO_SIGN_IN_MULT_PARAMS, CloseVcLoginJsApi.LoginResult.class)
                .observe(fragment, new KeyedChangeListener<CloseVcLoginJsApi.LoginResult>(
                        webViewId,
                        new Observer() {
                            public void jumpToSignInMultParams(CloseVcLoginJsApi.LoginResult args) {
                                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                                if (mainService != null) {
                                    mainService.sinkJumpToClientSignInPage(args.getLoginInfo());
                                }
                                // Unlike the single-value sign-in jump, the screen closes only
                                // when the page's closeVc flag is non-zero; 0 keeps it open.
                                int closeVcFlag = args.getCloseVc();
                                if (closeVcFlag != 0) {
                                    dismiss();
                                }
                            }

                            @Override
                            public void onChanged(Object value) {
                                jumpToSignInMultParams((CloseVcLoginJsApi.LoginResult) value);
                            }
                        }));

        viewModel.getJsApiLiveData(ZEJsApiRegister.CALL_NATIVE_JOIN_ZE_MEETING_MULT_PARAMS, Integer.class)
                .observe(fragment, new KeyedChangeListener<Integer>(
                        webViewId,
                        new Observer() {
                            public void onJoinMeeting(Integer args) {
                                // A non-zero value from the page closes the screen; 0 leaves it
                                // open.
                                if (args != 0) {
                                    dismiss();
                                }
                            }

                            @Override
                            public void onChanged(Object value) {
                                onJoinMeeting((Integer) value);
                            }
                        })
                );

        viewModel.getJsApiLiveData(ZEJsApiRegister.SET_HYBRID_HEADER, JSONObject.class)
                .observe(fragment, new KeyedChangeListener<JSONObject>(
                        webViewId,
                        new Observer() {
                            // Only the closeButton key is read: empty values change nothing,
                            // "hide" hides the button and anything else shows it. A getString
                            // failure is reported instead of thrown.
                            public void applyHeader(JSONObject args) {
                                String h5CloseButton;
                                try {
                                    if (args.has("closeButton")) {
                                        h5CloseButton = args.getString("closeButton");
                                        if (!StringUtils.isEmptyOrNull(h5CloseButton)) {
                                            setCloseButtonVisible("hide".equals(h5CloseButton));
                                        }
                                    }
                                } catch (JSONException e) {
                                    ErrorReporter.reportThrowable(e);
                                }
                            }

                            @Override
                            public void onChanged(Object value) {
                                applyHeader((JSONObject) value);
                            }
                        }));
    }

    /**
     * Entry point for requests from the page: checks that the request carries a web view id, URL
     * and message, then passes the id and raw message to the handler, which onCreateView sets to
     * the JsApiViewModel.
     */
    public static class RealJsSinker implements WindowCloseListener {

        private static final String tag = "RealJsSinker";
        private final JsBridgeHandler apiHandler;

        public RealJsSinker(JsBridgeHandler apiHandler) {
            this.apiHandler = apiHandler;
        }

        @Override
        public JsResponse sinkJs(ZmJsRequest request) {
            LogHelper.info("RealJsSinker", "sinkJs ");
            String webViewId = request.getWebViewId();
            String curUrl = request.getUrl();
            String reqBody = request.getMessage();
            // A request missing any of the three gets a response with code 0, and the handler is
            // never called.
            if (curUrl == null || webViewId == null || reqBody == null) {
                LogHelper.info("RealJsSinker", "curUrl or jsCallMsg is null");
                return new JsResponseBuilder().setCode(0).build();
            }
            return apiHandler.handleJsCall(webViewId, reqBody);
        }

    }
}
