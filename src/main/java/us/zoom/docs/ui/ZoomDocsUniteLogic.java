/*
 * Hosts a document web page inside a fragment: it picks the host-process behaviour from the
 * fragment arguments, wires the WebView to native services, and loads the page with extra request
 * headers and a language cookie. onCreate reads "process" and "webview_instance_tag" into fields,
 * and every later step branches on them, so it must run before onCreateView registers the WebView
 * and binds a view-model proxy. Messages from page scripts go through interceptSinkJs into the
 * matching DocsViewModel, and replies go back through sendToViewModel. File requests from the page
 * are handled by registerFilePath, which places files under app storage, and by saveToDocuments,
 * which copies them into the public Documents folder. onDestroyView undoes the registration,
 * bindings, cookies and insets listener in the reverse direction.
 */
package us.zoom.docs.ui;

import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;


import us.zoom.bridge.ServiceBridge;
import us.zoom.business.DigitalSignageZakManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.docs.bridge.tocpp.IConfZoomDocs;
import us.zoom.docs.bridge.tocpp.IPtZoomDocs;
import us.zoom.docs.bridge.tocpp.IZoomDocsCommon;
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;
import us.zoom.docs.service.DocsServices;
import us.zoom.docs.ui.conf.ZoomDocsConfFragment;
import us.zoom.docs.ui.pt.ZoomDocsPtLogic;
import us.zoom.docs.viewmodel.ChatDocsViewModel;
import us.zoom.docs.viewmodel.DocsViewModel;
import us.zoom.docs.viewmodel.ZoomDocsConfViewModel;
import us.zoom.docs.viewmodel.ZoomDocsSaver;
import us.zoom.hybrid.config.JsConfigProvider;
import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.core.WebViewHelper;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.unite.logic.DialogUniteLogic;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.logic.UniteBaseLogic.CaptureHelper;
import us.zoom.unite.logic.UniteBaseLogic.LogicWebViewClient;
import us.zoom.unite.viewmodel.UniteViewModel;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;

/**
 * Also receives window-inset callbacks once updateStatusBarStyle(false) has attached a listener to
 * the decor view.
 */
public class ZoomDocsUniteLogic extends FragmentUniteLogic<Fragment> implements WindowInsetsUtils.InsetsListener.InsetsCallback{
    private static final String LOG_TAG = "ZoomDocsUniteLogic";
    /**
     * Request code passed to the storage permission check in registerFilePath;
     * onRequestPermissionsResult matches it to resume the pending request.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 4114;
    /**
     * Subfolder under the public Documents directory that saveToDocuments copies files into.
     */
    private static final String APP_FOLDER_NAME = "Zoom";

    /**
     * Identifies this WebView to the conference sink and native registration; defaults to 2 and is
     * replaced in onCreate by the "webview_instance_tag" argument.
     */
    int webViewInstanceTag = 2;
    private long timestamp = 0;
    /**
     * 0 or 1 from the "process" argument; selects the view-model class, the native service, the
     * user-agent suffix and the allowed-domain check. Other values skip registration and binding.
     */
    private int processType;
    /**
     * Copied into each DocsWebClient when it is created, so later changes do not reach a client
     * that already exists.
     */
    private boolean blockNavigation;
    /**
     * Proxy created by bindViewModel for the current process type; stays null for unknown types,
     * which also stops onInsetsChanged from sending viewport data.
     */
    AbsDocsUIProxy viewModelBinder;

    private static final String BLANK_URL = "about:blank";

    /**
     * Page to load; comes from the "url" argument or from setUrl, and is also used in
     * onDestroyView to clear cookies for that address.
     */
    private String url;

    private static final int SOFT_INPUT_MODE_RESIZE = 0x10;
    /**
     * The window's soft-input mode saved before applySoftInputMode switched it to resize, so
     * restoreSoftInputMode can put it back.
     */
    private int savedSoftInputMode = 0;

    /**
     * Kept so that full-screen mode and onDestroyView can detach it.
     */
    private WindowInsetsUtils.InsetsListener decorViewListener;

    /**
     * Registers the fragment with ZoomDocsSaver here; onDestroyView calls release on the same
     * singleton.
     */
    public ZoomDocsUniteLogic(Fragment fragment, UniteUi uniteUi) {
        super(fragment, uniteUi);
        ZoomDocsSaver.INSTANCE.registerLauncher(fragment);
    }

    public ZoomDocsUniteLogic(Fragment fragment) {
        this(fragment, new ZoomDocsUniteUI(fragment));
    }

