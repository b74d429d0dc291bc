/*
 * Shows a diagnostics page bundled under the app's assets in a safe web view hosted by
 * ZmDiagnosticsFragment. When the view is created, the web view id is registered with
 * ZDiagnosticsApp. On lazy load, executeBusinessForNavigate builds the web view layout and
 * navigates to a start page chosen by ZmOsUtils.isAtLeastP(). Before navigation,
 * initWebSettingsPreNavigate adds the package directory as a JS client scope and enables
 * JavaScript. When the view is destroyed, the id is unregistered.
 */
package com.belrozo.videobox.zdiagnostics.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belrozo.videobox.zdiagnostics.ZDiagnosticsApp;

import java.io.File;
import java.util.Objects;

import unnamed.ListUtils;
import unnamed.MessageFormatter;

import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;

public final class DiagnosticsLogic extends FragmentHybridUniteLogic<ZmDiagnosticsFragment> {
    public static final int STABLE = 8;
    private ZDiagnosticsApp diagnosticsApp;

    /**
     * Holds the asset locations, computed once in the static block from File.separator, the
     * android_asset root and the diagnostic_data package path.
     */
    private static final class DiagnosticsUrls {
        private static final String BASE_URL;
        private static final String INDEX_URL;
        public static final DiagnosticsUrls INSTANCE = new DiagnosticsUrls();
        private static final String PACKAGE_DIR;
        private static final String UPGRADE_URL;

        static {
            String separator = File.separator;
            BASE_URL = ListUtils.concat("file://", separator, "android_asset");
            PACKAGE_DIR = MessageFormatter.join("diagnostic_data", separator, "package", separator, "dist");
            INDEX_URL = MessageFormatter.join(BASE_URL, separator, PACKAGE_DIR, separator, "index.html");
            UPGRADE_URL = MessageFormatter.join(BASE_URL, separator, PACKAGE_DIR, separator, "upgrade.html");
        }

        private DiagnosticsUrls() {
        }

        public final String getPackageDir() {
            return PACKAGE_DIR;
        }

        public final String getIndexUrl() {
            return INDEX_URL;
        }

        public final String getUpgradeUrl() {
            return UPGRADE_URL;
        }

        /**
         * Returns INDEX_URL when ZmOsUtils.isAtLeastP() is true and UPGRADE_URL otherwise.
         */
        public final String getStartUrl() {
            return ZmOsUtils.isAtLeastP() ? INDEX_URL : UPGRADE_URL;
        }
    }

    public DiagnosticsLogic(ZmDiagnosticsFragment mTarget) {
        // The DefaultUniteUi built here carries the diagnostics settings title resource, and it is
        // the mUi that getNewWebClient later requires to be non-null.
        super(mTarget, new DefaultUniteUi(mTarget, new BaseUniteUi.UiBuilder(mTarget).setViewContent(new BaseUniteUi.UiBuilder.ViewContent().setTitleId(R.string.zm_lb_diagnostics_setting_770251))));
    }

    @Override
    public ZmJsClient createJsClient() {
        // No asset directory is set on this client; the package directory is instead added as a
        // scope in initWebSettingsPreNavigate.
        return new ZmJsClient.Builder().setWebViewWrapper(this.safeWebViewWrapper).setFragment(this.mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The layout is created before the navigate request is built and sent through the unite
        // view model.
        createAndInitWebViewLayout();
        ZmHybridProtos.NavigateParam.Builder newBuilder = ZmHybridProtos.NavigateParam.newBuilder();
        newBuilder.setUrl(DiagnosticsUrls.INSTANCE.getStartUrl());
        getUniteViewModel().navigate(newBuilder.build());
    }

    @Override
    public int getModuleType() {
        return 26;
    }

    @Override
    public UniteWebClient getNewWebClient() {
        // Objects.requireNonNull throws a NullPointerException here if mUi is null.
        return new DiagnosticsWebClient(this, Objects.requireNonNull(this.mUi));
    }

    @Override
    public String getUniteName() {
        return "Diagnostics";
    }

    @Override
    public void initWebSettingsPreNavigate(ZmSafeWebView zmSafeWebView) {
        super.initWebSettingsPreNavigate(zmSafeWebView);
        // super runs first, so the calls that follow apply on top of the base settings. Text zoom
        // is fixed at 100 percent.
        getJsClient().getScopeFactory().addScope(DiagnosticsUrls.INSTANCE.getPackageDir(), true);
        WebSettings settings = zmSafeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The ZDiagnosticsApp is created once and reused if the view is created again.
        // Registration happens only after super.onCreateView has returned.
        if (this.diagnosticsApp == null) {
            this.diagnosticsApp = new ZDiagnosticsApp();
        }
        ZDiagnosticsApp zDiagnosticsApp = this.diagnosticsApp;
        zDiagnosticsApp.registerWebView(this.safeWebViewWrapper.getWebViewId());
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // Unregistration runs before super.onDestroyView. The null check skips it when
        // onCreateView never ran.
        ZDiagnosticsApp zDiagnosticsApp = this.diagnosticsApp;
        if (zDiagnosticsApp != null) {
            zDiagnosticsApp.unregisterWebView(this.safeWebViewWrapper.getWebViewId());
        }
        super.onDestroyView();
    }

    private static final class DiagnosticsWebClient extends UniteBaseLogic.LogicWebViewClient {
        public DiagnosticsWebClient(HybridUniteLogic<?> hybridUniteLogic, UniteUi uniteUi) {
            super(hybridUniteLogic, uniteUi, false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }
    }
}
