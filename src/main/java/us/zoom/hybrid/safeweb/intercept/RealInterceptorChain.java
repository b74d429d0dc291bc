/*
 * Runs a request through a list of interceptors one at a time. Each proceed call hands the
 * interceptor at this chain's index a new chain that points at the next index, so an interceptor
 * continues the run by calling proceed on that chain. Stepping past the last interceptor logs an
 * error and returns a response with code 0.
 */
package us.zoom.hybrid.safeweb.intercept;

import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;

public class RealInterceptorChain implements Interceptor.Chain {
    private static final String TAG = "ZmRealInterceptorChain";

    private final List<Interceptor> interceptors;
    private final int index;
    private final ZmJsRequest request;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, ZmJsRequest request) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
    }

    @Override
    public JsResponse proceed(ZmJsRequest request) {
        int curIndex = index + 1;
        if (index >= interceptors.size()) {
            LogHelper.error(TAG, "index out of bound");
            return new JsResponse.JsResponseBuilder().setCode(0).build();
        }
        RealInterceptorChain next = new RealInterceptorChain(interceptors, curIndex, request);
        return interceptors.get(index).intercept(next);
    }

    @Override
    public ZmJsRequest getRequest() {
        return request;
    }
}
