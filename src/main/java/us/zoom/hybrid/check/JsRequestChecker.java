package us.zoom.hybrid.check;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * Checks one message posted by page script and gives the answer for it.
 */
public interface JsRequestChecker {
    JsResponse check(ZmJsRequest request);
}
