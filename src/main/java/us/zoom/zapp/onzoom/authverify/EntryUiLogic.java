/*
 * Runs the UI of a fragment that hosts a ZECommonWebView for guest authentication, with a
 * swappable title bar, a progress bar and a swipe-refresh wrapper. onCreateView inflates the
 * layout, attaches a title bar and the web view, and builds a JS client whose sinker routes page
 * messages to the fragment's AuthVerifyViewModel. It then subscribes to that ViewModel's events,
 * registers fragment-result listeners and loads any URL given in the arguments. ViewModel events
 * switch the title bar, jump to sign-in or go back. Fragment results load the guest login URL and
 * mark the UI as updated, which changes back handling from finishing the activity to posting a
 * "key_on_back" result.
 */
package us.zoom.zapp.onzoom.authverify;

import androidx.lifecycle.ViewModelStore;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import unnamed.HashUtils;
import androidx.fragment.app.FragmentResultListener;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.WindowCloseListener;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.funcs.WebViewHolder;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zapp.onzoom.common.JsApiHandler;
import us.zoom.zapp.onzoom.common.ZECommonWebView;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;
import us.zoom.zapp.onzoom.titlebar.AbsOnZoomTitleBar;
import us.zoom.zapp.onzoom.titlebar.EmailJoinTitleBar;
import us.zoom.zapp.onzoom.titlebar.VerificationTitleBar;
import us.zoom.zapp.view.UiLogic;

public final class EntryUiLogic implements UiLogic, WebViewHolder {
    private static final String TAG = "ZEEntryUILogic";
    public static final String URL_KEY = "url";
    private final Fragment fragment;
    /**
     * Starts true and is replaced by the "key_has_title_bar" value of a "key_update_ui_load_url"
     * result; while false, attachTitleBar only clears the container.
     */
    private boolean hasTitleBar = true;
    private ZmJsClient jsClient;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private final FragmentResultListener resultListener;
    private FrameLayout titleBarContainer;
    private AbsOnZoomTitleBar titleBarView;
    /**
     * Becomes true on the first "key_update_ui_load_url" result and is never reset here; it
     * decides whether goBackOrFinish posts a result or finishes the activity.
     */
    private boolean uiUpdated;
    private ZECommonWebView webView;

    /**
     * Passes a web request's message to the JsApiHandler only when the web view id, URL and
     * message are all non-null; otherwise it answers with code 0 without calling the handler.
     */
    public static class RealJsSinker implements WindowCloseListener {
        private static final String TAG = "RealJsSinker";

        private final JsApiHandler jsHandler;

        public RealJsSinker(JsApiHandler jsApiHandler) {
            this.jsHandler = jsApiHandler;
        }

        @Override // us.zoom.hybrid.safeweb.core.WindowCloseListener
        public JsResponse sinkJs(ZmJsRequest zmJsRequest) {
            LogHelper.info(TAG, "sinkJs ");
            // The web view id is used only in the null check below.
            String jsCallId = zmJsRequest.getWebViewId();
            String curUrl = zmJsRequest.getUrl();
            String jsCallMsg = zmJsRequest.getMessage();
            if (curUrl != null && jsCallId != null && jsCallMsg != null) {
                return this.jsHandler.handleJsMessage(jsCallMsg);
            }
            LogHelper.info(TAG, "curUrl or jsCallMsg is null");
            return new JsResponse.JsResponseBuilder().setCode(0).build();
        }
    }

    public EntryUiLogic(Fragment oVar) {
        // Created once per instance; the same listener serves both result keys and dispatches on
        // the key in handleFragmentResult.
        this.resultListener = (key, bundle) -> callHandleFragmentResult(this, key, bundle);
        this.uiUpdated = false;
        this.fragment = oVar;
    }

    // Entry points for the observer and fragment result callbacks registered by this class.
    public static void callSetTitleBarForTitle(EntryUiLogic entryUiLogic, String str) {
        entryUiLogic.setTitleBarForTitle(str);
    }

    public static void callJumpToSignIn(EntryUiLogic entryUiLogic, ZmLoginCustomiedModel.LoginCustomizedInfo info) {
        entryUiLogic.jumpToSignIn(info);
    }

    public static void callGoBackInWebView(EntryUiLogic entryUiLogic, Object obj) {
        entryUiLogic.goBackInWebView(obj);
    }

    public static void callHandleFragmentResult(EntryUiLogic entryUiLogic, String str, Bundle bundle) {
        entryUiLogic.handleFragmentResult(str, bundle);
    }

    public static void callOnBackRequested(EntryUiLogic entryUiLogic, Object obj) {
        entryUiLogic.onBackRequested(obj);
    }

    public static ZECommonWebView getWebView(EntryUiLogic entryUiLogic) {
        return entryUiLogic.webView;
    }

