package us.zoom.biz_wrraper.video.utils;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.LogHelper;

/**
 * Reports the taps on the video button to the current conference as meeting interaction events.
 */
public final class VideoTrackUtils {
    private static final String TAG = "ZmVideoTrackUtils";
    /** The event names of a tap that stops the video and of one that starts or keeps it. */
    public static final int EVENT_STOP_VIDEO = 1;
    public static final int EVENT_START_VIDEO = 2;

    private VideoTrackUtils() {
    }

    /** stopVideo is true when the tap stopped the video. */
    public static void trackVideoButtonClick(boolean stopVideo) {
        LogHelper.debug(TAG, "trackVideoButtonClick stopVideo=" + stopVideo);
        ConfAppProtos.MeetingInteractInfo info = ConfAppProtos.MeetingInteractInfo.newBuilder()
                .setEventType(2).setEventName(stopVideo ? EVENT_STOP_VIDEO : EVENT_START_VIDEO).build();
        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(info.toByteArray());
    }
}
