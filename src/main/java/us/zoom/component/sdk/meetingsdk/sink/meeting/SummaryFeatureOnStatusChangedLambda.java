package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * Keeps one event's values and forwards them unchanged to onMeetingFlagToggled on every sink it is
 * applied to.
 */
final class SummaryFeatureOnStatusChangedLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $summaryEnabled;

    public SummaryFeatureOnStatusChangedLambda(ConfInstInfo confInstInfo, boolean summaryEnabled) {
        super(1);
        $confInstInfo = confInstInfo;
        $summaryEnabled = summaryEnabled;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingFlagToggled($confInstInfo, $summaryEnabled);
    }

    /**
     * Returns q86.a whatever the sink does. An argument of the wrong type fails the cast.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return q86.a;
    }
}
