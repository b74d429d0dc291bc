/*
 * Carries a completed feature switch to a MeetingDataSink: the decoded conference info plus the
 * final-room and switch-result byte arrays. ZmFeatureUISink.OnSwitchFeature builds it and
 * dispatches it. The arrays are never decoded here.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;

final class ZmFeatureUISink$OnSwitchFeature$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $finalRoomBytes;
    final byte[] $switchResultBytes;

    public ZmFeatureUISink$OnSwitchFeature$1(ConfInstInfo confInstInfo, byte[] bArr, byte[] bArr2) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$finalRoomBytes = bArr;
        this.$switchResultBytes = bArr2;
    }

    /**
     * The final-room array is passed first and the switch-result array second, through
     * onMeetingPayloadReceived.
     */
    public final void invoke(MeetingDataSink receiver) {
        receiver.onMeetingPayloadReceived(this.$confInstInfo, this.$finalRoomBytes, this.$switchResultBytes);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((MeetingDataSink) receiver);
        return Unit.INSTANCE;
    }
}
