/*
 * Carries the decoded meeting instance info, a type value and a JSON string, and when invoked
 * passes them to a WhiteboardEventSink's postJsMessageToSink callback. ZmWebWbEventSink builds one
 * for each JS message event. The JSON text is forwarded as received and is not parsed here.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;

final class SinkPostJsMessageAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final int type;
    final String json;

    public SinkPostJsMessageAction(ConfInstInfo confInstInfo, int type, String json) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.type = type;
        this.json = json;
    }

    public final void invoke(WhiteboardEventSink whiteboardEventSink) {
        whiteboardEventSink.getClass();
        whiteboardEventSink.postJsMessageToSink(this.confInstInfo, this.type, this.json);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to WhiteboardEventSink, so an argument of any other type throws
        // ClassCastException; the Unit return satisfies Function1.
        invoke((WhiteboardEventSink) obj);
        return Unit.INSTANCE;
    }
}
