package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * isSuccess comes before isGuest. Both are boolean, so the compiler will not catch a swap.
 */
final class ZmMeetingUISink$OnVerifyMyGuestRoleResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isSuccess;
    final boolean $isGuest;

    public ZmMeetingUISink$OnVerifyMyGuestRoleResult$1(ConfInstInfo confInstInfo, boolean isSuccess, boolean isGuest) {
        super(1);
        $confInstInfo = confInstInfo;
        $isSuccess = isSuccess;
        $isGuest = isGuest;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingPolicyChanged($confInstInfo, $isSuccess, $isGuest);
    }

    /**
     * The typed call is void, so this always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
