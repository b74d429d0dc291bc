/*
 * Shows a fixed web page in a WebView, with a progress bar that follows page loading. The caller's
 * birth value arrives in the arguments, and a tap on the right-hand view passes it to
 * SignupActivity; the back button finishes the fragment. onCreateView wires the views and the
 * WebView callbacks that drive the bar, and onResume loads the page each time the screen resumes.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SignupActivity;
import com.belrozo.videobox.SimpleActivity;

import unnamed.ListUtils;
import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.WebSettingsHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class SignUpWebpageFragment extends ZMDialogFragment implements View.OnClickListener {
    private static final String BIRTH_KEY = "birth";
    private static final String TAG = "SignUpWebpageFragment";

    @Nullable
    private String birthday;

    @Nullable
    private View btnBack;

    @Nullable
    private ProgressBar progressBar;

    @Nullable
    private View viewRight;

    @Nullable
    private WebView webView;

    /**
     * Does nothing for a null fragment. Otherwise it stores birth under BIRTH_KEY, which
     * onCreateView reads back into birthday.
     */
    public static void launch(@Nullable Fragment activity, @Nullable String birth, int requestCode) {
        if (activity == null) {
            return;
        }
        Bundle arguments = BundleFactory.createWithString(BIRTH_KEY, birth);
        SimpleActivity.show(activity, SignUpWebpageFragment.class.getName(), arguments, requestCode, 3, 0);
    }

    /**
     * Progress at 0, or at 100 and above, resets the bar to 0; values in between are shown as
     * given. For example, 45 shows 45 and 100 shows 0. Relies on progressBar having been set in
     * onCreateView.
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
        // Each new page starts the bar from 0.
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.setProgress(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finishFragment(true);
            return;
        }
        if (id == R.id.viewRight) {
            FragmentActivity activity = getActivity();
            // SignupActivity opens only when the host is a ZMActivity; with any other host the tap
            // is ignored.
            if (activity instanceof ZMActivity) {
                SignupActivity.show((ZMActivity) activity, this.birthday, false, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        // Any exception during inflation is logged and then handled the same way as a missing
        // view.
        try {
            view = layoutInflater.inflate(R.layout.zm_sign_up_webpage_fragment, null);
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.concat("inflate fail may do not have webview e:", e));
            view = null;
        }
        // With no view, the fragment shows an error toast, dismisses itself and returns null, so
        // none of the setup below runs.
        if (view == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        this.webView = (WebView) view.findViewById(R.id.webviewPage);
        this.btnBack = view.findViewById(R.id.btnBack);
        this.viewRight = view.findViewById(R.id.viewRight);
        this.progressBar = (ProgressBar) view.findViewById(R.id.webLoadingProgress);
        this.btnBack.setOnClickListener(this);
        this.viewRight.setOnClickListener(this);
        this.progressBar.setVisibility(View.GONE);
        // Settings are skipped in the layout editor's edit mode. Otherwise the helper's defaults
        // are applied first, and then JavaScript, zoom and automatic image loading are enabled.
        if (!view.isInEditMode()) {
            WebSettings settings = WebSettingsHelper.configure(this.webView.getSettings());
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setLoadsImagesAutomatically(true);
        }
        // Page start shows the bar and page finish hides it; WebChromeClient progress updates fill
        // it in between.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                SignUpWebpageFragment.this.hideProgress();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                SignUpWebpageFragment.this.showProgress();
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                SignUpWebpageFragment.this.updateProgress(webView, i);
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            // birthday stays null when no arguments were passed.
            this.birthday = StringUtils.safeString(arguments.getString(BIRTH_KEY));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.loadUrl("https://www.example/docs/ko-ko/data-collection-notice.html?onlycontent=1");
        }
    }
}
