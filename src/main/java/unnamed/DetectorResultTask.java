package unnamed;

import us.zoom.aicplus.base.WebViewDetector;

/**
 * Reads a WebViewDetector check script's value on the web view's thread: kind 0 is the body's
 * child count, kind 1 the JSON support check.
 */
public final class DetectorResultTask implements Runnable {
    private final String result;
    private final WebViewDetector.WebViewDetectorCallback callback;
    private final byte kind;

    public DetectorResultTask(String result, WebViewDetector.WebViewDetectorCallback callback, byte kind) {
        this.result = result;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            WebViewDetector.onChildCountResult(result, callback);
        } else {
            WebViewDetector.onScriptResult(result, callback);
        }
    }
}
