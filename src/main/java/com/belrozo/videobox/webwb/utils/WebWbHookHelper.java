/*
 * Routes two whiteboard hook events. closeCloudWb calls WebWbManager.initialize when the web
 * whiteboard is supported. tryOpenActiveWb passes the current whiteboard status and id to the
 * container sink's hook when a status exists and this user is not presenting the whiteboard.
 */
package com.belrozo.videobox.webwb.utils;

import com.belrozo.videobox.webwb.WebWbManager;
import com.belrozo.videobox.webwb.jni.MeetingWebWbContainerSink;

import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.core.helper.LogHelper;

/**
 * @description 这里面的函数是为了Web Cloud WB对一些场景的HOOK行为，让WEBWB处理
 */
public final class WebWbHookHelper {

    private WebWbHookHelper() {}

    public static final WebWbHookHelper INSTANCE = new WebWbHookHelper();

    private static final String TAG = "MeetingWebWbUtilsKt";

    public static final int DEFAULT_INDEX = 0;

    public static final void closeCloudWb() {
        if (!WebWbUtils.isWebWbSupported()) {
            return;
        }
        WebWbManager.getInstance().initialize();
    }

    public final void tryOpenActiveWb() {
        String status = WebWbUtils.INSTANCE.getWebWbStatus();

        // An empty status, or a user already presenting the whiteboard, leaves nothing to open.
        if (!(status.length() > 0 && !WebWbUtils.isPresentingWhiteboard())) {
            return;
        }
        LogHelper.e(TAG, "tryOpenActiveWbByHookEvent");
        MeetingWebWbContainerSink.INSTANCE.hookOpenActivityDocEvent(status, WebWbUtils.getWebWbId());
    }
}
