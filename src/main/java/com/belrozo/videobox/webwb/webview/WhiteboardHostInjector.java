/*
 * Runs the JavaScript from WhiteboardHostScripts in a WebView so the page gets a
 * window.whiteboardHost object whose calls go to a page global named WhiteboardHostInterface.
 * injectInterface evaluates that host script, and its completion callback logs and, when asked,
 * runs the init script. callJsCallback later pushes data to the listener the page stored with
 * setListener.
 */
package com.belrozo.videobox.webwb.webview;

import android.webkit.WebView;

import us.zoom.core.helper.LogHelper;

/**
 * Injects the whiteboard host JavaScript bridge into a WebView.
 */
public final class WhiteboardHostInjector {
    public static final int DEFAULT_FLAG = 0;
    private static final String INTERFACE_NAME = "WhiteboardHostInterface";
    private static final String TAG = "WebWbHostJs";
    public static final WhiteboardHostInjector INSTANCE = new WhiteboardHostInjector();

    private WhiteboardHostInjector() {
    }

    public static final void injectInterface(WebView webView, boolean shouldNotify) {
        // The init script is chained in the completion callback, so it runs only after the host
        // script has been evaluated. The evaluation result str is not used.
        webView.evaluateJavascript(WhiteboardHostScripts.INSTANCE.buildHostScript(INTERFACE_NAME), str -> notifyInjectEnd(shouldNotify, webView, str));
    }

    private static final void notifyInjectEnd(boolean shouldNotify, WebView webView, String str) {
        LogHelper.e(TAG, "inject end ;shouldNotify=%s", Boolean.valueOf(shouldNotify));
        if (shouldNotify) {
            webView.evaluateJavascript(WhiteboardHostScripts.INSTANCE.buildInitScript(), null);
        }
    }

    public static final String getInterfaceName() {
        return INTERFACE_NAME;
    }

    /**
     * The string becomes the argument of window.callbackFunc, so nothing reaches the page unless
     * its script has called whiteboardHost.setListener first.
     */
    public static final void callJsCallback(WebView webView, String str) {
        webView.evaluateJavascript(WhiteboardHostScripts.buildCallbackScript(str), null);
    }

    public static void reset() {
    }

    /**
     * Runs the same logic as the injection callback directly, without evaluating the host script.
     */
    public static void injectAndNotify(boolean shouldNotify, WebView webView, String str) {
        notifyInjectEnd(shouldNotify, webView, str);
    }
}
