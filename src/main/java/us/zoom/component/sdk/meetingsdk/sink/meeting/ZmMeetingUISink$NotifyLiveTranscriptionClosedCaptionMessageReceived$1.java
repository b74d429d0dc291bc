/*
 * Keeps a live transcription caption, as a ConfAppProtos.CCMessage object plus an int type code,
 * and forwards both to notifyLiveTranscriptionClosedCaptionMessageReceived on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import com.belrozo.videobox.confapp.ConfAppProtos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyLiveTranscriptionClosedCaptionMessageReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    /**
     * The message object reference itself is stored, so the sink receives the same instance that
     * was passed to the constructor.
     */
    final ConfAppProtos.CCMessage message;
    final int type;

    public ZmMeetingUISink$NotifyLiveTranscriptionClosedCaptionMessageReceived$1(ConfInstInfo confInstInfo, ConfAppProtos.CCMessage message, int type) {
       super(1);
       this.confInstInfo = confInstInfo;
       this.message = message;
       this.type = type;
    }

    public final void invoke(MeetingEventSink sink) {
       // type is forwarded as given, with no range check or mapping performed here.
       sink.notifyLiveTranscriptionClosedCaptionMessageReceived(this.confInstInfo, this.message, this.type);
    }

    @Override
    public Object invoke(Object sink) {
       this.invoke((MeetingEventSink)sink);
       return Unit.INSTANCE;
    }   
}
