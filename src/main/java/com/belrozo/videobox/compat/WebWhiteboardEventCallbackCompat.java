/*
 * Forwards web-whiteboard events from the meeting SDK to MeetingWebWbEventSink once startObserving
 * has registered the singleton. Each of the four callbacks first asks WebWbUtils whether the
 * ConfInstInfo is a valid meeting context and drops the event without notice if it is not.
 * Otherwise the sink id and payload go on unchanged, without the ConfInstInfo.
 */
package com.belrozo.videobox.compat;

import com.belrozo.videobox.webwb.jni.MeetingWebWbEventSink;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.component.businessline.meeting.utils.WebWbUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;

public final class WebWhiteboardEventCallbackCompat implements WhiteboardEventSink {
    private static final String TAG = "ZmOldWebWhiteboardEventCallbackCompat";
    public static final int DEFAULT_VALUE = 0;
    @NotNull
    public static final WebWhiteboardEventCallbackCompat INSTANCE = new WebWhiteboardEventCallbackCompat();

    private WebWhiteboardEventCallbackCompat() {
    }

    public final void startObserving() {
        // start listening
        MeetingSdkMgr.INSTANCE.getContainer().getWebWhiteboardObservable().observe(this);
    }

    public final void stopObserving() {
        MeetingSdkMgr.INSTANCE.getContainer().getWebWhiteboardObservable().unobserve(this);
    }

    @Override
    public void loadUrl(@NotNull ConfInstInfo confInstInfo, int sinkId, @Nullable String url) {
        if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
            // url may be null and is passed through as it is; postJsMessageToSink treats its
            // nullable body the same way.
            MeetingWebWbEventSink.getInstance().sinkLoadUrl(sinkId, url);
        }
    }

    @Override
    public void postJsMessageToSink(@NotNull ConfInstInfo confInstInfo, int sinkId, @Nullable String body) {
        if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().sinkPostJSMessageTo(sinkId, body);
        }
    }

    @Override
    public void onWebviewSinkRegistered2(@NotNull ConfInstInfo confInstInfo, int sinkId, long contentWidth) {
        if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
            // contentWidth is handed on as the long it arrived as.
            MeetingWebWbEventSink.getInstance().onWebviewSinkRegistered(sinkId, contentWidth);
        }
    }

    @Override
    public void onWebviewSinkUnRegistered2(@NotNull ConfInstInfo confInstInfo, int sinkId) {
        // Unregistration is gated as well, so an unregister that arrives once the context is no
        // longer valid never reaches the sink.
        if (WebWbUtils.INSTANCE.isMeetingContextValid(confInstInfo)) {
            MeetingWebWbEventSink.getInstance().onWebviewSinkUnRegistered(sinkId);
        }
    }


}
