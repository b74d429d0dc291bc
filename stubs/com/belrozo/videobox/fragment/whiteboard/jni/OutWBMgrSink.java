/*
 * Stand-in for the native client engine's out-of-meeting whiteboard manager sink (JNI; the engine
 * can't be had). It keeps whether the code initialized it and the listener the page registers; the
 * engine would call that listener with messages for the page, downloaded files and whether the
 * whiteboard opens in the home screen's tab. With no engine, nothing is sent.
 */
package com.belrozo.videobox.fragment.whiteboard.jni;

import androidx.annotation.Nullable;

public class OutWBMgrSink {

    /** What the engine tells the whiteboard page's host. */
    public interface IWhiteboardListener {
        void postJSMessage(@Nullable String msg);

        void onWBJsDownloadFileFinished(@Nullable String filename, @Nullable byte[] data);

        boolean isOpenInIMTab();
    }

    private static final OutWBMgrSink INSTANCE = new OutWBMgrSink();

    private boolean initialized;
    @Nullable
    private IWhiteboardListener listener;

    public static OutWBMgrSink getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }

    public void uninit() {
        initialized = false;
    }

    public void setWhiteboardListener(@Nullable IWhiteboardListener listener) {
        this.listener = listener;
    }
}
