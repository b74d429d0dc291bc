/*
 * Carries the decoded meeting instance info, a type value and a sink value held as a long. On
 * invocation it hands them to a WhiteboardEventSink's onWebviewSinkRegistered2 callback.
 * ZmWebWbEventSink creates one whenever a webview sink registration event decodes successfully.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;

final class WebviewSinkRegisteredAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final int type;
    /**
     * Passed through untouched; nothing in this class reads or interprets it.
     */
    final long sink;

    public WebviewSinkRegisteredAction(ConfInstInfo confInstInfo, int type, long sink) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.type = type;
        this.sink = sink;
    }

    public final void invoke(WhiteboardEventSink whiteboardEventSink) {
        whiteboardEventSink.getClass();
        whiteboardEventSink.onWebviewSinkRegistered2(this.confInstInfo, this.type, this.sink);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardEventSink) obj);
        return Unit.INSTANCE;
    }
}
