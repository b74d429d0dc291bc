package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * layoutID and xmlPath are both Strings, and retCode and progress are both int. Each pair must
 * stay in order because a swap compiles. Null strings are not checked here.
 */
final class ZmMeetingUISink$OnVideoLayoutDownload$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $layoutID;
    final String $xmlPath;
    final int $retCode;
    final int $progress;

    public ZmMeetingUISink$OnVideoLayoutDownload$1(ConfInstInfo confInstInfo, String layoutID, String xmlPath, int retCode, int progress) {
        super(1);
        $confInstInfo = confInstInfo;
        $layoutID = layoutID;
        $xmlPath = xmlPath;
        $retCode = retCode;
        $progress = progress;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingAddressUpdated($confInstInfo, $layoutID, $xmlPath, $retCode, $progress);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
