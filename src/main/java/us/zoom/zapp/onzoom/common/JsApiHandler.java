package us.zoom.zapp.onzoom.common;

import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * Answers one message a page's script posts (a JSON call with functionName, params and jsCallId).
 */
public interface JsApiHandler {
    JsResponse handleJsMessage(String message);
}
