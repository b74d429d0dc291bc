package us.zoom.zapp.onzoom.common;

import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * Answers one message a web view's script posts (a JSON call with functionName, params and
 * jsCallId), knowing which web view posted it.
 */
public interface JsBridgeHandler {
    JsResponse handleJsCall(String webViewId, String jsCallMsg);
}
