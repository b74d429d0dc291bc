/*
 * Asks the user to view open-source information, either in an embedded WebView inside this
 * fragment or, for one vendor, by handing the URL to an external browser and closing at once.
 * onCreateView inflates the layout, takes a WebView from the pooled container and wires the top
 * bar's back and cancel actions to closing. It also attaches clients that drive progressBar: a
 * page start shows it at 0, Chrome progress moves it, and a page finish hides it. The URL is
 * loaded in onResume rather than at creation, so the page is fetched again each time the fragment
 * resumes.
 */
package com.belrozo.videobox.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.WorkspaceUtils;
import com.belrozo.videobox.utils.VendorUtils;
import com.belrozo.videobox.utils.BrowserUtils;

import unnamed.ListUtils;
import unnamed.MessageFormatter;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WebSettingsHelper;
import us.zoom.core.helper.LogHelper;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class OpenSourceFragment extends ZMDialogFragment {
    private static final String TAG = "OpenSourceFragment";

    private ProgressBar progressBar;
    private WebView webView;

    /**
     * A null fragment shows nothing; otherwise the fragment is hosted by SimpleActivity under its
     * class name with an empty argument bundle.
     */
    public static void show(@Nullable Fragment fm) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fm, OpenSourceFragment.class.getName(), args, 0, 3, 0);
    }

    private String getSourceUrl() {
        // The extra tag is non-empty only for the vendor that is sent to an external browser;
        // every other build passes an empty extra.
        String extra = VendorUtils.isVendor("intune") ? "intune" : "";
        return ZmPTApp.getInstance().getCommonApp().getOpenSourceUrl(WorkspaceUtils.getWorkspaceId(), extra);
    }

    private void dismissSelf() {
        dismiss();
    }

    /**
     * Closing is routed through finishFragment(true), so every exit path (inflate failure, missing
     * WebView, vendor redirect, top bar) ends the hosting screen the same way.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The bar is reset to 0 so each new page starts from an empty bar rather than the previous
        // page's value.
        progressBar.setProgress(0);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            // Inflation is done without a parent, and any exception is logged and leaves view
            // null, which is handled just below.
            view = inflater.inflate(R.layout.zm_open_source, null);
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.formatError("inflate fail may do not have webview e:", e));
        }
        // Without a layout there is nothing to show, so the user sees a generic error and the
        // fragment closes with no view.
        if (view == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }

        // The vendor path returns before any WebView setup, so webView stays null and onResume
        // then loads nothing.
        if (VendorUtils.isVendor("intune")) {
            BrowserUtils.openUrlOrShowError(this, getSourceUrl(), "Open Source");
            dismiss();
            return null;
        }

        PooledWebviewParent pooledWebviewParent = view.findViewById(R.id.webviewPage);
        // The pooled container can yield no WebView; that case takes the same error-and-close path
        // as a failed inflate.
        webView = pooledWebviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        pooledWebviewParent.setLifecyceOwner(getViewLifecycleOwner());

        ZMPrismDefaultTopBar topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            // Back and cancel both close the fragment the same way.
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissSelf();
                }

                @Override
                public void onCancel() {
                    dismissSelf();
                }
            });
        }


        // progressBar must be assigned before the clients are attached, because their callbacks
        // call showLoading, hideLoading and updateProgress, which use it.
        progressBar = view.findViewById(R.id.webLoadingProgress);
        progressBar.setVisibility(View.GONE);

        // Settings are skipped in the layout editor, where isInEditMode is true.
        if (!view.isInEditMode()) {
            // The shared helper configures the settings first; JavaScript, zoom and automatic
            // image loading are then enabled on the object it returns.
            WebSettings settings = WebSettingsHelper.configure(webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        return view;
    }

    private void updateProgress(WebView view, int newProgress) {
        // Values at or above 100 and at or below 0 reset the bar to 0; for example, 45 shows 45,
        // while 100 shows 0 just as the page finishes.
        if (newProgress >= 100 || newProgress <= 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(newProgress);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // webView is null when onCreateView left early, and a null or empty URL is skipped, so
        // nothing is loaded in either case.
        if (webView != null) {
            String url = getSourceUrl();
            if (!StringUtils.isEmptyOrNull(url)) {
                LogHelper.info(TAG, ListUtils.concat("open source: ", url), new Object[0]);
                webView.loadUrl(url);
            }
        }
    }
}
