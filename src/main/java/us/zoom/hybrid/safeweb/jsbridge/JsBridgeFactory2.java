package us.zoom.hybrid.safeweb.jsbridge;

import us.zoom.hybrid.safeweb.core.NamedBridge;

/**
 * The message bridge of JsBridgeFactory, under the name the unite wrapper asks for it by.
 */
public final class JsBridgeFactory2 {
    private JsBridgeFactory2() {
    }

    public static NamedBridge create(JsInterface jsInterface) {
        return JsBridgeFactory.create(jsInterface);
    }
}
