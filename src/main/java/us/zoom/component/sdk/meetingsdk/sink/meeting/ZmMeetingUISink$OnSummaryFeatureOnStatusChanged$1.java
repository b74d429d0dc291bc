package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Keeps one event's values and forwards them unchanged to onMeetingFlagToggled on every sink it is
 * applied to.
 */
final class ZmMeetingUISink$OnSummaryFeatureOnStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $summaryEnabled;

    public ZmMeetingUISink$OnSummaryFeatureOnStatusChanged$1(ConfInstInfo confInstInfo, boolean summaryEnabled) {
        super(1);
        $confInstInfo = confInstInfo;
        $summaryEnabled = summaryEnabled;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingFlagToggled($confInstInfo, $summaryEnabled);
    }

    /**
     * Returns Unit.INSTANCE whatever the sink does. An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
