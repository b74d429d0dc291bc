/*
 * Receives whiteboard UI events whose meeting instance info arrives as encoded bytes. It decodes
 * that info with ProtoCodec, logs it beside the meeting's current instance info, and dispatches an
 * action to WhiteboardDataSink observers. A handler drops its event without logging when decoding
 * yields null. Otherwise it dispatches whichever instance is current. Every observer registration
 * lives in one SinkDispatcher, held by a singleton created in the static initializer.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import unnamed.HashUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.ObservableSink;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink;
import us.zoom.component.sdk.meetingsdk.sink.SinkDispatcher;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;
import us.zoom.core.helper.LogHelper;

public final class ZmWebWbUISink implements ObservableSink<WhiteboardDataSink> {

    public static final ZmWebWbUISink INSTANCE;
    public static final int $stable = 8;
    private static final String TAG = "ZmWebWbUISink";
    private final SinkDispatcher<WhiteboardDataSink> delegate = new SinkDispatcher<>(TAG);

    static {
        INSTANCE = new ZmWebWbUISink();
    }

    private ZmWebWbUISink() {
    }

    /**
     * All three handlers share this decoding step, and a null result tells the caller to drop the
     * event.
     */
    private final ConfInstInfo decode(byte[] confInstInfoBytes) {
        return ProtoCodec.INSTANCE.decodeConfInstInfo(confInstInfoBytes);
    }

    public final void ExportFile(byte[] confInstInfoBytes, String fileName, byte[] data) {
        confInstInfoBytes.getClass();
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // Logs the byte count rather than the bytes, and the text "null" when data is null. For
        // example, ExportFile(info, "a.png", new byte[3]) logs data.length=3.
        LogHelper.log(TAG, "exportFile confInstInfo=%s,currentInstInfo=%s,fileName=%s,data.length=%s", new Object[]{decode, meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo(), fileName, data != null ? Integer.valueOf(data.length) : "null"});
        // The data array is not null-checked, so a null array still reaches observers.
        dispatchToObservers(new ExportFileAction(decode, fileName, data));
    }

    public final void NotifyWebWBStateChanged(byte[] confInstInfoBytes, int state, String id, long userId) {
        confInstInfoBytes.getClass();
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        StringBuilder sb = new StringBuilder("notifyWebWBStateChanged called, confInstInfo=");
        sb.append(decode);
        sb.append(", currentInstInfo=");
        sb.append(currentInstInfo);
        sb.append(", state=");
        sb.append(state).append(", id=");
        // The message is assembled in one StringBuilder, and only its final text goes to
        // LogHelper, with no format arguments.
        LogHelper.log(TAG, sb.append(id).append(", userId=").append(userId).toString(), new Object[0]);
        dispatchToObservers(new NotifyWebWbStateChangedAction(decode, state, id, userId));
    }

    /**
     * Follows the same decode, log and dispatch order as the public handlers, but has no separate
     * getClass() null check on its argument.
     */
    private final void OnTrySharePTWhiteboard(byte[] confInstInfoBytes) {
        ConfInstInfo decode = decode(confInstInfoBytes);
        if (decode == null) {
            return;
        }
        ConfInstInfo currentInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        LogHelper.log(TAG, "OnTrySharePTWhiteboard called, confInstInfo=" + decode + ", currentInstInfo=" + currentInstInfo, new Object[0]);
        dispatchToObservers(new TrySharePtWhiteboardAction(decode));
    }

    @Override
    public void dispatchToObservers(Function1 function1) {
        // A null action throws NullPointerException here, before it reaches the dispatcher.
        function1.getClass();
        this.delegate.dispatchToObservers(function1);
    }

    @Override
    public void observe(WhiteboardDataSink whiteboardDataSink) {
        whiteboardDataSink.getClass();
        this.delegate.observe(whiteboardDataSink);
    }

    @Override
    public void unobserve(WhiteboardDataSink whiteboardDataSink) {
        whiteboardDataSink.getClass();
        this.delegate.unobserve(whiteboardDataSink);
    }
}
