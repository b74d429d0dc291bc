/*
 * Carries one begin-switch event to a MeetingDataSink: the decoded conference info plus three byte
 * arrays that are never decoded. ZmFeatureUISink builds one instance per event and passes it to
 * its dispatchToObservers, so every call to invoke forwards the same captured values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;

final class ZmFeatureUISink$OnBeginSwitchFeature$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final byte[] $newRoomBytes;
    final byte[] $oldRoomBytes;
    final byte[] $switchDetailsBytes;

    public ZmFeatureUISink$OnBeginSwitchFeature$1(ConfInstInfo confInstInfo, byte[] bArr, byte[] bArr2, byte[] bArr3) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$newRoomBytes = bArr;
        this.$oldRoomBytes = bArr2;
        this.$switchDetailsBytes = bArr3;
    }

    /**
     * Forwards the new-room, old-room and switch-details arrays to onMeetingDataReceived in that
     * order, as the same array references that were captured.
     */
    public final void invoke(MeetingDataSink receiver) {
        receiver.onMeetingDataReceived(this.$confInstInfo, this.$newRoomBytes, this.$oldRoomBytes, this.$switchDetailsBytes);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((MeetingDataSink) receiver);
        return Unit.INSTANCE;
    }
}
