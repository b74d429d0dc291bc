/*
 * Captures a ConfInstInfo and an int setting option, then passes both to onMeetingStepChanged on
 * the MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnSettingStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $settingOption;

    public ZmMeetingUISink$OnSettingStatusChanged$1(ConfInstInfo confInstInfo, int settingOption) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$settingOption = settingOption;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // The setting option is forwarded as-is, with no range check or mapping, so any int the
        // constructor received reaches the sink.
        meetingEventSink.onMeetingStepChanged(this.$confInstInfo, this.$settingOption);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
