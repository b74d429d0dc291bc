package us.zoom.hybrid.safeweb.funcs;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * Answers one message posted by page script.
 */
public interface JsRequestHandler {
    JsResponse handleJsRequest(ZmJsRequest request);
}
