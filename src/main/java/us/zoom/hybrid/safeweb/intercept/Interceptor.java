package us.zoom.hybrid.safeweb.intercept;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

/**
 * One step in answering a page's message: it answers itself or hands the request on through the
 * chain.
 */
public interface Interceptor {
    JsResponse intercept(Chain chain);

    interface Chain {
        JsResponse proceed(ZmJsRequest request);

        ZmJsRequest getRequest();
    }
}