    public static SwipeRefreshLayout getRefreshLayout(EntryUiLogic entryUiLogic) {
        return entryUiLogic.refreshLayout;
    }

    public static Fragment getFragment(EntryUiLogic entryUiLogic) {
        return entryUiLogic.fragment;
    }

    /**
     * The event value is ignored; nothing happens when there is no web view or it has no history
     * to go back to.
     */
    private void goBackInWebView(Object obj) {
        ZECommonWebView zECommonWebView = this.webView;
        if (zECommonWebView == null || !zECommonWebView.canGoBack()) {
            return;
        }
        this.webView.goBack();
    }

    /**
     * Once uiUpdated is set, the page is not closed: the keyboard is hidden and the parent is
     * notified with "key_on_back". Before that, the host activity is finished.
     */
    private void goBackOrFinish() {
        if (this.uiUpdated) {
            SoftInputUtils.hideSoftInput(this.fragment.getContext(), this.fragment.getView());
            // getParentFragmentManager throws when the fragment is not attached, so the result is
            // posted only while it is added.
            if (this.fragment.isAdded()) {
                this.fragment.getParentFragmentManager().setFragmentResult("key_on_back", new Bundle());
            }
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * "key_get_ze_config_for_domain" loads the guest login URL with false.
     * "key_update_ui_load_url" records the title-bar flag and clears the bar, then loads with true
     * only if the web view has no URL yet. Any other key is ignored.
     */
    private void handleFragmentResult(String str, Bundle bundle) {
        if (!str.equals("key_get_ze_config_for_domain")) {
            if (!str.equals("key_update_ui_load_url")) {
                return;
            }
            this.uiUpdated = true;
            this.hasTitleBar = bundle.getBoolean("key_has_title_bar", true);
            ViewGroup viewGroup = this.titleBarContainer;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            ZECommonWebView zECommonWebView = this.webView;
            if (zECommonWebView == null) {
                return;
            }
            if (StringUtils.isEmptyOrNull(zECommonWebView.getUrl())) {
                Context context = this.fragment.getContext();
                ProgressBar progressBar = this.progressBar;
                if (progressBar != null && context != null) {
                    progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.zm_progress_bar_drawable_blue_gray, null));
                    // The height converts 2 dp to pixels, rounded by adding 0.5 before truncation:
                    // density 3.0 gives 6.5, so 6 px; density 1.5 gives 3.5, so 3 px. The width -1
                    // is MATCH_PARENT.
                    this.progressBar.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) ((context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f)));
                }
                ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
                loadGuestLoginUrl(true);
                return;
            }
            return;
        }
        loadGuestLoginUrl(false);
    }

    /**
     * The flag is passed to IMainService, which supplies the URL; nothing loads if the service is
     * missing or the URL is empty or null.
     */
    private void loadGuestLoginUrl(boolean z) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            String strSinkZEGetZEGuestLoginUrl = iMainService.sinkZEGetZEGuestLoginUrl(z);
            if (!StringUtils.isEmptyOrNull(strSinkZEGetZEGuestLoginUrl)) {
                loadUrl(strSinkZEGetZEGuestLoginUrl);
                return;
            }
            return;
        }
    }

    /**
     * Builds the request headers sent with the page: guest access token, client version, OS,
     * device type, time zone, language, device ids and the registered JS API ids. Missing service
     * values become empty strings. Does nothing before the web view exists.
     */
    private void loadUrl(String str) {
        if (this.webView == null) {
            return;
        }
        HashMap map = new HashMap();
        String strD = AppVersionUtil.getVersionName();
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        map.put("x-guest-access-token", iMainService == null ? "" : iMainService.sinkZEGetOtpGuestAccessToken());
        map.put("clientVersion", strD);
        map.put("deviceOs", "android");
        map.put("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        map.put("timezone", TimeZone.getDefault().getID());
        map.put("globalLang", LocaleUtils.getLocaleTag());
        map.put("ZM-CID", iMainService == null ? "" : iMainService.getCid());
        map.put("ZM-DID", iMainService != null ? iMainService.getDid() : "");
        map.put("clientActionOptions", String.valueOf(ZEJsApiRegister.getAllIds()));
        // This header is added only when an accessibility service is on; it is not sent as "0".
        if (AccessibilityUtils.isAccessibilityServiceEnabled(this.fragment.getActivity())) {
            map.put("voice_over_is_running", "1");
        }
        // Unlike the one-time header, this provider checks accessibility again on every get call
        // and reports "1" or "0".
        this.webView.setJsInterface(JsBridgeHelper.create(new JsConfigProvider() {
            @Override // us.zoom.hybrid.config.JsConfigProvider
            public Map<String, Object> get() {
                HashMap map2 = new HashMap();
                map2.put("voice_over_is_running", AccessibilityUtils.isAccessibilityServiceEnabled(EntryUiLogic.this.fragment.getActivity()) ? "1" : "0");
                return map2;
            }
        }));
        loadUrlWithHeaders(this.webView, str, map);
    }

    /**
     * The JS client and this holder are set on the builder params before loading, so the page's
     * bridge calls reach RealJsSinker. jsClient is assigned in onCreateView before readUrlArgument
     * starts the first load.
     */
    private void loadUrlWithHeaders(ZmSafeWebView zmSafeWebView, String str, Map<String, String> map) {
        zmSafeWebView.getBuilderParams().setJsClient(this.jsClient);
        zmSafeWebView.getBuilderParams().setHolder(this);
        zmSafeWebView.loadUrl(str, map);
    }

    private void onBackRequested(Object obj) {
        goBackOrFinish();
    }

    /**
     * The sign-in info is handed to IMainService when it is available; this page is then left
     * either way.
     */
    private void jumpToSignIn(ZmLoginCustomiedModel.LoginCustomizedInfo info) {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.sinkJumpToClientSignInPage(info);
        }
        goBackOrFinish();
    }

    /**
     * Only the "Join via Email" and "Verification" page nodes change the bar; any other title
     * keeps the current one.
     */
    private void setTitleBarForTitle(String str) {
        if (this.titleBarContainer == null) {
            return;
        }
        AbsOnZoomTitleBar zoomTitleBar = null;
        if ("Join via Email".equals(str)) {
            zoomTitleBar = new EmailJoinTitleBar();
        } else if ("Verification".equals(str)) {
            zoomTitleBar = new VerificationTitleBar();
        }
        if (zoomTitleBar != null) {
            attachTitleBar(this.titleBarContainer, zoomTitleBar);
        }
    }

    private void setupViewModelObservers() {
        // ViewModelProvider(fragment) returns the same AuthVerifyViewModel instance that
        // onCreateView wired into the JS sinker, so events raised by page messages arrive here.
        // Observers are tied to the fragment's lifecycle.
        ViewModelProvider viewModels = new ViewModelProvider(this.fragment);
        ((VerificationTitleBar.VerificationTitleBarViewModel) viewModels.get(VerificationTitleBar.VerificationTitleBarViewModel.class)).getVerificationLiveData().observeEvent(this.fragment, value -> callGoBackInWebView(this, value));
        ((AuthVerifyViewModel) viewModels.get(AuthVerifyViewModel.class)).getSignInEvent().observeEvent(this.fragment, info -> callJumpToSignIn(this, info));
        ((AuthVerifyViewModel) viewModels.get(AuthVerifyViewModel.class)).getPageNodeEvent().observeEvent(this.fragment, pageNode -> callSetTitleBarForTitle(this, pageNode));
        ((AuthVerifyViewModel) viewModels.get(AuthVerifyViewModel.class)).getJoinEvent().observeEvent(this.fragment, value -> callOnBackRequested(this, value));
    }

    private void registerFragmentResults() {
        FragmentManager parentFragmentManager = this.fragment.getParentFragmentManager();
        // Both keys use the fragment as lifecycle owner, so results are delivered only while it is
        // at least started, and a later registration for the same key replaces this one.
        parentFragmentManager.setFragmentResultListener("key_update_ui_load_url", this.fragment, this.resultListener);
        parentFragmentManager.setFragmentResultListener("key_get_ze_config_for_domain", this.fragment, this.resultListener);
    }

    private void readUrlArgument() {
        BaseBundle arguments = this.fragment.getArguments();
        String url;
        if (arguments != null) {
            url = arguments.getString(URL_KEY);
        } else {
            url = null;
        }
        // With no "url" argument nothing loads until a fragment result asks for the guest login
        // URL.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadUrl(url);
    }

    /**
     * With hasTitleBar false, the given bar is ignored, the previous bar is detached and the
     * container is cleared. titleBarView is set before the bar builds its view, so it refers to the
     * new bar even when no view is built and bindView is skipped.
     */
    private void attachTitleBar(FrameLayout frameLayout, AbsOnZoomTitleBar titleBar) {
        if (!this.hasTitleBar) {
            AbsOnZoomTitleBar oldTitleBar = this.titleBarView;
            if (oldTitleBar != null) {
                oldTitleBar.detach();
            }
            frameLayout.removeAllViews();
            return;
        }
        this.titleBarView = titleBar;
        View view = titleBar.attach(this.fragment).createView();
        if (view == null) {
            return;
        }
        frameLayout.removeAllViews();
        frameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.titleBarView.bindView();
        frameLayout.requestFocus(View.FOCUS_UP);
    }

    /**
     * The web view is built on a MutableContextWrapper around the container's context. If
     * construction throws, an error toast is shown, the container is left as it was and webView
     * stays unset, so later loads do nothing.
     */
    private void attachWebView(FrameLayout frameLayout) {
        ZECommonWebView zECommonWebView;
        try {
            zECommonWebView = this.webView = new ZECommonWebView(new MutableContextWrapper(frameLayout.getContext()));
        } catch (Exception e) {
            ToastUtils.show(R.string.zm_alert_unknown_error, 1);
            return;
        }
        zECommonWebView.initSettings();
        frameLayout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(this.webView, layoutParams);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            // The observer passes the activity's lifecycle events to the web view.
            activity.getLifecycle().addObserver(new ZmSafeWebView.ActivityLifecycleEventObserver(this.webView));
        }
    }

    @Override // us.zoom.zapp.view.UiLogic
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.zm_fragment_ze_common_layout, viewGroup, false);
        viewInflate.setBackgroundColor(this.fragment.getResources().getColor(R.color.zm_white));
        this.progressBar = (ProgressBar) viewInflate.findViewById(R.id.zm_ze_store_progress);
        this.titleBarContainer = (FrameLayout) viewInflate.findViewById(R.id.zapp_common_title_bar);
        this.refreshLayout = (SwipeRefreshLayout) viewInflate.findViewById(R.id.zm_ze_refresh_layout);
        FrameLayout frameLayout = this.titleBarContainer;
        if (frameLayout != null) {
            // Email-join is the initial bar; a later page-node event or a no-title-bar result can
            // replace or clear it.
            attachTitleBar(frameLayout, new EmailJoinTitleBar());
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null && !ZmDeviceUtils.isTabletNew(activity)) {
            // Phones are locked to portrait. Tablets keep their
            // orientation.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        FrameLayout frameLayout2 = (FrameLayout) viewInflate.findViewById(R.id.ze_common_webview_container);
        if (frameLayout2 != null) {
            attachWebView(frameLayout2);
        }
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null) {
            // Swipe is disabled here, so the listener below runs only if the layout is enabled
            // again. It stops the spinner at once and reloads only a page that has a URL.
            swipeRefreshLayout.setEnabled(false);
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    EntryUiLogic.this.refreshLayout.setRefreshing(false);
                    if (EntryUiLogic.this.webView != null && !StringUtils.isEmptyOrNull(EntryUiLogic.this.webView.getUrl())) {
                        EntryUiLogic.this.webView.reload();
                    }
                }
            });
        }
        ZmJsClient.Builder builder = new ZmJsClient.Builder();
        Fragment fragment = this.fragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<AuthVerifyViewModel> classRef = AuthVerifyViewModel.class;
        String qualifiedName = classRef.getCanonicalName();
        if (qualifiedName != null) {
            // This key matches the default key ViewModelProvider.get(Class) uses, so the JS
            // handler and the observers share one AuthVerifyViewModel. The order that follows
            // matters: jsClient must exist before readUrlArgument starts a load.
            JsApiHandler jsApiHandler = (JsApiHandler) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), classRef);
            this.jsClient = builder.setJsSinker(new RealJsSinker(jsApiHandler)).setFragment(this.fragment).setStrictMode(false).build();
            setupViewModelObservers();
            registerFragmentResults();
            readUrlArgument();
            return viewInflate;
        }
        // getCanonicalName is null only for local or anonymous classes; AuthVerifyViewModel is a
        // top-level class, so this is not reached.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override // us.zoom.zapp.view.UiLogic
    public void onUpdateCookies() {
        ZmCookieManager.getInstance().flush();
    }

    @Override // us.zoom.zapp.view.UiLogic
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true cancels navigation inside the web view; it is used when there is no
        // activity or no current URL to compare against.
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return true;
        }
        String url = webView.getUrl();
        if (url == null) {
            return true;
        }
        // Links within the current page's authority load in the web view; a link to another
        // authority is opened outside through UiUtils.openUrl and cancelled here.
        if (StringUtils.isSameString(Uri.parse(url).getAuthority(), Uri.parse(str).getAuthority())) {
            return false;
        }
        try {
            UiUtils.openUrl(activity, str);
        } catch (Exception e) {
            // A failure to open the external link is only logged; the web view navigation is still
            // cancelled.
            LogHelper.error(TAG, HashUtils.appendMessage(e, new StringBuilder("uri parse error:")));
        }
        return true;
    }

    @Override // us.zoom.zapp.view.UiLogic
    public void onPageFinished(WebView webView, String str) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override // us.zoom.zapp.view.UiLogic
    public void onProgressChanged(WebView webView, int i) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(i);
        }
    }

    @Override // us.zoom.zapp.view.UiLogic
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Returning true tells WebView the app has handled the lost renderer, so the process is
        // not killed; the page is left through the same back path as a user back press.
        goBackOrFinish();
        return true;
    }
}
