package us.zoom.hybrid.safeweb.jsbridge;

import us.zoom.hybrid.safeweb.core.NamedBridge;

/**
 * Receives the JSON messages page script posts through the bridge it is named after.
 */
public interface JsInterface extends NamedBridge {
    void postMessage(String jsonMsg);
}
