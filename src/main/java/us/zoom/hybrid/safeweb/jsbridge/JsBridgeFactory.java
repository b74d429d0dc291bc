package us.zoom.hybrid.safeweb.jsbridge;

import android.webkit.JavascriptInterface;

import us.zoom.hybrid.safeweb.core.NamedBridge;

/**
 * Makes the objects page script calls: a message bridge around a JsInterface, or a config bridge
 * with no values.
 */
public final class JsBridgeFactory {
    private static final NamedBridge EMPTY_CONFIG = JsBridgeHelper.create(null);

    private JsBridgeFactory() {
    }

    /**
     * The shared config bridge with no values, for pages that read none.
     */
    public static NamedBridge getInstance() {
        return EMPTY_CONFIG;
    }

    public static NamedBridge create() {
        return JsBridgeHelper.create(null);
    }

    /**
     * Page script reaches the interface under its own name: window.android.postMessage(json).
     */
    public static NamedBridge create(JsInterface jsInterface) {
        return new MessageBridge(jsInterface);
    }

    // Only methods marked @JavascriptInterface on the object's own class are seen by page script.
    private static final class MessageBridge implements NamedBridge {
        private final JsInterface target;

        MessageBridge(JsInterface target) {
            this.target = target;
        }

        @JavascriptInterface
        public void postMessage(String jsonMsg) {
            target.postMessage(jsonMsg);
        }

        @Override
        public String getName() {
            return target.getName();
        }
    }
}
