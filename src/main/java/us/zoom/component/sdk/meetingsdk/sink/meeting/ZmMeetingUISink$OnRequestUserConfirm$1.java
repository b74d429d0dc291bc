/*
 * Keeps one ConfInstInfo and, when applied to a MeetingEventSink, calls the sink's
 * OnRequestUserConfirm with it, returning only Unit to the caller.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestUserConfirm$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;

    public ZmMeetingUISink$OnRequestUserConfirm$1(ConfInstInfo confInstInfo) {
        super(1);
        this.$confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // A null sink throws NullPointerException here. Note that the method name starts with a
        // capital letter, unlike most sink calls in this package.
        meetingEventSink.OnRequestUserConfirm(this.$confInstInfo);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
