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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import unnamed.ListUtils;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * The privacy policy in a pooled web view, with a top bar and a page-load progress bar (the
 * settings "about" section's entry). Same page layout as the community standards.
 */
public class PrivacyPolicyFragment extends ZMDialogFragment {
    private static final String TAG = "PrivacyPolicyFragment";
    private ProgressBar loadingProgress;
    private WebView webView;

    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        SimpleActivity.show(fragment, PrivacyPolicyFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    private void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = null;
        try {
            rootView = inflater.inflate(R.layout.zm_community_standards, null);
        } catch (Exception e) {
            // Inflating throws when the device cannot create a web view.
            LogHelper.error(TAG, ListUtils.concat("inflate fail may do not have webview e:", e));
        }
        if (rootView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        PooledWebviewParent webviewParent = rootView.findViewById(R.id.webviewPage);
        webView = webviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        loadingProgress = rootView.findViewById(R.id.webLoadingProgress);
        ZMPrismDefaultTopBar topBar = rootView.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(R.string.zm_title_privacy_policy));
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    close();
                }

                @Override
                public void onCancel() {
                    close();
                }
            });
        }
        loadingProgress.setVisibility(View.GONE);
        if (!rootView.isInEditMode()) {
            ((ZmSafeWebView) webView).initSettings();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingProgress.setVisibility(View.VISIBLE);
                loadingProgress.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingProgress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loadingProgress.setProgress(newProgress < 100 && newProgress > 0 ? newProgress : 0);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        // Outside a meeting: the settings page's privacy policy.
        String url = DomainUtils.INSTANCE.getPrivacyUrl(false);
        if (!StringUtils.isEmptyOrNull(url)) {
            webView.loadUrl(url);
        }
    }
}
