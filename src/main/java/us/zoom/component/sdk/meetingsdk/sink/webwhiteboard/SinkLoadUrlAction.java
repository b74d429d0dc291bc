/*
 * Carries the decoded meeting instance info, a type value and a URL. When invoked, it passes them
 * to a WhiteboardEventSink's loadUrl callback. ZmWebWbEventSink creates one for each load-URL
 * event, once its decoding step succeeds.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;

final class SinkLoadUrlAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final int type;
    final String url;

    public SinkLoadUrlAction(ConfInstInfo confInstInfo, int type, String url) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.type = type;
        this.url = url;
    }

    public final void invoke(WhiteboardEventSink whiteboardEventSink) {
        // A null sink throws NullPointerException here, before loadUrl is called.
        whiteboardEventSink.getClass();
        whiteboardEventSink.loadUrl(this.confInstInfo, this.type, this.url);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardEventSink) obj);
        return Unit.INSTANCE;
    }
}
