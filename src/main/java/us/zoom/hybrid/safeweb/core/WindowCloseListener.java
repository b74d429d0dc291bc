package us.zoom.hybrid.safeweb.core;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * Hears the page close its window, and may answer the messages page script posts before any
 * other handler sees them.
 */
public interface WindowCloseListener {
    default void onWindowClosed() {
    }

    /**
     * Null leaves the request to the client's other handlers.
     */
    default JsResponse sinkJs(ZmJsRequest request) {
        return null;
    }
}
