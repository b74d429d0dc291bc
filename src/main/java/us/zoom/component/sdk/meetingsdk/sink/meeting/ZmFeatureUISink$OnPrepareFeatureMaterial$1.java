/*
 * Carries a prepare-material notice to a MeetingDataSink as the decoded conference info and the
 * feature type. ZmFeatureUISink.OnPrepareFeatureMaterial creates one per call once decoding
 * succeeds and dispatches it.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingDataSink;

final class ZmFeatureUISink$OnPrepareFeatureMaterial$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $featureType;

    public ZmFeatureUISink$OnPrepareFeatureMaterial$1(ConfInstInfo confInstInfo, int i) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$featureType = i;
    }

    /**
     * The prepare event reaches observers through onMeetingStateChanged, with the feature type as
     * the second argument.
     */
    public final void invoke(MeetingDataSink receiver) {
        receiver.onMeetingStateChanged(this.$confInstInfo, this.$featureType);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((MeetingDataSink) receiver);
        return Unit.INSTANCE;
    }
}
