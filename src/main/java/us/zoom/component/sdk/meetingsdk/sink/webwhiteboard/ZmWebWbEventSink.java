/*
 * Receives webview whiteboard events whose meeting instance info arrives as encoded bytes. Each
 * event is decoded with ProtoCodec, logged beside the meeting's current instance info, and
 * dispatched as a matching action to WhiteboardEventSink observers. All four entry points follow
 * the same order: null-check the bytes, decode, return silently if decoding yields null, look up
 * the current instance info, log, then dispatch. The current instance info appears only in the log
 * line, and events are dispatched whether or not it equals the decoded one. One SinkDispatcher
 * inside the singleton instance holds every observer registration.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmWebWbEventSink implements ObservableSink<WhiteboardEventSink> {

    public static final ZmWebWbEventSink INSTANCE;
    public static final int $stable = 8;
    private static final String TAG = "ZmWebWbEventSink";
    /**
     * Every entry point and both registration methods route through this one dispatcher, which is
     * tagged with TAG.
     */
    private final SinkDispatcher<WhiteboardEventSink> delegate = new SinkDispatcher<>(TAG);

    static {
        INSTANCE = new ZmWebWbEventSink();
    }

    private ZmWebWbEventSink() {
    }

    /**
     * Each handler decodes through this wrapper, so all of them decode the same way. A null result
     * is the signal each caller uses to drop the event.
     */
    private final ConfInstInfo decode(byte[] confInstInfoBytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(confInstInfoBytes);
    }

    public final void OnWebviewSinkRegistered(byte[] confInstInfoBytes, int type, long sink) {
        confInstInfoBytes.getClass();
        ConfInstInfo decode = decode(confInstInfoBytes);
        // Without this return, observers would get an action holding null instance info. Here the
        // event is dropped without a log line.
        if (decode == null) {
            return;
        }
        // Fetched only for the log message, to show which instance is current when the event
        // arrives; it does not filter the dispatch.
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        LogHelper.log(TAG, "OnWebviewSinkRegistered called, confInstInfo=" + decode + ", currentInstInfo=" + currentInstInfo + ", type=" + type + ", sink=" + sink, new Object[0]);
        dispatchToObservers(new WebviewSinkRegisteredAction(decode, type, sink));
    }

    public final void OnWebviewSinkUnRegistered(byte[] confInstInfoBytes, int type) {
        confInstInfoBytes.getClass();
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        LogHelper.log(TAG, "OnWebviewSinkUnRegistered called, confInstInfo=" + decode + ", currentInstInfo=" + currentInstInfo + ", type=" + type, new Object[0]);
        dispatchToObservers(new WebviewSinkUnRegisteredAction(decode, type));
    }

    public final void SinkLoadUrl(byte[] confInstInfoBytes, int type, String url) {
        confInstInfoBytes.getClass();
        // Same decode-and-drop rule as the registration handler: null decoded info ends the call
        // before logging.
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        LogHelper.log(TAG, "SinkLoadUrl called, confInstInfo=" + decode + ", currentInstInfo=" + currentInstInfo + ", type=" + type + ", url=" + url, new Object[0]);
        dispatchToObservers(new SinkLoadUrlAction(decode, type, url));
    }

    public final void SinkPostJSMessageTo(byte[] confInstInfoBytes, int type, String json) {
        confInstInfoBytes.getClass();
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        // The whole JSON payload is written into the log, so a long message produces a long log
        // line.
        LogHelper.log(TAG, "SinkPostJSMessageTo called, confInstInfo=" + decode + ", currentInstInfo=" + currentInstInfo + ", type=" + type + ", json=" + json, new Object[0]);
        dispatchToObservers(new SinkPostJsMessageAction(decode, type, json));
    }

    @Override
    public void dispatchToObservers(Function1 function1) {
        // A null action throws NullPointerException here, before it reaches the dispatcher.
        function1.getClass();
        this.delegate.dispatchToObservers(function1);
    }

    @Override
    public void observe(WhiteboardEventSink whiteboardEventSink) {
        whiteboardEventSink.getClass();
        this.delegate.observe(whiteboardEventSink);
    }

    @Override
    public void unobserve(WhiteboardEventSink whiteboardEventSink) {
        whiteboardEventSink.getClass();
        this.delegate.unobserve(whiteboardEventSink);
    }
}
