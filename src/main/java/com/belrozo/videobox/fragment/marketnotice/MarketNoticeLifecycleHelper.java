package com.belrozo.videobox.fragment.marketnotice;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The part the market notice pages (full screen, dialog, bottom sheet) share: it shows the notice's
 * offline page, unpacked by the market prompt manager, whose path comes in the argument
 * "offlineHtmlUrl", and closes the page from its Close button.
 */
public class MarketNoticeLifecycleHelper {

    private static final String TAG = "MarketNoticeLifecycleHelper";

    @NonNull
    private final ZMDialogFragment fragment;
    @Nullable
    private String offlineHtmlUrl;
    @Nullable
    private WebView webView;

    public MarketNoticeLifecycleHelper(@NonNull ZMDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle args = fragment.getArguments();
        offlineHtmlUrl = args == null ? null : args.getString("offlineHtmlUrl");
        LogHelper.debug(TAG, "onCreate location=" + (args == null ? null : args.getString("location"))
                + " offlineHtmlUrl=" + offlineHtmlUrl, new Object[0]);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_market_notice_fragment, container, false);
        webView = view.findViewById(R.id.marketNoticeWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(offlineHtmlUrl)) {
            webView.loadUrl(Uri.fromFile(new File(offlineHtmlUrl)).toString());
        }
        view.findViewById(R.id.btnMarketNoticeClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });
        return view;
    }

    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
