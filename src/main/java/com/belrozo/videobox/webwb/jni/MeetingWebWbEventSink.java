package com.belrozo.videobox.webwb.jni;

import java.util.HashMap;
import java.util.Map;

import com.belrozo.videobox.webwb.WebWbManager;

import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.safeweb.data.JsResponse;

/**
 * The whiteboard web views' side of the meeting's web whiteboard events: keeps the native handle
 * the meeting registered for each web view id, and hands the URLs to load and the JS messages for a
 * web view to the whiteboard view model (its status and result data), whose pages pick out their
 * own web view id.
 */
public class MeetingWebWbEventSink {
    private static final String TAG = "MeetingWebWbEventSink";
    private static MeetingWebWbEventSink instance;

    private final Map<Integer, Long> nativeHandles = new HashMap<>();

    public static synchronized MeetingWebWbEventSink getInstance() {
        if (instance == null) {
            instance = new MeetingWebWbEventSink();
        }
        return instance;
    }

    public synchronized void onWebviewSinkRegistered(int webviewId, long nativeHandle) {
        LogHelper.e(TAG, "onWebviewSinkRegistered webviewId=%s nativeHandle=%s", webviewId, nativeHandle);
        nativeHandles.put(webviewId, nativeHandle);
    }

    public synchronized void onWebviewSinkUnRegistered(int webviewId) {
        LogHelper.e(TAG, "onWebviewSinkUnRegistered webviewId=%s", webviewId);
        nativeHandles.remove(webviewId);
    }

    /** The handle registered for the web view, 0 when none is. */
    public synchronized long getNativeHandle(int webviewId) {
        Long handle = nativeHandles.get(webviewId);
        return handle == null ? 0 : handle;
    }

    public synchronized void clearNativeHandle() {
        nativeHandles.clear();
    }

    /** Dropped when no whiteboard view model is up (before initialize or observe). */
    public void sinkLoadUrl(int webviewId, String url) {
        LogHelper.e(TAG, "sinkLoadUrl webviewId=%s url=%s", webviewId, url);
        WebWbViewModel viewModel = WebWbManager.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.postStatus(webviewId, url);
        }
    }

    public void sinkPostJSMessageTo(int webviewId, String message) {
        WebWbViewModel viewModel = WebWbManager.getInstance().getViewModel();
        if (viewModel != null) {
            viewModel.postResult(webviewId, new JsResponse.JsResponseBuilder().setData(message).build());
        }
    }
}
