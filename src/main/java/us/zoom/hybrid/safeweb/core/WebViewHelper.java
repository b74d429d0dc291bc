package us.zoom.hybrid.safeweb.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import us.zoom.core.helper.LogHelper;

/**
 * Helpers around the system web view: its version, the settings web pages need, the user agent.
 */
public final class WebViewHelper {
    private static final String TAG = "WebViewHelper";

    private WebViewHelper() {
    }

    /**
     * The version name of the web view package in use, such as "120.0.6099.230"; "" when there is
     * none.
     */
    public static String getWebViewVersion() {
        PackageInfo info = WebView.getCurrentWebViewPackage();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The major version of the web view package in use; 0 when there is none or it can't be read.
     */
    public static int getWebViewVersion(Context context) {
        String version = getWebViewVersion();
        int dot = version.indexOf('.');
        try {
            return Integer.parseInt(dot < 0 ? version : version.substring(0, dot));
        } catch (NumberFormatException e) {
            LogHelper.warn(TAG, "unreadable web view version: %s", version);
            return 0;
        }
    }

    public static boolean isWebViewSupported(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
                && WebView.getCurrentWebViewPackage() != null;
    }

    /**
     * The settings of a page that runs script: the view's safe defaults, then script and storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(ZmSafeWebView webView) {
        webView.initSettings();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    /**
     * Takes the view out of its screen and destroys it.
     */
    public static void releaseWebView(ZmSafeWebView webView) {
        if (webView != null) {
            webView.dispose();
        }
    }

    public static void resetUserAgent(WebView webView) {
        webView.getSettings().setUserAgentString(null);
    }

    /**
     * With once true, a suffix the user agent already ends with is not added again.
     */
    public static void appendUserAgent(WebView webView, String suffix, boolean once) {
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        if (once && userAgent.endsWith(suffix)) {
            return;
        }
        settings.setUserAgentString(userAgent + suffix);
    }
}
