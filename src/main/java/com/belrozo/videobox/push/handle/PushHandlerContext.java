/*
 * Context that push handlers fill: it checks a string map, holds the format list and takes a
 * logger.
 */
package com.belrozo.videobox.push.handle;

import java.util.List;
import java.util.Map;

public interface PushHandlerContext {
    CheckResult check(Map<String, String> map);

    List<String> getFormats();

    void setLogger(PushLogger pushLogger);
}
