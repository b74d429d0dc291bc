package us.zoom.component.features.webwhiteboard.web;

import android.webkit.JavascriptInterface;

import us.zoom.hybrid.safeweb.core.NamedBridge;

/**
 * Makes the object the whiteboard page calls: page script reaches the interface under its bridge
 * name and sends with send(message).
 */
public final class WbJsInterfaceFactory {

    private WbJsInterfaceFactory() {
    }

    public static NamedBridge create(WebWbJsInterface jsInterface) {
        return new WbBridge(jsInterface);
    }

    // Only methods marked @JavascriptInterface on the object's own class are seen by page script.
    private static final class WbBridge implements NamedBridge {
        private final WebWbJsInterface target;

        WbBridge(WebWbJsInterface target) {
            this.target = target;
        }

        @JavascriptInterface
        public void send(String message) {
            target.send(message);
        }

        @JavascriptInterface
        public int initJs() {
            return target.initJs();
        }

        @Override
        public String getName() {
            return target.getBridgeName();
        }
    }
}
