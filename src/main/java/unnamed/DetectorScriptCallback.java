package unnamed;

import android.webkit.ValueCallback;

import us.zoom.aicplus.base.WebViewDetector;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

/**
 * Takes the value a WebViewDetector check script returned and hands it back to the detector on the
 * web view's thread: kind 0 is the body's child count, kind 1 the JSON support check.
 */
public final class DetectorScriptCallback implements ValueCallback<String> {
    private final ZmSafeWebView webView;
    private final WebViewDetector.WebViewDetectorCallback callback;
    private final byte kind;

    public DetectorScriptCallback(ZmSafeWebView webView, WebViewDetector.WebViewDetectorCallback callback, byte kind) {
        this.webView = webView;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        if (kind == 0) {
            WebViewDetector.detectChildCountWithScript(webView, callback, value);
        } else {
            WebViewDetector.detectWithScript(webView, callback, value);
        }
    }
}
