package us.zoom.hybrid.message;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import unnamed.MessageListener;
import unnamed.ReplyProxy;
import unnamed.WebMessage;

/**
 * Message and listener helper
 */
public final class WebMessageHelper {

    /**
     * No listener is attached to the WebView, so callers receive no messages whatever origins they
     * pass.
     */
    public void registerMessageListener(WebView webView, String jsObjectName, Set<String> allowedOrigins, MessageListener messageListener) {
        // intentionally does nothing
    }

    /**
     * Receives nothing, because registerMessageListener attaches no listener.
     */
    private static class PostMessageListener implements MessageListener {

        @Override
        public void onPostMessage(WebView webView, WebMessage webMessage, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy) {
            // intentionally does nothing
        }
    }

}
