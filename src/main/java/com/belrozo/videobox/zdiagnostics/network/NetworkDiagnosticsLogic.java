/*
 * Shows the network test page bundled under the app's assets in a safe web view hosted by
 * ZoomDiagnosticNetworkFragment, following the same create, navigate and destroy steps as the data
 * diagnostics logic. The JS client here is given the package directory as its asset directory with
 * asset access enabled. Pre-navigate settings change only text zoom. The web view id is
 * unregistered after the parent's onDestroyView.
 */
package com.belrozo.videobox.zdiagnostics.network;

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

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.logic.BaseUniteUi;
import us.zoom.unite.logic.DefaultUniteUi;
import us.zoom.unite.logic.FragmentUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.videomeetings.R;

public final class NetworkDiagnosticsLogic extends FragmentUniteLogic<ZoomDiagnosticNetworkFragment> {
    public static final int STABLE = 8;
    private ZDiagnosticsApp diagnosticsApp;

    /**
     * Asset locations, computed once in the static block from File.separator, the android_asset
     * root and the diagnostic_network package path.
     */
    private static final class NetworkUrls {
        private static final String BASE_URL;
        private static final String INDEX_URL;
        public static final NetworkUrls INSTANCE = new NetworkUrls();
        private static final String PACKAGE_DIR;
        private static final String UPGRADE_URL;

        static {
            String separator = File.separator;
            BASE_URL = ListUtils.concat("file://", separator, "android_asset");
            PACKAGE_DIR = MessageFormatter.join("diagnostic_network", separator, "package", separator, "dist");
            INDEX_URL = MessageFormatter.join(BASE_URL, separator, PACKAGE_DIR, separator, "index.html");
            UPGRADE_URL = MessageFormatter.join(BASE_URL, separator, PACKAGE_DIR, separator, "upgrade.html");
        }

        private NetworkUrls() {
        }

        public final String getPackageDir() {
            return PACKAGE_DIR;
        }

        /**
         * INDEX_URL when ZmOsUtils.isAtLeastP() is true, otherwise UPGRADE_URL.
         */
        public final String getStartUrl() {
            return ZmOsUtils.isAtLeastP() ? INDEX_URL : UPGRADE_URL;
        }
    }

    public NetworkDiagnosticsLogic(ZoomDiagnosticNetworkFragment mTarget) {
        // The DefaultUniteUi uses the network test title resource and becomes the mUi checked in
        // getNewWebClient.
        super(mTarget, new DefaultUniteUi(mTarget, new BaseUniteUi.UiBuilder(mTarget).setViewContent(new BaseUniteUi.UiBuilder.ViewContent().setTitleId(R.string.zm_lb_diagnostics_network_test_770251))));
    }

    @Override
    public ZmJsClient createJsClient() {
        // The asset directory and asset access are set on the builder here, so
        // initWebSettingsPreNavigate adds no scope of its own.
        return new ZmJsClient.Builder().setWebViewWrapper(this.safeWebViewWrapper).setFragment(this.mAttachedFragment).setAssetDir(NetworkUrls.INSTANCE.getPackageDir()).setAssetAccessEnabled(true).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        // The web view layout is created first; then a NavigateParam holding the start URL is
        // passed to the unite view model.
        createAndInitWebViewLayout();
        ZmHybridProtos.NavigateParam.Builder newBuilder = ZmHybridProtos.NavigateParam.newBuilder();
        newBuilder.setUrl(NetworkUrls.INSTANCE.getStartUrl());
        getUniteViewModel().navigate(newBuilder.build());
    }

    @Override
    public int getModuleType() {
        // Returns the same module type, 26, as DiagnosticsLogic.
        return 26;
    }

    @Override
    public UniteWebClient getNewWebClient() {
        // Throws a NullPointerException if mUi is null.
        return new NetworkWebClient(this, Objects.requireNonNull(this.mUi));
    }

    @Override
    public String getUniteName() {
        return "Diagnostic_NetworkTest";
    }

    @Override
    public void initWebSettingsPreNavigate(ZmSafeWebView zmSafeWebView) {
        // Unlike the data diagnostics logic, JavaScript is not enabled here, so whatever super
        // configured stays in effect. Only text zoom is pinned to 100 percent.
        super.initWebSettingsPreNavigate(zmSafeWebView);
        WebSettings settings = zmSafeWebView.getSettings();
        settings.setTextZoom(100);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Created once per logic instance and reused when the view is created again. Registration
        // follows super.onCreateView.
        if (this.diagnosticsApp == null) {
            this.diagnosticsApp = new ZDiagnosticsApp();
        }
        ZDiagnosticsApp zDiagnosticsApp = this.diagnosticsApp;
        zDiagnosticsApp.registerWebView(this.safeWebViewWrapper.getWebViewId());
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs before unregistration, which is the reverse of the data logic's
        // order. safeWebViewWrapper is still read afterwards to get the id.
        super.onDestroyView();
        ZDiagnosticsApp zDiagnosticsApp = this.diagnosticsApp;
        // Skipped when onCreateView never created the ZDiagnosticsApp.
        if (zDiagnosticsApp != null) {
            zDiagnosticsApp.unregisterWebView(this.safeWebViewWrapper.getWebViewId());
        }
    }

    private static final class NetworkWebClient extends UniteBaseLogic.LogicWebViewClient {
        public NetworkWebClient(HybridUniteLogic<?> hybridUniteLogic, UniteUi uniteUi) {
            super(hybridUniteLogic, uniteUi, false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return false;
        }
    }
}
