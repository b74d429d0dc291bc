/*
 * Checks whether a web view's page rendered, by running small JavaScript snippets and reporting
 * booleans to a WebViewDetectorCallback. checkJsonSupport evaluates JSON.stringify on a sample
 * object, and checkChildCount reads the body's child count. Each hands the web view and callback
 * to a DetectorScriptCallback tagged 1 or 0 respectively. The post methods queue a
 * DetectorResultTask that carries a result string with the same tags, and the public on...Result
 * methods turn result strings into callback calls. The class keeps no state, so its calls need no
 * set order.
 */
package us.zoom.aicplus.base;

import unnamed.DetectorResultTask;
import unnamed.DetectorScriptCallback;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class WebViewDetector {
    private static final String TAG = "AicWebViewDetector";

    private static void interpretChildCount(String result, WebViewDetectorCallback callback) {
        // Only the exact string "0" is a white screen; null, "3" or any other text reports false.
        if ("0".equals(result)) {
            LogHelper.warn("AicWebViewDetector", "Detected white screen: No child elements in body.");
            callback.onWhiteScreenResult(true);
        } else {
            LogHelper.debug("AicWebViewDetector", "WebView is rendering content properly.", new Object[0]);
            callback.onWhiteScreenResult(false);
        }

    }

    private static void interpretScriptResult(String result, WebViewDetectorCallback callback) {
        if (result != null) {
            LogHelper.debug("AicWebViewDetector", "JavaScript execution result: " + result, new Object[0]);
            // A non-null result lacking either word reports false, as null does.
            if (result.contains("key") && result.contains("value")) {
                callback.onJsonSupportResult(true);
            } else {
                callback.onJsonSupportResult(false);
            }
        } else {
            LogHelper.warn("AicWebViewDetector", "JavaScript execution failed or returned null.");
            callback.onJsonSupportResult(false);
        }

    }

    public static void detectWhiteScreen(ZmSafeWebView webView, WebViewDetectorCallback callback) {
        // Starts the JSON check, then the child-count check; nothing here waits for either result.
        checkJsonSupport(webView, callback);
        checkChildCount(webView, callback);
    }

    public static void detectWithScript(ZmSafeWebView webView, WebViewDetectorCallback callback, String result) {
        postScriptCheck(webView, callback, result);
    }

    public static void onChildCountResult(String str2, WebViewDetectorCallback webViewDetectorCallback) {
        interpretChildCount(str2, webViewDetectorCallback);
    }

    public static void detectChildCountWithScript(ZmSafeWebView webView, WebViewDetectorCallback callback, String result) {
        postChildCountCheck(webView, callback, result);
    }

    public static void onScriptResult(String s, WebViewDetectorCallback webViewDetectorCallback) {
        interpretScriptResult(s, webViewDetectorCallback);
    }

    public static void checkChildCount(ZmSafeWebView zmSafeWebView, WebViewDetectorCallback webViewDetectorCallback) {
        // Tag 0 pairs with the child-count path, matching postChildCountCheck.
        zmSafeWebView.evaluateJavascript("document.body.children.length", new DetectorScriptCallback(zmSafeWebView, webViewDetectorCallback, (byte)0));
    }

    private static void postChildCountCheck(ZmSafeWebView zmSafeWebView, WebViewDetectorCallback webViewDetectorCallback, String str) {
        zmSafeWebView.post(new DetectorResultTask(str, webViewDetectorCallback, (byte)0));
    }

    public static void hideBodyBriefly(ZmSafeWebView zmSafeWebView) {
        // Hides the body, then after 17 ms sets its display to block; the null callback means no
        // result comes back.
        zmSafeWebView.evaluateJavascript("document.body.style.display=\"none\"; setTimeout(function() {document.body.style.display=\"block\";}, 17);", null);
    }

    private static void postScriptCheck(ZmSafeWebView zmSafeWebView, WebViewDetectorCallback webViewDetectorCallback, String str) {
        zmSafeWebView.post(new DetectorResultTask(str, webViewDetectorCallback, (byte)1));
    }

    public static void checkJsonSupport(ZmSafeWebView zmSafeWebView, WebViewDetectorCallback webViewDetectorCallback) {
        // Tag 1 pairs with the JSON path, matching postScriptCheck.
        zmSafeWebView.evaluateJavascript("JSON.stringify({key: 'value'});", new DetectorScriptCallback(zmSafeWebView, webViewDetectorCallback, (byte)1));
    }

    public interface WebViewDetectorCallback {
        void onWhiteScreenResult(boolean z);

        void onJsonSupportResult(boolean z);
    }
}
