/*
 * Single-method callback that adds message format strings to the format list of a
 * PushHandlerContext.
 */
package com.belrozo.videobox.push.handle;

public interface PushHandler {
    void fillFormats(PushHandlerContext pushHandlerContext);
}
