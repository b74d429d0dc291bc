package us.zoom.switchscene.datasource;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.LogHelper;

/**
 * Reports a scene switch made by the user to the current conference as a meeting interaction
 * event.
 */
public class SceneEventDataSource {
    private static final String TAG = "SceneEventDataSource";

    public void notifyEvent(int eventName) {
        LogHelper.debug(TAG, "[notifyEvent] eventName:" + eventName);
        ConfAppProtos.MeetingInteractInfo info = ConfAppProtos.MeetingInteractInfo.newBuilder()
                .setEventType(2).setEventName(eventName).build();
        ConfInstMgr.getInstance().getCurrentConfInst().trackingMeetingInteract(info.toByteArray());
    }
}
