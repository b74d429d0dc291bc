/*
 * Offers a way to register a WebViewCompat message listener on a WebView under a JavaScript object
 * name and a set of allowed origins, plus a private listener type. Both method bodies are empty,
 * so calling them leaves the WebView and messages untouched.
 */
package us.zoom.hybrid.message;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

/**
 * Message and listener helper
 */
public final class WebMessageHelper {

    public void registerMessageListener(WebView webView, String jsObjectName, Set<String> allowedOrigins, WebViewCompat.WebMessageListener messageListener) {
        // intentionally does nothing
    }

    private static class PostMessageListener implements WebViewCompat.WebMessageListener {

        @Override
        public void onPostMessage(WebView webView, WebMessageCompat webMessage, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
            // intentionally does nothing
        }
    }

}
