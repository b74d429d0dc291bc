/*
 * Carries the decoded meeting instance info and a type value, and on invocation hands them to a
 * WhiteboardEventSink's onWebviewSinkUnRegistered2 callback. It pairs with
 * WebviewSinkRegisteredAction but carries no sink value.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardEventSink;

final class WebviewSinkUnRegisteredAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final int type;

    public WebviewSinkUnRegisteredAction(ConfInstInfo confInstInfo, int type) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.type = type;
    }

    public final void invoke(WhiteboardEventSink whiteboardEventSink) {
        // A null sink throws NullPointerException here, before the callback runs.
        whiteboardEventSink.getClass();
        whiteboardEventSink.onWebviewSinkUnRegistered2(this.confInstInfo, this.type);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardEventSink) obj);
        return Unit.INSTANCE;
    }
}
