/*
 * Captures seven values: a ConfInstInfo, a result flag, name, ip and e164num strings, and two ints
 * for type and encrypted type. It replays them as one onMeetingCredentialsUpdated call on the
 * MeetingEventSink the function is applied to.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPTInviteRoomSystemResult$1 extends Lambda implements Function1 {
    final int $encryptedType;
    final String $e164num;
    final ConfInstInfo $confInstInfo;
    final String $ip;
    final boolean $result;
    final int $type;
    final String $name;

    public ZmMeetingUISink$OnPTInviteRoomSystemResult$1(ConfInstInfo confInstInfo, boolean result, String name, String ip, String e164num, int type, int encryptedType) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$result = result;
        this.$name = name;
        this.$ip = ip;
        this.$e164num = e164num;
        this.$type = type;
        this.$encryptedType = encryptedType;
    }

    public final void invoke(MeetingEventSink child) {
        // With three adjacent Strings and two adjacent ints, a reordered argument still compiles
        // yet sends data to the wrong parameter. Keep the constructor's order, as in (info, true,
        // "n", "ip", "num", 1, 0).
        child.onMeetingCredentialsUpdated(this.$confInstInfo, this.$result, this.$name, this.$ip, this.$e164num, this.$type, this.$encryptedType);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
