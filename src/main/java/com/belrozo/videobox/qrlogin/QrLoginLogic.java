/*
 * Hosts a web page inside a dialog fragment for the QR login flow. When the view is created, it
 * reads the URL from the fragment arguments, sets a zak cookie and a set of client headers, and
 * asks the view model to navigate there. Messages from the page arrive through the JS bridge and
 * are parsed: "quit" dismisses the UI, and "rescan" asks the main service to open the QR scanner
 * with request code 1002. When that scanner returns RESULT_OK with data, the result goes to the
 * main service and the activity finishes. The url field is shared with onDestroyView, which
 * removes the cookies set for it.
 */
package com.belrozo.videobox.qrlogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.cookie.ZmCookieManager;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.LocaleUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.DigitalSignageZakManager;
import us.zoom.module.api.IMainService;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;

public class QrLoginLogic extends FragmentUniteLogic<ZmQrLoginFragment> {

    private static final String TAG = "QrLoginUniteLogic";
    /**
     * Set by executeBusinessForNavigate from the arguments. It stays null if navigation returned
     * before reading it, and then onDestroyView removes no cookies.
     */
    private String url;

    /**
     * Forwards page-start events to the UI. Because shouldOverrideUrlLoading returns false, the
     * WebView loads every link itself instead of the logic taking it over.
     */
    private static class QrLoginWebClient extends UniteBaseLogic.LogicWebViewClient {

        public QrLoginWebClient(@NonNull HybridUniteLogic<?> logic, @NonNull UniteUi ui) {
            super(logic, ui);
        }

        @Override
        public void onPageStart(WebView webView, String url, Bitmap bitmap) {
            mUi.onPageStart(webView, url, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return false;
        }
    }

    /**
     * Builds a DefaultUniteUi whose title is the QR scan title string resource.
     */
    public QrLoginLogic(@NonNull ZmQrLoginFragment fragment) {
        this(fragment,
                new DefaultUniteUi(fragment,
                        new BaseUniteUi.UiBuilder(fragment)
                                .setViewContent(new BaseUniteUi.UiBuilder.ViewContent().setTitleId(R.string.zm_qr_scan_title_662055))
                )
        );
    }

    /**
     * Lets a caller supply its own UniteUi, which is passed to the base logic.
     */
    public QrLoginLogic(ZmQrLoginFragment fragment, @NonNull UniteUi ui) {
        super(fragment, ui);
    }

    @NonNull
    @Override
    public ZmJsClient createJsClient() {
        // Built from the shared safeWebViewWrapper and the attached fragment, so the JS bridge
        // talks to the same web view that executeBusinessForNavigate lays out.
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The web view must be laid out first. If the wrapper still has no web view afterwards,
        // nothing is loaded.
        createAndInitWebViewLayout();
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView == null) {
            return;
        }
        Bundle bundle = mAttachedFragment.getArguments();
        // Without a context or arguments there is no URL to load.
        if (mAttachedFragment.getContext() == null || bundle == null) {
            return;
        }
        ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
        String clientVersion = AppVersionUtil.getVersionName();
        url = bundle.getString(ZmQrLoginFragment.KEY_URL);
        // An empty or missing URL ends here, before any header or cookie is set.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }

        builder.setUrl(url);

        // The zak is sent two ways: as a header, which is an empty string when the zak is null,
        // and as a cookie on the URL below.
        String zak = DigitalSignageZakManager.InstanceHolder.getInstance().getDigitalSignageZak();
        ZmHybridProtos.HttpsHeaders.Builder headersBuilder = ZmHybridProtos.HttpsHeaders.newBuilder();
        headersBuilder.putHeaders("clientVersion", clientVersion);
        headersBuilder.putHeaders("zak", zak == null ? "" : zak);
        headersBuilder.putHeaders("deviceOs", "android");
        // These headers describe the device: tablet or phone, the default time zone id, and the
        // locale tag, which is sent under two header names.
        String deviceType = ZmDeviceUtils.isTabletNew() ? "tablet" : "phone";
        headersBuilder.putHeaders("deviceType", deviceType);
        headersBuilder.putHeaders("timezone", TimeZone.getDefault().getID());
        headersBuilder.putHeaders("globalLang", LocaleUtils.getLocaleTag());
        headersBuilder.putHeaders("_zm_lang", LocaleUtils.getLocaleTag());
        builder.setHeaders(headersBuilder.build());

        // The cookie is flushed at once, so it is stored before navigate starts the load.
        // onDestroyView removes it again.
        ZmCookieManager.getInstance().setCookie(url, "zak=" + StringUtils.safeString(zak));
        ZmCookieManager.getInstance().flush();

        getUniteViewModel().navigate(builder.build());
    }

    @Override
    public UniteWebClient getNewWebClient() {
        return new QrLoginWebClient(this, mUi);
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "QrLogin";
    }

    /**
     * Expects JSON shaped like {"data":{"functionName":...}}. Returns true only for "quit" or
     * "rescan". Empty input, any other function name, or a parse failure (a missing data or
     * functionName included) returns false.
     */
    private boolean handleJsMessage(String jsonMsg) {
        if (StringUtils.isEmptyOrNull(jsonMsg)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            JSONObject data = jsonObject.getJSONObject("data");

            String functionName = data.getString("functionName");
            if ("quit".equals(functionName)) {
                LogHelper.i(TAG, "quit", new Object[0]);
                mUi.dismiss();
                return true;
            } else if ("rescan".equals(functionName)) {
                LogHelper.i(TAG, "rescan", new Object[0]);
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    // Request code 1002 is the one onActivityResult checks for when it picks up
                    // the scan result.
                    mainService.sinkShowQRCode(mAttachedFragment, 1002, false, 2007);
                }
                return true;
            }
        } catch (JSONException e) {
            LogHelper.e(TAG, "handleJsMsgForNotAllowMail => json error:", e.getMessage());
        }

        return false;
    }

    @NonNull
    @Override
    public UniteSafeWebViewWrapper.JsInterceptResult interceptSinkJs(@Nullable ZmJsRequest request) {
        LogHelper.i(TAG, "request.getJsonMsg(): " + request.getMessage(), new Object[0]);
        // The first JsInterceptResult argument reports whether handleJsMessage recognised and
        // handled the message.
        if (handleJsMessage(request.getMessage())) {
            return new UniteSafeWebViewWrapper.JsInterceptResult(true, null);
        }
        return new UniteSafeWebViewWrapper.JsInterceptResult(false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = mAttachedFragment.getActivity();
        // Handles only a successful result that carries data, and only while the fragment still
        // has an activity.
        if (activity == null || data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1002 is the request code used when the "rescan" message opened the scanner.
        if (requestCode != 1002) {
            return;
        }
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.scanQrDefaultResult(mAttachedFragment, data);
        }
        // The hosting activity is closed after the scan result is passed on, which ends the QR
        // login screen.
        activity.finish();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Navigation starts as soon as the base view exists, each time the view is created.
        executeBusinessForNavigate();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the cookies for the URL this view loaded, including the zak cookie set before
        // navigation.
        if (!StringUtils.isEmptyOrNull(url)) {
            ZmCookieManager.getInstance().removeCookies(url);
        }
    }

    /**
     * Steps back in the web history when it can; otherwise it dismisses the UI. It returns true in
     * both cases, so the caller always treats the back press as handled.
     */
    public boolean onbackpressed() {
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        mUi.dismiss();
        return true;
    }

}
