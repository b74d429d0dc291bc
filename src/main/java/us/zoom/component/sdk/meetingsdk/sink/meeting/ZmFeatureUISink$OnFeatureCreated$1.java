/*
 * Carries a feature-created result to a MeetingDataSink as the decoded conference info, the
 * success flag and the feature type. It is built by ZmFeatureUISink.OnFeatureCreated and handed to
 * dispatchToObservers.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;

final class ZmFeatureUISink$OnFeatureCreated$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $featureType;
    final boolean $isOK;

    /**
     * Takes the flag before the type, which matches the order used by the caller.
     */
    public ZmFeatureUISink$OnFeatureCreated$1(ConfInstInfo confInstInfo, boolean z, int i) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isOK = z;
        this.$featureType = i;
    }

    /**
     * The feature-created event is delivered through onMeetingFlagChanged, with the flag passed
     * before the type.
     */
    public final void invoke(MeetingDataSink receiver) {
        receiver.onMeetingFlagChanged(this.$confInstInfo, this.$isOK, this.$featureType);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((MeetingDataSink) receiver);
        return Unit.INSTANCE;
    }
}
