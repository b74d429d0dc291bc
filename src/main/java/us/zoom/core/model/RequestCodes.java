package us.zoom.core.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the request codes that activity results and permission requests are matched by. Each
 * call returns a code not handed out before in this process, so two requests never share one.
 */
public final class RequestCodes {
    private static final AtomicInteger nextCode = new AtomicInteger(10000);

    private RequestCodes() {
    }

    public static int nextRequestCode() {
        return nextCode.getAndIncrement();
    }
}
