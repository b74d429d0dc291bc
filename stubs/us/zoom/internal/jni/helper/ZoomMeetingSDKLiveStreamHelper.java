/*
 * Stand-in for the native client engine's live stream helper (JNI; the engine and the meeting
 * servers can't be had). A full meeting offers its live stream to those it turns away; the
 * conference that ZoomMeetingSDKMeetingHelper runs on this device is never full, so there is no
 * stream to watch from outside. Inside the meeting, a live stream that the host starts on another
 * device reaches this device as the meeting server's report (onLiveStreamStarted).
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.confapp.LiveStreamChannelItem;
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class ZoomMeetingSDKLiveStreamHelper {

    private static final ZoomMeetingSDKLiveStreamHelper instance = new ZoomMeetingSDKLiveStreamHelper();

    public static ZoomMeetingSDKLiveStreamHelper getInstance() {
        return instance;
    }

    /** The address where a full meeting's live stream is watched; empty when none streams. */
    public String getWatchLiveStreamUrl() {
        return "";
    }

    /**
     * The meeting server's report that the host, on another device, started streaming the meeting
     * live to a channel (its key, name and viewer address): the main meeting is live on it, and
     * the engine reports the change to the meeting (conference command 54).
     */
    public void onLiveStreamStarted(String channelKey, String channelName, String viewerUrl) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(1);
        if (!(confInst instanceof ZmBaseConfInst)) {
            return;
        }
        ((ZmBaseConfInst) confInst).getConfStatusObj().addLiveChannel(new LiveStreamChannelItem(channelKey, channelName, viewerUrl, true));
        ZmConfDefaultCallback.getInstance().onConfCmdStatus(54, 1);
    }
}
