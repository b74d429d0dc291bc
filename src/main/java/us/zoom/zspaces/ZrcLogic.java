package us.zoom.zspaces;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UniteUi;
import us.zoom.unite.logic.BaseUniteUi.UiBuilder;
import us.zoom.unite.logic.UniteBaseLogic.LogicWebViewClient;
import us.zoom.unite.wrapper.UniteWebClient;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

public class ZrcLogic extends FragmentHybridUniteLogic<ZRCFragment> {

    @NonNull
    private static final String LOG_TAG = "UniteZRCLogic";

    @NonNull
    private String url = SpacesZrHelper.MOBILE_HTML_URL;

    @NonNull
    private String loadedUrl = "";

    public ZrcLogic(@NonNull ZRCFragment attachedFragment) {
        super(attachedFragment, new ZrcUiLogic(attachedFragment,
                new UiBuilder<ZRCFragment>(attachedFragment)
                        .setViewVisible(new UiBuilder.ViewVisible()
                                .setTitleShow(false)
                                .setCloseShow(false)
                        )));
    }

    @Override
    public int getModuleType() {
        return 42;
    }

    private void applyBackgroundColor() {
        View view = safeWebViewWrapper.getWebView();
        if (view != null) {
            int color = SpacesZrHelper.getDefaultFillColor();
            LogHelper.info(LOG_TAG, "setBackgroundColor: 0x%X", color);
            // 0 means no front activity was found, so the web view background is left as is.
            if (color != 0) {
                view.setBackgroundColor(color);
            }
        }
    }

    @SuppressWarnings("unused")
    public void loadUrl(@NonNull final String url) {
        // Non-file URLs are rejected without changing the stored url. A repeat is skipped: calling
        // with MOBILE_HTML_URL right after the default page loaded does nothing.
        if (!url.startsWith("file://")) {
            LogHelper.error(LOG_TAG, "invalid url");
            return;
        }
        if (url.equals(loadedUrl)) {
            LogHelper.debug(LOG_TAG, "duplicated url");
            return;
        }
        this.url = url;
        executeBusinessForNavigate();
    }

    public void navigate() {
        executeBusinessForNavigate();
    }

    @Nullable
    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @SuppressWarnings("unused")
    public void showUi() {
        ZMSpacesZRMgr.getInstance().showUI(ZRCFragment.workflowId, safeWebViewWrapper.getWebViewId());
    }

    @Override
    public void executeBusinessForNavigate() {
        createAndInitWebViewLayout();
        applyBackgroundColor();
        // loadedUrl is updated only after the navigate request is sent, so a rejected URL leaves
        // the duplicate check unchanged.
        if (url.startsWith("file://")) {
            ZmHybridProtos.NavigateParam.Builder builder = ZmHybridProtos.NavigateParam.newBuilder();
            builder.setUrl(url);
            getUniteViewModel().navigate(builder.build());
            loadedUrl = url;
        } else {
            LogHelper.error(LOG_TAG, "invalid url");
        }
    }

    @Nullable
    @Override
    public UniteWebClient getNewWebClient() {
        return new ZrcWebClient(this, mUi);
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "zrc";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWebSettingsPreNavigate(@NonNull ZmSafeWebView webView) {
        super.initWebSettingsPreNavigate(webView);

        ZmJsClient jsClient = getJsClient();
        // Scope registration and enabling JavaScript happen before navigation, so the first page
        // load already runs with them.
        jsClient.getScopeFactory().addScope(SpacesZrHelper.getPairDistPath(), true);
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogHelper.info(LOG_TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Shows the UI to the room manager for the current workflow and this web view id once the
        // view exists; onDestroyView destroys the same pair.
        ZMSpacesZRMgr.getInstance().showUI(ZRCFragment.workflowId, safeWebViewWrapper.getWebViewId());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogHelper.info(LOG_TAG, "onDestroyView");
        // Resetting both fields makes a recreated view start at the default page and accept any
        // file URL again.
        loadedUrl = "";
        url = SpacesZrHelper.MOBILE_HTML_URL;
        ZMSpacesZRMgr.getInstance().destroyUI(ZRCFragment.workflowId, safeWebViewWrapper.getWebViewId());
    }

    @SuppressWarnings("unused")
    public String getWebViewId() {
        return safeWebViewWrapper.getWebViewId();
    }

    /**
     * Forwards page start to the UI and leaves every URL load to the web view; unlike
     * SpacesWebClient it adds no HTTP error handling.
     */
    private static class ZrcWebClient extends LogicWebViewClient {
        public ZrcWebClient(@NonNull HybridUniteLogic<?> logic, @NonNull UniteUi ui) {
            super(logic, ui);
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            mUi.onPageStart(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }
}
