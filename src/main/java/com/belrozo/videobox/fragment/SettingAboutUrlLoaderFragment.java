/*
 * Shows one of three information pages chosen by the integer ARG_MODE argument, either in an
 * embedded web view with a progress bar or, on the vendor branch, by handing the URL to
 * BrowserUtils and closing. show() puts the mode into the arguments bundle and opens the fragment
 * through SimpleActivity. onCreateView builds and configures the web view and installs the two
 * page clients, and onResume maps the mode to a URL and a title and loads it. The clients share
 * progressBar: a page start shows it at 0, progress updates set its value, and a page finish hides
 * it. onResume depends on onCreateView having set webView and does nothing when it is null.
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
import com.belrozo.videobox.utils.BrowserUtils;
import com.belrozo.videobox.utils.VendorUtils;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

public class SettingAboutUrlLoaderFragment extends ZMDialogFragment {
    private static final String TAG = "SettingAboutUrlLoaderFragment";
    public static final String ARG_MODE = "mode";
    /**
     * Values for ARG_MODE; any other value leaves the URL empty, so no page is loaded and onResume
     * sets no title.
     */
    public static final int MODE_COMMUNITY_STANDARDS = 1;
    public static final int MODE_TERMS_OF_SERVICE = 2;
    public static final int MODE_GRIEVANCE_OFFICER = 3;
    private ProgressBar progressBar;
    private WebView webView;
    private ZMPrismDefaultTopBar topBar;

    /**
     * A null caller is ignored; the mode stored here is read back from the arguments in both
     * onCreateView and onResume.
     */
    public static void show(Fragment fragmentManager, int type) {
        if (fragmentManager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MODE, type);
        SimpleActivity.show(fragmentManager, SettingAboutUrlLoaderFragment.class.getName(), bundle, 0, 3,
                false, 0);
    }

    private void closeFragment() {
        dismiss();
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Progress is reset to 0 so a newly started page does not begin at the previous page's value.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
    }

    @Override
    public void dismiss() {
        // Every close path (top bar back and cancel via closeFragment, and each error branch
        // below) ends in this one call.
        finishFragment(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = null;
        // Inflation errors are caught and logged instead of propagating; v then stays null and the
        // next check ends the screen.
        try {
            v = inflater.inflate(R.layout.zm_community_standards, null);
        } catch (Exception e) {
            LogHelper.error(TAG, ListUtils.concat("inflate fail may do not have webview e:", e));
        }

        // With no view there is nothing to show, so the user gets a generic error toast, the
        // fragment closes, and null is returned.
        if (v == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // For the intune vendor the url is opened outside this web view.
        if (VendorUtils.isVendor("intune")) {
            // On this branch, missing arguments or an unknown mode return null without dismissing;
            // only a non-empty URL is opened outside and followed by dismiss().
            Bundle bundle = getArguments();
            if (bundle == null) {
                return null;
            }
            int mode = bundle.getInt(ARG_MODE);
            String url = "";
            if (MODE_COMMUNITY_STANDARDS == mode) {
                //community standards
                url = DomainUtils.INSTANCE.getCommunityStandardsUrl(false);
            } else if (MODE_TERMS_OF_SERVICE == mode) {
                //terms of service
                url = DomainUtils.INSTANCE.getTermsUrl(false);
            } else if (MODE_GRIEVANCE_OFFICER == mode) {
                //Grievance Officer
                url = DomainUtils.INSTANCE.getGrievanceOfficerUrl();
            }
            if (StringUtils.isEmptyOrNull(url)) {
                return null;
            }
            BrowserUtils.openUrlOrShowError(this, url, "");
            dismiss();
            return null;
        }

        final PooledWebviewParent webviewParent = v.findViewById(R.id.webviewPage);
        // The web view comes from the pooled parent, and a null result is handled like an
        // inflation failure.
        webView = webviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            dismiss();
            return null;
        }
        // The pooled parent is tied to the view lifecycle rather than to the fragment lifecycle.
        webviewParent.setLifecyceOwner(getViewLifecycleOwner());
        progressBar = v.findViewById(R.id.webLoadingProgress);
        topBar = v.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeFragment();
                }

                @Override
                public void onCancel() {
                    closeFragment();
                }
            });
        }

        // The bar starts hidden, and onPageStarted is what first makes it visible.
        progressBar.setVisibility(View.GONE);

        // isInEditMode() is true only in layout tools, so these settings apply only at run time.
        // Content access, zoom and image loading are set both before and after initSettings(), so
        // their final values are the ones here whatever that call sets; file access and JavaScript
        // are set only before it.
        if (!v.isInEditMode()) {
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            ((ZmSafeWebView) webView).initSettings();
            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowContentAccess(false);
            // 需要缩放
            webSettings.setSupportZoom(true);
            webSettings.setLoadsImagesAutomatically(true);
        }

        // Page start and finish control whether the bar is visible, while its value comes from the
        // chrome client below.
        webView.setWebViewClient(new WebViewClient() {

            /*
             * (non-Javadoc)
             *
             * @see
             * android.webkit.WebViewClient#onPageFinished(android.webkit.WebView,
             * java.lang.String)
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }
        });

        // Progress callbacks go through updateProgress, which also resets the bar at the end of a
        // load.
        webView.setWebChromeClient(new WebChromeClient() {

            /*
             * (non-Javadoc)
             *
             * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                updateProgress(view, newProgress);
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null web view means onCreateView stopped early, so there is nothing to load into.
        if (webView == null) {
            return;
        }


        // This runs on every resume, so the title is set again and the page reloads each time the
        // fragment comes back to the foreground.
        Bundle bundle = getArguments();
        if (bundle != null) {

            String url = "";
            int mode = bundle.getInt(ARG_MODE);
            if (MODE_COMMUNITY_STANDARDS == mode) {
                //community standards
                url = DomainUtils.INSTANCE.getCommunityStandardsUrl(false);
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_msg_community_standards_278166));
                }
            } else if (MODE_TERMS_OF_SERVICE == mode) {
                //terms of service
                url = DomainUtils.INSTANCE.getTermsUrl(false);
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_msg_terms_service_137212));
                }
            } else if (MODE_GRIEVANCE_OFFICER == mode) {
                //Grievance Officer
                url = DomainUtils.INSTANCE.getGrievanceOfficerUrl();
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_lbl_zoom_setting_grievance_officer_292145));
                }
            }
            // An empty URL (unknown mode, or none from DomainUtils) skips the load, although a
            // matching title may already have been set above.
            if (StringUtils.isEmptyOrNull(url)) {
                return;
            }
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Only values strictly between 0 and 100 are shown; anything else resets to 0. For example, 45
     * shows 45, while 100 sets 0, and onPageFinished then hides the bar.
     */
    private void updateProgress(WebView view, int newProgress) {
        if (newProgress < 100 && newProgress > 0) {
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setProgress(0);
        }
    }

}
