package us.zoom.hybrid.safeweb.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import us.zoom.core.helper.LogHelper;

/**
 * The client of a web view that shows plain pages: web addresses load in the view, and links of
 * any other scheme (mail, phone, app links) go to the app that handles them.
 */
public class SafeWebViewClient extends SafeWebClient {
    private static final String TAG = "SafeWebViewClient";

    public SafeWebViewClient(ZmSafeWebView.BuilderParams params) {
        super(params);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (super.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogHelper.warn(TAG, "no app opens %s", uri);
        }
        return true;
    }
}
