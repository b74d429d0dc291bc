package com.belrozo.videobox.fragment.tablet.settings.webFeedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.component.sdk.commonsdk.utils.DomainUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * The feedback page of a ZMWebFeedbackDialogFragment: the web site's feedback form in a pooled web
 * view, loaded when the page first resumes. A file field of the form opens the system's file
 * picker (after the storage permission, where the system asks for one), and the chosen files go
 * back to the form; a picker that is left, or a permission refused, gives the form none.
 */
public class WebFeedbackDelegate {

    private static final String TAG = "WebFeedbackDelegate";

    /** The feedback form's path on the web domain. */
    private static final String FEEDBACK_PATH = "/feedback";

    private static final int REQUEST_CHOOSE_FILE = 1001;

    private static final int REQUEST_STORAGE_PERMISSION = 1002;

    @NonNull
    private final ZMDialogFragment fragment;

    @Nullable
    private WebView webView;

    private boolean loaded;

    @Nullable
    private ValueCallback<Uri[]> filePathCallback;

    @Nullable
    private Intent fileChooserIntent;

    public WebFeedbackDelegate(@NonNull ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView;
        try {
            rootView = inflater.inflate(R.layout.zm_community_standards, container, false);
        } catch (Exception e) {
            // A device that cannot make a web view fails to inflate the page.
            LogHelper.error(TAG, e, "inflate fail, no web view");
            rootView = null;
        }
        PooledWebviewParent webviewParent = rootView == null ? null : rootView.findViewById(R.id.webviewPage);
        webView = webviewParent == null ? null : webviewParent.getSafeWebview();
        if (webView == null) {
            ToastUtils.show(R.string.zm_alert_unknown_error);
            fragment.dismiss();
            return null;
        }
        webviewParent.setLifecyceOwner(fragment.getViewLifecycleOwner());
        ZMPrismDefaultTopBar topBar = rootView.findViewById(R.id.topBar);
        topBar.setTitle(fragment.getString(R.string.zm_lbl_web_feedback_title));
        topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                fragment.dismiss();
            }

            @Override
            public void onCancel() {
                fragment.dismiss();
            }
        });
        ((ZmSafeWebView) webView).initSettings();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                    FileChooserParams params) {
                return showFileChooser(callback, params.createIntent());
            }
        });
        return rootView;
    }

    /** The form asks for files: the picker opens, or the storage permission is asked for first. */
    private boolean showFileChooser(@NonNull ValueCallback<Uri[]> callback, @NonNull Intent intent) {
        deliverFiles(null);
        filePathCallback = callback;
        fileChooserIntent = intent;
        Context context = fragment.getContext();
        if (context == null) {
            deliverFiles(null);
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_PERMISSION);
            return true;
        }
        openFileChooser();
        return true;
    }

    private void openFileChooser() {
        Intent intent = fileChooserIntent;
        fileChooserIntent = null;
        if (intent == null) {
            deliverFiles(null);
            return;
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
        } catch (Exception e) {
            LogHelper.error(TAG, e, "no file picker");
            deliverFiles(null);
        }
    }

    /** Hands the chosen files (null: none) to the form's waiting file field, once. */
    private void deliverFiles(@Nullable Uri[] files) {
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        if (callback != null) {
            callback.onReceiveValue(files);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CHOOSE_FILE) {
            deliverFiles(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (requestCode != REQUEST_STORAGE_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFileChooser();
        } else {
            fileChooserIntent = null;
            deliverFiles(null);
        }
    }

    /** The page loads the form the first time it comes to the front, and goes on running after. */
    public void onResume() {
        if (webView == null) {
            return;
        }
        webView.onResume();
        if (!loaded) {
            loaded = true;
            webView.loadUrl(DomainUtils.INSTANCE.getWebDomain(false) + FEEDBACK_PATH);
        }
    }

    public void onStop() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /** The form's view is gone: a file field still waiting gets none, and the web view is let go. */
    public void destroyView() {
        fileChooserIntent = null;
        deliverFiles(null);
        webView = null;
        loaded = false;
    }
}
