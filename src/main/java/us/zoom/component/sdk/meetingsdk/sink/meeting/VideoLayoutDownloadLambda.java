package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

/**
 * layoutID and xmlPath are both Strings, and retCode and progress are both int. Each pair must
 * stay in order because a swap compiles. Null strings are not checked here.
 */
final class VideoLayoutDownloadLambda extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $layoutID;
    final String $xmlPath;
    final int $retCode;
    final int $progress;

    public VideoLayoutDownloadLambda(ConfInstInfo confInstInfo, String layoutID, String xmlPath, int retCode, int progress) {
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
        return q86.a;
    }
}
