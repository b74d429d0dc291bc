/*
 * Stand-in for the native client engine's SDK board (the engine's libraries can't be had). It
 * loads the SDK's conference modules with the mainboard and creates the conference app when a
 * conference starts, as the engine stand-in's meeting helper reports.
 */
package com.belrozo.videobox.mainboard.module;

import us.zoom.biz_wrraper.mainboard.SdkMainBoard;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;

public class ZmSdkMainBoard implements SdkMainBoard {

    private boolean confModulesLoaded;

    public void loadSDKConfModules() {
        confModulesLoaded = true;
    }

    public boolean isSDKConfModulesLoaded() {
        return confModulesLoaded;
    }

    /** The conference app exists while a conference is joining, running or leaving. */
    @Override
    public boolean isSDKConfAppCreated() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        return status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_CONNECTING
            || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING
            || status == ZoomMeetingSDKMeetingHelper.CONF_STATUS_LEAVING;
    }
}
