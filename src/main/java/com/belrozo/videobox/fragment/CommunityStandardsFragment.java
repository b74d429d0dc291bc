/*
 * Shows a full-screen page that loads the community standards URL into a pooled web view, with a
 * progress bar and a top bar that closes the screen. onCreateView inflates the layout and takes
 * the web view from its pooled parent. It then applies the web settings and attaches two clients:
 * a page client that shows and hides the progress bar, and a chrome client that feeds load
 * progress into it. onResume loads the URL each time the fragment resumes. If inflation fails or
 * no web view is available, the user sees an unknown-error toast and the fragment finishes, so
 * onResume has no web view to load into.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class CommunityStandardsFragment extends ZMDialogFragment {
    private static final String TAG = "CommunityStandardsFragment";
    private ProgressBar loadingProgress;
    private ZMPrismDefaultTopBar topBar;
    private WebView webView;

    /**
     * Both top bar actions route here, and it goes through the overridden dismiss, so closing
     * finishes the fragment.
     */
    private void close() {
        dismiss();
    }

    /**
     * Returns without doing anything for a null fragment; otherwise asks SimpleActivity to host
     * this class by name with an empty argument bundle.
     */
    public static void show(Fragment fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragmentManager, CommunityStandardsFragment.class.getName(), args, 0, 3, false, 0);
    }

    /**
     * Called from onPageStarted; resetting to zero keeps a new load from starting at the previous
     * page's value.
     */
    private void showProgress() {
        this.loadingProgress.setVisibility(View.VISIBLE);
        this.loadingProgress.setProgress(0);
    }

    private void hideProgress() {
        this.loadingProgress.setVisibility(View.GONE);
    }

    /**
     * Overridden so every dismissal, including the error exits in onCreateView, calls
     * finishFragment(true) instead of the base dismissal.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView;
        try {
            // Inflates with a null parent; an exception is caught, logged as a possible missing
            // web view, and then handled like a null root below.
            rootView = inflater.inflate(R.layout.zm_community_standards, null);
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.concat("inflate fail may do not have webview e:", e));
            rootView = null;
        }
        if (rootView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        PooledWebviewParent webviewParent = (PooledWebviewParent) rootView.findViewById(R.id.webviewPage);
        // The web view comes from the pooled parent, not directly from the layout; a null result
        // aborts the screen the same way as a failed inflate.
        this.webView = webviewParent.getSafeWebview();
        if (this.webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // Binds the pooled parent to the view lifecycle owner rather than to the fragment's own
        // lifecycle.
        webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        this.loadingProgress = (ProgressBar) rootView.findViewById(R.id.webLoadingProgress);
        this.topBar = (ZMPrismDefaultTopBar) rootView.findViewById(R.id.topBar);
        if (this.topBar != null) {
            this.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    CommunityStandardsFragment.this.close();
                }

                @Override
                public void onCancel() {
                    CommunityStandardsFragment.this.close();
                }
            });
        }
        // Starts hidden; the WebViewClient callbacks below show it on page start and hide it on
        // page finish.
        this.loadingProgress.setVisibility(View.GONE);
        // Settings are applied only at runtime and skipped in a layout editor preview; the cast
        // assumes the pooled web view is a ZmSafeWebView.
        if (!rootView.isInEditMode()) {
            ((ZmSafeWebView) this.webView).initSettings();
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                CommunityStandardsFragment.this.showProgress();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                CommunityStandardsFragment.this.hideProgress();
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                CommunityStandardsFragment.this.updateProgress(webView, newProgress);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null) {
            // Runs on every resume, so coming back to the screen loads the page again; the false
            // argument goes unchanged to the URL lookup.
            this.webView.loadUrl(DomainUtils.INSTANCE.getCommunityStandardsUrl(false));
        }
    }

    /**
     * Values outside 1..99 reset the bar to 0: 100 at completion gives 0, while 45 gives 45. The
     * view parameter is not used.
     */
    private void updateProgress(WebView view, int newProgress) {
        if (newProgress >= 100 || newProgress <= 0) {
            this.loadingProgress.setProgress(0);
        } else {
            this.loadingProgress.setProgress(newProgress);
        }
    }
}
