/*
 * Captures a ConfInstInfo and an external URL string, and applying the function to a
 * MeetingEventSink hands both to its onMeetingAlertReceived method.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnJumpToExternalURL$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $externalURL;

    public ZmMeetingUISink$OnJumpToExternalURL$1(ConfInstInfo confInstInfo, String externalURL) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$externalURL = externalURL;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingAlertReceived(this.$confInstInfo, this.$externalURL);
    }

    @Override
    public Object invoke(Object sink) {
        // This bridge is needed because Function1 is generic over Object. It narrows the argument
        // with a cast, delegates to the typed invoke and returns Unit.INSTANCE as the Kotlin
        // result.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