    /**
     * Chooses the UI proxy and view-model class from processType and lets the proxy bind; for any
     * type other than 0 or 1 nothing is bound and viewModelBinder keeps its old value.
     */
    private void bindViewModel(){
        Class<? extends DocsViewModel> clz = null;
        switch (this.processType) {
            case 0: { // chat process
                viewModelBinder = new ChatDocsUIProxy(this);
                clz = ChatDocsViewModel.class;
                break;
            }
            case 1: { // meeting process
                viewModelBinder = new ConfDocsUIProxy(this);
                clz = ZoomDocsConfViewModel.class;
                break;
            }
            default:
                return;
        }

        if (viewModelBinder != null && clz != null) {
            viewModelBinder.bindViewModel(clz);
        }
    }

    /**
     * Forces the resize soft-input mode while this page is shown, remembering the previous mode
     * only when it differs; does nothing unless canAdjustWindow returns true or when the activity
     * or window is gone.
     */
    private void applySoftInputMode(){
        if(canAdjustWindow()) {
            Activity activity = this.mAttachedFragment.getActivity();
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window == null) return;

            WindowManager.LayoutParams lp = window.getAttributes();
            int softInputMode = lp.softInputMode;
            LogHelper.info(LOG_TAG, "current softInputMode is " + Integer.toHexString(softInputMode));
            if (softInputMode != SOFT_INPUT_MODE_RESIZE) {
                savedSoftInputMode = softInputMode;
                window.setSoftInputMode(SOFT_INPUT_MODE_RESIZE);
            }
        }
    }
    /**
     * Announces the WebView's bridge id to native code. Type 0 registers with the common service.
     * Type 1 first binds the conference sink under webViewInstanceTag, with a ViewModelProvider
     * scoped to the fragment, and then registers the WebView with the current share source id.
     */
    private void registerWebView(){
        switch (this.processType) {
            case 0: {
                IZoomDocsCommon iZoomDocs = DocsServices.getPtCommon();
                if (iZoomDocs != null) {
                    iZoomDocs.register(this.safeWebViewWrapper.getBridgeId());
                }
                break;
            }
            case 1: {
                ConfZoomDocsSink.Instance.get().bind(this.webViewInstanceTag, new ViewModelProvider(this.mAttachedFragment));
                IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
                if (iZoomDocs != null) {
                    iZoomDocs.registerWebView(this.safeWebViewWrapper.getBridgeId(), this.webViewInstanceTag, iZoomDocs.getShareSourceId());
                }
                break;
            }
            default:
                return;
        }

    }

    /**
     * Puts back the mode saved by applySoftInputMode, under the same canAdjustWindow gate; it is
     * skipped when the saved value is the resize mode itself.
     */
    private void restoreSoftInputMode(){
        if(canAdjustWindow()) {
            Activity activity = this.mAttachedFragment.getActivity();
            if (activity == null) return;
            Window window = activity.getWindow();
            if (window == null) return;

            if (savedSoftInputMode != SOFT_INPUT_MODE_RESIZE) {
                window.setSoftInputMode(savedSoftInputMode);
                LogHelper.info(LOG_TAG, "restore softInputMode is " + Integer.toHexString(savedSoftInputMode));
            }
        }
    }

    /**
     * Lets the WebView take part in nested scrolling with its parent containers; skipped when the
     * wrapper has no WebView yet.
     */
    private void enableNestedScrolling(){
        final ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        if (webView != null) {
            webView.setNestedScrollingEnabled(true);
        }
    }

    /**
     * True only when the customized-meeting-UI preference is off and the device is not a tablet;
     * this controls whether the WebView keeps a parent ViewPager from taking horizontal swipes.
     */
    private boolean isPhoneLayout() {
        return !PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false) && !ZmDeviceUtils.isTabletNew();
    }

    @Override
    public void onInsetsChanged(final WindowInsetsCompat info) {
        // Builds a viewport message from the new insets. The top inset becomes 0 when
        // applyStatusBarStyle reports true or when the arguments mark a launch from the first
        // page; otherwise it is the largest inset height. Navigation-bar and keyboard heights are
        // always passed as measured.
        Fragment fragment = this.getFragment();
        Activity activity = fragment.getActivity();
        // Skipped while the fragment is detached or no proxy is bound, because both getResources
        // and the proxy are needed below.
        if (activity != null && this.viewModelBinder != null && this.mAttachedFragment.isAdded()) {
            int statusHeight = WindowInsetsUtils.StatusBarStyle.applyStatusBarStyle(activity.getWindow(),
                    this.mAttachedFragment.getResources().getColor(R.color.zm_v1_docs_status_color))
                    ? 0 : WindowInsetsUtils.maxInsetHeight(info);
            statusHeight = ZoomDocsPtLogic.isPtLaunchBundle(this.mAttachedFragment.getArguments()) ? 0 : statusHeight;
            this.viewModelBinder.onDataChanged(DocsViewModel.viewportResult("",
                    statusHeight,
                    WindowInsetsUtils.NavigationBarInsets.navigationBarHeight(info),
                    WindowInsetsUtils.StatusBarStyle.imeHeight(info)));
        }
    }

    @Override
    public String getUniteName() {
        return "Docs";
    }

    /**
     * Full screen drops inset tracking, because the page then draws under the bars itself.
     * Otherwise a fresh listener is created and attached to the activity's decor view, so
     * onInsetsChanged starts receiving updates.
     */
    public void updateStatusBarStyle(boolean isFullScreen) {
        if (this.mUi instanceof ZoomDocsUniteUI) {
            ((ZoomDocsUniteUI)this.mUi).applyTitleAndStatusBar(isFullScreen);
        }

        if (isFullScreen) {
            if (decorViewListener != null) {
                decorViewListener.detach();
            }
        } else {
            decorViewListener = new WindowInsetsUtils.InsetsListener(this);
            final Activity activity = this.mAttachedFragment.getActivity();
            if (activity != null) {
                decorViewListener.attachTo(activity.getWindow().getDecorView());
            }
        }
    }

    /**
     * WebView client that shows an error page for failed main-frame loads, reports renderer
     * crashes, and limits main-frame navigation to domains the native service allows.
     */
    private static class DocsWebClient extends LogicWebViewClient {
        private final int processType;
        private boolean blockNavigation;
        public DocsWebClient(HybridUniteLogic<?> logic, UniteUi uniteUi, int process, boolean blockNavigation) {
            super(logic, uniteUi, false);
            this.processType = process;
            this.blockNavigation = blockNavigation;
        }

        /**
         * Builds the error-page message with localized no-connection title and text plus the raw
         * error or HTTP status code, and sends it through the logic's UniteViewModel. It does
         * nothing if the logic is not a ZoomDocsUniteLogic.
         */
        private void showErrorPage(int errorCode) {
            if (mLogic instanceof ZoomDocsUniteLogic) {
                ZmHybridProtos.ShowErrorPageParam.Builder param = ZmHybridProtos.ShowErrorPageParam.newBuilder();
                param.setTitle(mLogic.getFragment().getString(R.string.zm_docs_no_internet_connection_868305));
                param.setErrorInfo(mLogic.getFragment().getString(R.string.zm_docs_no_internet_connection_info_868305));
                param.setErrorCode(errorCode);
                ZoomDocsUniteLogic.uniteViewModelOf((ZoomDocsUniteLogic) mLogic).showErrorPage(param.build());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "onPageFinished : " + url, new Object[0]);
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            super.onPageStart(view, url, favicon);
            LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "onPageStart : " + url, new Object[0]);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures replace the page; failing subresources such as images or
            // scripts leave the page in place.
            if (request != null && request.isForMainFrame() && error != null && view != null) {
                LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "onReceivedError : errorCode = " + error.getErrorCode() + ", url = " + view.getUrl(), new Object[0]);
                showErrorPage(error.getErrorCode());
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Same main-frame rule as for network errors; the HTTP status, for example 404,
            // becomes the error code shown.
            if (request != null && request.isForMainFrame() && errorResponse != null && view != null) {
                LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "onReceivedHttpError : errorCode = " + errorResponse.getStatusCode() + ", url = " + view.getUrl(), new Object[0]);
                showErrorPage(errorResponse.getStatusCode());
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Passes the crashed page's URL to the main service for tracking before the base
            // client decides the return value.
            if (view.getUrl() != null) {
                IMainService myService = ServiceBridge.getInstance().getService(IMainService.class);
                if (myService != null) {
                    myService.trackingDocsCrashInteract(view.getUrl());
                }
            }
            return super.onRenderProcessGone(view, detail);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the URL itself. That happens when
            // blockNavigation is set or for subframe requests, so neither reaches the domain
            // check.
            if(blockNavigation || !request.isForMainFrame()) {
                return false;
            }

            // Returning true cancels the load. For type 1 the conference common service decides;
            // with no service the load proceeds.
            if(this.processType == 1) {
                IZoomDocsCommon confZoomDocs = DocsServices.getConfCommon();
                if (confZoomDocs == null){
                    return false;
                }
                //不是被允许的域名，则拦截
                return !confZoomDocs.isZoomDocsAllowedDomain(request.getUrl().toString());
            }
            else if(this.processType == 0) {
                IZoomDocsCommon docsCommon = DocsServices.getPtCommon();
                if (docsCommon == null){
                    return false;
                }
                //不是被允许的域名，则拦截
                return !docsCommon.isZoomDocsAllowedDomain(request.getUrl().toString());
            }

            return false;
        }
    }

    @Override
    public CaptureHelper createCapture() {
        if (((ZoomDocsUniteUI) mUi).getShotLayout() != null) {
            return new CaptureHelper(this, ((ZoomDocsUniteUI)mUi).getShotLayout());
        }
        return super.createCapture();
    }

    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(this.safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void initWebSettingsPreNavigate(ZmSafeWebView webView) {
        // The JS config provider below builds a new map on every get call, so isFromFirstPage
        // reflects the fragment arguments at the moment the page asks.
        super.initWebSettingsPreNavigate(webView);
        if (mUi instanceof ZoomDocsUniteUI) {
            // 添加 JS 通道
            webView.setJsInterface(JsBridgeHelper.create(new JsConfigProvider() {
                @Override
                public Map<String, Object> get() {
                    final Map<String, Object> configs = new HashMap<>();
                    configs.put("isFromFirstPage", ZoomDocsPtLogic.isPtLaunchBundle(getAttachedFragment(ZoomDocsUniteLogic.this).getArguments()));
                    return configs;
                }
            }));
        }
        // Type 1 only: media may start without a user tap.
        if (this.processType == 1) {
            //配置instance被创建的时候，播放video时不需用户交互
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }

    @Override
    public void executeBusinessForNavigate() {
        LogHelper.debug(LOG_TAG, "executeBusinessForNavigate", new Object[0]);
        createAndInitWebViewLayout();
        enableNestedScrolling();
        parseBundleAndLoadUrl();
        if (isPhoneLayout()) {
            setViewPagerDisallowIntercept(true);
        }
    }

    /**
     * Resets the user agent and then appends one suffix, so repeated calls do not stack suffixes.
     * Type 0 picks the suffix from the "from" argument (1, 5, 4, anything else); type 1 also marks
     * this view active, except inside ZoomDocsConfFragment. It then loads the URL.
     */
    public void parseBundleAndLoadUrl(){
        final ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "parseBundleAndLoadUrl", new Object[0]);

        if (webView != null) {
            // Nothing is loaded without a WebView, a context and arguments.
            BaseBundle bundle = this.mAttachedFragment.getArguments();
            Context context = this.mAttachedFragment.getContext();
            if (context != null && bundle != null) {
                int from = bundle.getInt("from", 0);
                LogHelper.info(ZoomDocsUniteLogic.LOG_TAG, "parseBundleAndLoadUrl KEY_ARGS_FROM:%s", from);
                WebViewHelper.resetUserAgent(webView);
                switch (this.processType) {
                    case 0: {
                        if (from == 1) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTab/1.0.0", true);
                        } else if (from == 5) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTabCanvas/1.0.0", true);
                        } else if (from == 4) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTabFold/1.0.0", true);
                        } else {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsClient/1.0.0", true);
                        }
                        break;
                    }
                    case 1: {
                        IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
                        if (iZoomDocs != null && !(this.mAttachedFragment instanceof ZoomDocsConfFragment)) {
                            iZoomDocs.setViewActive(this.safeWebViewWrapper.getBridgeId());
                        }
                        WebViewHelper.appendUserAgent(webView, " ZoomDocsInMeeting/1.0.0", true);
                        break;
                    }
                    default:
                        break;
                }

                final String docsUrl= bundle.getString("url");
                // A bundle URL that is empty or "about:blank" after trimming leaves the field
                // alone. For example, " about:blank " is ignored, and whatever setUrl stored
                // earlier is loaded instead.
                if (!StringUtils.isEmptyOrNull(docsUrl) && !docsUrl.trim().equals(BLANK_URL)) {
                    url = docsUrl;
                }

                if (!StringUtils.isEmptyOrNull(url)) {
                    LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "loadUrlWithDocsUrl:url=" + url, new Object[0]);
                    loadUrlWithHeaders(context, webView, url);
                }
            }
        }
    }

    /**
     * Builds a navigate request with client, device, timezone and locale headers. The
     * digital-signage zak is sent as an empty string when absent. The locale tag goes out both as
     * headers and as a "_zm_lang" cookie, and the cookie is flushed before navigate so the first
     * request can carry it.
     */
    public void loadUrlWithHeaders(@NonNull Context context, @NonNull ZmSafeWebView webView, @NonNull String url) {
        ZmHybridProtos.NavigateParam.Builder param = ZmHybridProtos.NavigateParam.newBuilder();
        param.setUrl(url);

        String zak = DigitalSignageZakManager.InstanceHolder.getInstance().getDigitalSignageZak();
        if (zak == null) {
            zak = "";
        }
        ZmHybridProtos.HttpsHeaders.Builder headers = ZmHybridProtos.HttpsHeaders.newBuilder();
        headers.putHeaders("clientVersion", AppVersionUtil.getVersionName());
        headers.putHeaders("zak", zak);
        headers.putHeaders("deviceOs", "android");
        headers.putHeaders("deviceType", ZmDeviceUtils.isTabletNew() ? "tablet" : "phone");
        headers.putHeaders("timezone", TimeZone.getDefault().getID());
        headers.putHeaders("globalLang", LocaleUtils.getLocaleTag());
        headers.putHeaders("_zm_lang", LocaleUtils.getLocaleTag());
        param.setHeaders(headers.build());

        ZmCookieManager.Companion.getInstance().setCookie(url, "_zm_lang=" + LocaleUtils.getLocaleTag());
        ZmCookieManager.Companion.getInstance().flush();
        getUniteViewModel().navigate(param.build());
    }

    /**
     * Hands a JSON result string to the UniteViewModel, which runs it as script in the page.
     */
    public void sendToViewModel(String result){
        this.getUniteViewModel().sendJs(result);
    }

    /**
     * Static accessors that give the nested web client and the anonymous JS config provider access
     * to the fragment and view model of a given instance.
     */
    public static Fragment getAttachedFragment(ZoomDocsUniteLogic logic) {
        return logic.mAttachedFragment;
    }

    public static UniteViewModel uniteViewModelOf(ZoomDocsUniteLogic logic) {
        return logic.getUniteViewModel();
    }

    public void dismiss() {
        mUi.dismiss();
    }

    /**
     * Loads the given url; the parameter hides the url field, so the field is neither read nor
     * changed. The bundle URL is only logged. The conference service registration runs whatever
     * processType is, before the same user-agent steps as parseBundleAndLoadUrl; here the type-1
     * branch marks the view active without the fragment-type check.
     */
    public void parseDataAndLoadUrl(String url) {
        final ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();

        if (webView != null) {
            IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
            if (iZoomDocs != null) {
                LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "parseDataAndLoadUrl register:sourceId =" + iZoomDocs.getShareSourceId(), new Object[0]);
                iZoomDocs.registerWebView(this.safeWebViewWrapper.getBridgeId(), this.webViewInstanceTag, iZoomDocs.getShareSourceId());
            }

            BaseBundle bundle = this.mAttachedFragment.getArguments();
            Context context = this.mAttachedFragment.getContext();
            if (context != null && bundle != null) {
                int from = bundle.getInt("from", 0);
                LogHelper.info(ZoomDocsUniteLogic.LOG_TAG, "parseDataAndLoadUrl KEY_ARGS_FROM:%s", from);
                WebViewHelper.resetUserAgent(webView);
                switch (this.processType) {
                    case 0: {
                        if (from == 1) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTab/1.0.0", true);
                        } else if (from == 5) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTabCanvas/1.0.0", true);
                        } else if (from == 4) {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsChatTabFold/1.0.0", true);
                        } else {
                            WebViewHelper.appendUserAgent(webView, " ZoomDocsClient/1.0.0", true);
                        }
                        break;
                    }
                    case 1: {
                        IConfZoomDocs iZoomDocs2 = DocsServices.getConfDocs();
                        if (iZoomDocs2 != null) {
                            iZoomDocs2.setViewActive(this.safeWebViewWrapper.getBridgeId());
                        }
                        WebViewHelper.appendUserAgent(webView, " ZoomDocsInMeeting/1.0.0", true);
                        break;
                    }
                    default:
                        break;
                }
                LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "loadUrlWithDocsUrl:bundleUrl=" + bundle.getString("url"), new Object[0]);
                if(!StringUtils.isEmptyOrNull(url)){
                    LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "loadUrlWithDocsUrl:url=" + url, new Object[0]);
                    loadUrlWithHeaders(context, webView, url);
                }
            }
        }
    }

    /**
     * Reserves a file path for a page download and answers the page with a path id under jsCallId.
     * It returns without any reply when an argument is empty, the storage permission is missing,
     * there is no context or there is no external files directory. A missing permission is resumed
     * through onStoragePermissionResult. When the folder or file is rejected, the reply carries an
     * empty path id.
     */
    public void registerFilePath(final String fileName, final String jsCallId){
        if(StringUtils.isEmptyOrNull(jsCallId) || StringUtils.isEmptyOrNull(fileName)){
            return;
        }
        String pathId = "";
        // Also starts the permission request with STORAGE_PERMISSION_REQUEST_CODE when access is
        // not yet granted.
        boolean hasWritePermissions = ZmPermissionUIUtils.checkStoragePermission(this.getFragment(),
                STORAGE_PERMISSION_REQUEST_CODE,
                ZmPermissionUIUtils.StorageType.READ_AND_WRITE);
        LogHelper.info(LOG_TAG, "getPathId hasWritePermissions " + hasWritePermissions);
        if (!hasWritePermissions) {
            return;
        }
        Context context = this.getFragment().getContext();
        if (context == null) {
            return;
        }

        File destFile = null;
        File extDir = context.getExternalFilesDir(null);
        if (extDir == null) {
            return;
        }
        // Folder named after getUniteName inside the app's external files directory. A width of 1
        // in %1s and %2s never pads a non-empty path, so this is plain path joining.
        File appFolder =
                new File(
                        String.format(
                                Locale.getDefault(),
                                "%1s/%2s",
                                extDir.getAbsolutePath(),
                                getUniteName()));
        boolean folderReady = appFolder.exists();
        if (!folderReady) {
            folderReady = appFolder.mkdirs();
        }
        if (folderReady && !StringUtils.isEmptyOrNull(fileName)) {
            destFile =
                    new File(
                            appFolder, fileName);
            // Rejects names that leave the folder after resolving, such as "../x". That name
            // resolves to a sibling of the folder, whose canonical path does not start with the
            // folder path plus a separator.
            if (!isInsideFolder(appFolder, destFile)) {
                LogHelper.info(LOG_TAG, "registerFilePathId rejected fileName:" + fileName);
                destFile = null;
            }
        }

        if (destFile != null) {
            LogHelper.info(LOG_TAG, "registerFilePathId filePath:" + destFile.getAbsolutePath());
            // The native service of the current process type turns the absolute path into an id. A
            // missing service, or a process type other than 0 or 1, leaves the id empty.
            if(this.processType == 1){
                IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
                pathId = iZoomDocs != null ?  iZoomDocs.registerFilePathId(this.safeWebViewWrapper.getBridgeId(), destFile.getAbsolutePath()) : "";
            }else if(this.processType == 0){
                IPtZoomDocs iZoomDocs = DocsServices.getPtDocs();
                pathId = iZoomDocs != null ? iZoomDocs.registerFilePathId(this.safeWebViewWrapper.getBridgeId(), destFile.getAbsolutePath()) : "";
            }
        }

        LogHelper.info(LOG_TAG, "registerFilePathId pathId:" + pathId);
        String callJsResult = DocsViewModel.pathIdResult(pathId, jsCallId).getData();
        if (callJsResult != null) {
            sendToViewModel(callJsResult);
        }
    }
    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator keeps a sibling such as ".../Docs2/f" from matching the folder ".../Docs". Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void saveToDocuments(final String pathId, final String jsCallId){
        if(StringUtils.isEmptyOrNull(jsCallId) || StringUtils.isEmptyOrNull(pathId)){
            return;
        }

        String fileTempPath = "";
        if(this.processType == 0){
            IPtZoomDocs iZoomDocs = DocsServices.getPtDocs();
            fileTempPath = iZoomDocs!=null ? StringUtils.safeString(iZoomDocs.getRegisteredFilePath(this.safeWebViewWrapper.getBridgeId(), pathId)) : "";
        } else if (this.processType == 1) {
            IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
            fileTempPath = iZoomDocs!=null ? StringUtils.safeString(iZoomDocs.getRegisteredFilePath(this.safeWebViewWrapper.getBridgeId(), pathId)) : "";
        }
        LogHelper.info(LOG_TAG, "saveToFiles getRegisteredFilePath webViewId:" + this.safeWebViewWrapper.getBridgeId() + ",pathId:" + pathId + ", filePath:" + fileTempPath);
        File destFile = new File(fileTempPath);

        boolean isSuccess = true;
        Context context = this.getFragment().getContext();
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Any missing piece (context, Documents directory or source file) reports failure without
        // touching the file system.
        if (context == null || downloadDir == null || !downloadDir.exists() || !destFile.exists()) {
            isSuccess = false;
        } else {
            File appFolder =
                    new File(
                            String.format(
                                    Locale.getDefault(),
                                    "%1s/%2s/%3s",
                                    downloadDir.getAbsolutePath(),
                                    APP_FOLDER_NAME,
                                    destFile.getName()));
            boolean isFileExists = FileUtils.exists(appFolder.getAbsolutePath());
            // When the target already exists the copy is skipped and isSuccess stays true, so the
            // picker still opens on the earlier copy.
            if (!isFileExists) {
                boolean mkResult =
                        FileUtils.createFile(appFolder.getAbsolutePath(), false);
                if (mkResult) {
                    String fromFile = destFile.getAbsolutePath();
                    String toFile = appFolder.getAbsolutePath();
                    isSuccess =
                            FileUtils.copyFile(fromFile, toFile, true);
                } else {
                    isSuccess = false;
                }
            }

            if (isSuccess) {
                LogHelper.debug(LOG_TAG, "copy exists. path: " + appFolder.getAbsolutePath(), new Object[0]);
                // Builds a document URI for the primary storage volume. Uri.encode turns
                // ":Documents/<folder>" into "%3ADocuments%2F<folder>", which is the form of
                // document id expected for EXTRA_INITIAL_URI.
                StringBuilder builder =
                        new StringBuilder("content://com.android.externalstorage.documents/document/primary");
                builder.append(Uri.encode(String.format(":%1s/%2s", downloadDir.getName(), APP_FOLDER_NAME)));
                Uri uri = Uri.parse(builder.toString());
                LogHelper.debug(LOG_TAG, "download completed. open File local:" + uri, new Object[0]);
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // Without an activity able to handle the picker intent the save reports failure
                // instead of starting an activity that cannot be resolved.
                if (CollectionUtils.isCollectionEmpty(BroadcastUtils.queryIntentActivities(context, intent))) {
                    isSuccess = false;
                } else {
                    ActivityUtils.startFragmentActivity(this.getFragment(), intent);
                }
            }
        }

        // destFile here is the registered source file, so the first flag tells whether that file
        // was found.
        String result = DocsViewModel.fileStatusResult(jsCallId, destFile.exists(), isSuccess).getData();
        if (result != null) {
            sendToViewModel(result);
        }
    }

    @Override
    public UniteWebClient getNewWebClient() {
        return new DocsWebClient(this, mUi, processType, blockNavigation);
    }

    /**
     * Routes one script message to the view model of the given class and returns its result when
     * it reports success. A null bridge id, an empty message or an unhandled message falls back to
     * the base handler.
     */
    private UniteSafeWebViewWrapper.JsInterceptResult interceptWithViewModel(
            ZmJsRequest res,
            String webViewId,
            Class<? extends DocsViewModel> viewModelClz) {

        if (webViewId == null) {
            return super.interceptSinkJs(res);
        }

        String json = res.getMessage();
        if (StringUtils.isEmptyOrNull(json)) {
            return super.interceptSinkJs(res);
        }

        final Fragment fragment = mAttachedFragment;
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        // Built from the fragment's own store and default factory. The key below matches the
        // default key ViewModelProvider uses for get(Class), so this returns the same instance the
        // fragment's other code gets for that class.
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<? extends DocsViewModel> modelClass = viewModelClz;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            final DocsViewModel mViewModel = (DocsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            final DocsViewModel.HandleResult result = mViewModel.handleJsMessage(json, webViewId);
            if (result != null && result.isSuccess()) {
                return new UniteSafeWebViewWrapper.JsInterceptResult(true, result.getResult());
            }
            return super.interceptSinkJs(res);
        }
        // Reached only for classes with no canonical name, such as local or anonymous classes.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(ZmJsRequest f2p) {
        if (StringUtils.isEmptyOrNull(f2p.getMessage())) {
            return super.interceptSinkJs(f2p);
        }
        if (this.processType == 1) {
            LogHelper.debug(ZoomDocsUniteLogic.LOG_TAG, "processType=PROCESS_TYPE_CONF", new Object[0]);
            return interceptWithViewModel(f2p, this.safeWebViewWrapper.getBridgeId(), ZoomDocsConfViewModel.class);
        }
        return interceptWithViewModel(f2p, this.safeWebViewWrapper.getBridgeId(), ChatDocsViewModel.class);
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle bundle = this.mAttachedFragment.getArguments();
        boolean isFragmentMode =
                bundle == null
                        ? false
                        : bundle.getBoolean("only_fragment", false);
        if (isFragmentMode) {
            if (this.mAttachedFragment instanceof DialogFragment) {
                ((DialogFragment) this.mAttachedFragment).setShowsDialog(false);
            }
        }

        // Without arguments the defaults are type 0 and tag 2.
        this.processType = bundle != null ? bundle.getInt("process") : 0;
        this.webViewInstanceTag = bundle != null ? bundle.getInt("webview_instance_tag", 2) : 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = super.onCreateView(inflater, container, savedInstanceState);
        registerWebView();
        bindViewModel();
        applySoftInputMode();

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        restoreSoftInputMode();
        if (isPhoneLayout()) {
            setViewPagerDisallowIntercept(false);
        }
        ZoomDocsSaver.INSTANCE.release();

        ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        if (webView != null) {
            WebViewHelper.resetUserAgent(webView);
            if (!StringUtils.isEmptyOrNull(url)) {
                ZmCookieManager.Companion.getInstance().removeCookies(url);
            }
            // 销毁页面，隐藏键盘
            SoftInputUtils.hideSoftInputFromView(webView);
        }
        if (viewModelBinder != null) {
            // Unlike bindViewModel, any type other than 0 unbinds the conference view-model class.
            viewModelBinder.unbindViewModel((Class<? extends DocsViewModel>) (
                    this.processType == 0 ?
                            ChatDocsViewModel.class : ZoomDocsConfViewModel.class));
        }

        if (decorViewListener != null) {
            decorViewListener.detach();
        }

        unregisterWebView();
    }

    /**
     * Counterpart of registerWebView: type 1 unbinds the sink for the same tag before the native
     * service forgets the bridge id.
     */
    private void unregisterWebView(){
        switch (this.processType) {
            case 0: {
                IZoomDocsCommon iZoomDocs = DocsServices.getPtCommon();
                if (iZoomDocs != null) {
                    iZoomDocs.unregister(this.safeWebViewWrapper.getBridgeId());
                }
                break;
            }
            case 1: {
                ConfZoomDocsSink.Instance.get().unbind(this.webViewInstanceTag);
                IConfZoomDocs iZoomDocs = DocsServices.getConfDocs();
                if (iZoomDocs != null) {
                    iZoomDocs.unregisterWebView(this.safeWebViewWrapper.getBridgeId());
                }
                break;
            }
            default:
                return;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isHandled = true;
        if (requestCode == 4113) {
            isHandled = !ZoomDocsSaver.INSTANCE.handlePermissionResult(requestCode, permissions, grantResults);
        } else if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            isHandled = !onStoragePermissionResult(permissions, grantResults);
        }

        if (isHandled) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Resumes the file request that was waiting for permission, read from the view model's path-id
     * LiveData. When granted it retries registerFilePath and returns true. When denied it answers
     * the page with an empty path id and returns false, so the base class also sees the result.
     * With no pending request it returns false.
     */
    private boolean onStoragePermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
        final DocsViewModel.PathIdRequest details = getDocsViewModel().getPathIdLiveData().getValue();
        if(details == null) {
            return false;
        }
        if(ZmPermissionUIUtils.isPermissionsGranted(this.getFragment(), permissions)) {
            registerFilePath(details.getFileName(), details.getJsCallId());
            return true;
        } else {
            String json = DocsViewModel.pathIdResult("", details.getJsCallId()).getData();
            if (json != null) {
                sendToViewModel(json);
            }
            return false;
        }
    }

    /**
     * Returns the same view-model instance interceptWithViewModel uses: the conference class for
     * type 1 and the chat class otherwise, under the default key.
     */
    private DocsViewModel getDocsViewModel(){
        final Fragment fragment = mAttachedFragment;
        if (this.processType == 1) {
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
            CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
            Class<ZoomDocsConfViewModel> modelClass = ZoomDocsConfViewModel.class;
            String qualifiedName = modelClass.getCanonicalName();
            if (qualifiedName != null) {
                return (DocsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
        CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
        Class<ChatDocsViewModel> modelClass = ChatDocsViewModel.class;
        String qualifiedName = modelClass.getCanonicalName();
        if (qualifiedName != null) {
            return (DocsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Plain holder; nothing in this class reads or writes the value besides these accessors.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long l) {
        this.timestamp = l;
    }

    /**
     * Walks back through the WebView history while possible and dismisses the UI at the first
     * page; it always reports the press as consumed.
     */
    public boolean onbackpressed() {
        ZmSafeWebView webview =  this.safeWebViewWrapper.getWebView();
        if(webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            this.mUi.dismiss();
        }
        return true;
    }

    /**
     * Used by parseBundleAndLoadUrl when the arguments carry no usable URL, and by onDestroyView
     * for cookie removal.
     */
    public void setUrl(String url) {
        LogHelper.debug(LOG_TAG, "setUrl:url=" + url, new Object[0]);
        this.url = url;
    }

    /**
     * Passing ViewPager.class asks the WebView to stop an ancestor ViewPager from intercepting
     * touches; passing null lifts that request.
     */
    private void setViewPagerDisallowIntercept(boolean isDisallowed) {
        Class<?> disallowedClass = !isDisallowed ? null : ViewPager.class;
        final ZmSafeWebView webView = this.safeWebViewWrapper.getWebView();
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(disallowedClass);
        }

    }

    /**
     * Gates applySoftInputMode and restoreSoftInputMode; returning false leaves the window's
     * soft-input mode as the activity set it.
     */
    public boolean canAdjustWindow(){
        return false;
    }
}
