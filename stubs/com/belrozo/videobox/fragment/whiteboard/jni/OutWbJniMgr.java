/*
 * Stand-in for the native client engine's out-of-meeting whiteboard JNI manager (the engine can't
 * be had). It keeps whether the page's message sender is registered; messages the page sends to
 * the engine go to the log, as no engine reads them.
 */
package com.belrozo.videobox.fragment.whiteboard.jni;

import us.zoom.core.helper.LogHelper;

public final class OutWbJniMgr {

    private static boolean senderRegistered;

    private OutWbJniMgr() {
    }

    public static void registerWBJSMessageSender() {
        senderRegistered = true;
    }

    public static void unregisterWBJSMessageSender() {
        senderRegistered = false;
    }

    /** A message the whiteboard page sent to the engine. */
    public static void onWBRecvJSMessage(String msg) {
        LogHelper.info("OutWbJniMgr", "onWBRecvJSMessage => no engine, length:%d", msg == null ? 0 : msg.length());
    }
}
