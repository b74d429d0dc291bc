package com.belrozo.videobox.billing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.FragmentUniteLogic;

/**
 * The logic of a page that shows one web page in a safe web view: the page at the URL its
 * arguments give (KEY_URL), for the module type they give (module_type). The page's fragment
 * hands it each lifecycle call; it loads the page when its view is made, and back goes back in the
 * page's history first.
 */
public class WebViewFragmentDelegate extends FragmentUniteLogic<Fragment> {

    private static final String URL_KEY = "KEY_URL";

    public WebViewFragmentDelegate(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSafeWebView() == null) {
            executeBusinessForNavigate();
        }
    }

    @Override
    public ZmJsClient createJsClient() {
        return new ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build();
    }

    @Override
    public void executeBusinessForNavigate() {
        createAndInitWebViewLayout();
        Bundle arguments = mAttachedFragment.getArguments();
        String url = arguments == null ? null : arguments.getString(URL_KEY);
        if (url != null) {
            getUniteViewModel().navigate(ZmHybridProtos.NavigateParam.newBuilder().setUrl(url).build());
        }
    }

    @Override
    public int getModuleType() {
        Bundle arguments = mAttachedFragment.getArguments();
        return arguments == null ? 0 : arguments.getInt(UniteArguments.MODULE_TYPE_KEY);
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "WebViewFragment";
    }

    /** True when the page's history took the back press. */
    public boolean onbackpressed() {
        ZmSafeWebView webView = getSafeWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
