/*
 * Stores a ConfInstInfo and a boolean success and, given a MeetingEventSink, calls the sink's
 * onMeetingAudioChanged with both. No other data from the result is carried.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnSessionBrandingAppearanceInfoResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $success;

    public ZmMeetingUISink$OnSessionBrandingAppearanceInfoResult$1(ConfInstInfo confInstInfo, boolean success) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // success is a primitive captured by value, so later changes in the caller cannot alter
        // what the sink sees.
        this.$success = success;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingAudioChanged(this.$confInstInfo, this.$success);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
