/*
 * Shows the terms page in a WebView taken from a pooled parent view, with a progress bar driven by
 * the page callbacks. onCreateView obtains and configures the WebView, and onResume loads the URL
 * from DomainUtils each time the screen resumes. The back button and the failure path both go
 * through dismiss(), which this class routes to finishFragment.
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
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class TermsOfServiceFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    private View btnBack;

    @Nullable
    private ProgressBar progressBar;

    @Nullable
    private WebView webView;

    /**
     * Does nothing for a null fragment; otherwise it opens this fragment in SimpleActivity with an
     * empty bundle.
     */
    public static void launch(@Nullable Fragment activity) {
        if (activity == null) {
            return;
        }
        SimpleActivity.show(activity, TermsOfServiceFragment.class.getName(), new Bundle(), 0, 3, false, 0);
    }

    private void close() {
        dismiss();
    }

    /**
     * Progress at 0, or at 100 and above, resets the bar to 0; values in between are shown as
     * given, so 60 shows 60. Relies on progressBar having been set in onCreateView.
     */
    private void updateProgress(@Nullable WebView webView, int i) {
        if (i >= 100 || i <= 0) {
            this.progressBar.setProgress(0);
        } else {
            this.progressBar.setProgress(i);
        }
    }

    private void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.zm_terms_of_service, null);
        PooledWebviewParent pooledWebviewParent = (PooledWebviewParent) view.findViewById(R.id.webviewPage);
        // A null WebView from the pooled parent shows an error toast, finishes the fragment and
        // returns null before any other view is touched.
        this.webView = pooledWebviewParent.getSafeWebview();
        if (this.webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // Ties the pooled parent to the view's lifecycle owner rather than the fragment's own.
        pooledWebviewParent.setLifecyceOwner(getViewLifecycleOwner());
        this.btnBack = view.findViewById(R.id.btnBack);
        this.progressBar = (ProgressBar) view.findViewById(R.id.webLoadingProgress);
        this.btnBack.setOnClickListener(this);
        this.progressBar.setVisibility(View.GONE);
        if (!view.isInEditMode()) {
            ((ZmSafeWebView) this.webView).initSettings();
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        // Page start shows the bar and resets it to 0, page finish hides it, and progress updates
        // set it in between.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                TermsOfServiceFragment.this.hideProgress();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                TermsOfServiceFragment.this.showProgress();
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                TermsOfServiceFragment.this.updateProgress(webView, i);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            // The terms URL is loaded again on every resume, not only the first time.
            webView.loadUrl(DomainUtils.INSTANCE.getTermsUrl(false));
        }
    }
}
