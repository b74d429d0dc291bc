/*
 * Captures a context, a request id, a sender id and an int setting, and replays them on a
 * MeetingEventSink through onMeetingBulletinReceived when applied. Each application makes one call
 * with the same four captured values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingReqMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final String $reqId;

    final long $senderID;

    /**
     * The int is passed through as is, with no range check here, so any value, including a
     * negative one, reaches the sink.
     */
    final int $expectSetting;

    public ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingReqMsg$1(ConfInstInfo confInstInfo, String reqId, long senderID, int expectSetting) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$reqId = reqId;
        this.$senderID = senderID;
        this.$expectSetting = expectSetting;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingBulletinReceived(this.$confInstInfo, this.$reqId, this.$senderID, this.$expectSetting);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
