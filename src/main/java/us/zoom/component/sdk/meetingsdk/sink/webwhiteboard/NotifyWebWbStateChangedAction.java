/*
 * Carries the decoded meeting instance info, a whiteboard state, an id and a user id. On
 * invocation it delivers them, in constructor order, to a WhiteboardDataSink's onWbStateChanged
 * callback. ZmWebWbUISink builds one for each whiteboard state change it receives.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink;

final class NotifyWebWbStateChangedAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final int state;
    final String id;
    final long userId;

    public NotifyWebWbStateChangedAction(ConfInstInfo confInstInfo, int state, String id, long userId) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.state = state;
        this.id = id;
        this.userId = userId;
    }

    public final void invoke(WhiteboardDataSink whiteboardDataSink) {
        // A null sink throws NullPointerException here, before onWbStateChanged is called.
        whiteboardDataSink.getClass();
        whiteboardDataSink.onWbStateChanged(this.confInstInfo, this.state, this.id, this.userId);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardDataSink) obj);
        return Unit.INSTANCE;
    }
}
